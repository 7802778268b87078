package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): a drawing that holds other drawings.
 */
public interface DrawingGroup extends Drawing {

    IShapeList getChildren();
}
