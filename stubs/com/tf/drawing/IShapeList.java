package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): a list of shapes.
 */
public interface IShapeList {

    Drawing get(int index);

    int getCount();

    void add(Drawing shape);
}
