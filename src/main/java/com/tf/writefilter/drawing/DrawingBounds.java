package com.tf.writefilter.drawing;

/**
 * A rectangle of a shape: a picture's size in twips, a child's place in its
 * group's coordinates (relLeft .. relBottom), or the coordinates a group gives
 * its children (groupLeft .. groupBottom). The group properties are read as
 * left, top, then right and bottom, which are kept as width and height.
 */
public class DrawingBounds {

    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Only the four edge setters set this. setX, setY, setWidth and setHeight leave it alone, so
     * boxOf uses the path for a group child whose edges were never read.
     */
    private boolean given;

    /** The left edge. */
    public int getLeft() {
        return x;
    }

    public void setLeft(int left) {
        x = left;
        given = true;
    }

    /** The top edge. */
    public int getTop() {
        return y;
    }

    public void setTop(int top) {
        y = top;
        given = true;
    }

    /** The width (set from the right edge, then less the left). */
    public int getRight() {
        return width;
    }

    /**
     * Writes the same field as setWidth, so getRight and getWidth always return the same value.
     */
    public void setRight(int width) {
        this.width = width;
        given = true;
    }

    /** The height (set from the bottom edge, then less the top). */
    public int getBottom() {
        return height;
    }

    public void setBottom(int height) {
        this.height = height;
        given = true;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Some edge was read from the properties. */
    public boolean isGiven() {
        return given;
    }
}
