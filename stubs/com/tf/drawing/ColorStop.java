package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): a colour at a position (0 to 1) of a gradient.
 */
public class ColorStop {

    private final DrawingColor color;
    private final double position;

    public ColorStop(DrawingColor color, double position) {
        this.color = color;
        this.position = position;
    }
}
