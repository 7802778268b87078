package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): a colour of a shape.
 */

import java.awt.Color;

public class ShapeColor {

    private final Color color;

    public ShapeColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }
}
