package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): a group of shapes.
 */
public class GroupShape extends ShapeBase implements DrawingGroup {

    private final ShapeList children = new ShapeList();

    /** The shapes of the group, in the order they were read. */
    public ShapeList getChildren() {
        return children;
    }
}
