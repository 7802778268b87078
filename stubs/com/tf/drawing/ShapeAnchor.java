package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): a rectangle given as fractions
 * (0 to 1) of another one: where a child sits in its group, or how much of a
 * picture is left after cropping.
 */
public class ShapeAnchor {

    private double left;
    private double top;
    private double right;
    private double bottom;

    public ShapeAnchor(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public double getLeft() {
        return left;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double top) {
        this.top = top;
    }

    public double getRight() {
        return right;
    }

    public void setRight(double right) {
        this.right = right;
    }

    public double getBottom() {
        return bottom;
    }

    public void setBottom(double bottom) {
        this.bottom = bottom;
    }
}
