package com.tf.writefilter.drawing;

import java.awt.Rectangle;

/**
 * A shape's place and outline: its rectangle in twips (\shpleft, \shptop,
 * \shpright, \shpbottom; \dpx, \dpy, \dpxsize, \dpysize), the coordinates of
 * its geometry (geoLeft .. geoBottom) and its path in VML.
 */
public class PathProperties {

    private int left;
    private int top;
    private int width;
    private int height;
    private int geoLeft;
    private int geoTop;
    private int geoRight = 21600;
    private int geoBottom = 21600;
    private String path;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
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

    /** The rectangle in twips. */
    public Rectangle getBounds() {
        return new Rectangle(left, top, width, height);
    }

    public int getGeoLeft() {
        return geoLeft;
    }

    public void setGeoLeft(int geoLeft) {
        this.geoLeft = geoLeft;
    }

    public int getGeoTop() {
        return geoTop;
    }

    public void setGeoTop(int geoTop) {
        this.geoTop = geoTop;
    }

    public int getGeoRight() {
        return geoRight;
    }

    public void setGeoRight(int geoRight) {
        this.geoRight = geoRight;
    }

    public int getGeoBottom() {
        return geoBottom;
    }

    public void setGeoBottom(int geoBottom) {
        this.geoBottom = geoBottom;
    }

    /** The outline as a VML path, or null. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
