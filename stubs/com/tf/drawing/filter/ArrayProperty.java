package com.tf.drawing.filter;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing.filter): a shape property whose value is an array of bytes.
 */
public class ArrayProperty {

    private final int id;
    private final int[] data;

    public ArrayProperty(int id, int[] data) {
        this.id = id;
        this.data = data;
    }

    /** The property id of the drawing format. */
    public int getId() {
        return id;
    }
}
