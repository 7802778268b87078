package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the fill of a shape (fillType,
 * fillColor, fillOpacity, fillBackColor, ... fFilled), as the \sp property
 * reader sets it.
 */

import java.awt.Color;

public class LineFormat {

    private int fillType;
    private int fillColor = -1;
    private double fillOpacity = 1.0;
    private int fillBackColor = -1;
    private double fillBackOpacity = 1.0;
    private double fillAngle;
    private double fillFocus;
    private ShapeAnchor fillToRect = new ShapeAnchor(0.0, 0.0, 0.0, 0.0);
    private ColorStop[] shadeColors;
    private boolean filled = true;

    /** fillType: 0 solid, 1 pattern, 2 texture, 3 picture, 4 shade, ... */
    public void setStyle(int fillType) {
        this.fillType = fillType;
    }

    /** fillColor, a COLORREF (0x00BBGGRR); -1 while not given. */
    public int getStartArrow() {
        return fillColor;
    }

    public void setStartArrow(int fillColor) {
        this.fillColor = fillColor;
    }

    /** fillOpacity, 0 to 1. */
    public void setStartArrowWidth(double fillOpacity) {
        this.fillOpacity = fillOpacity;
    }

    /** fillBackColor, a COLORREF. */
    public void setEndArrow(int fillBackColor) {
        this.fillBackColor = fillBackColor;
    }

    /** fillBackOpacity. */
    public void setEndArrowLength(double fillBackOpacity) {
        this.fillBackOpacity = fillBackOpacity;
    }

    /** fillAngle of a gradient. */
    public void setWeight(double fillAngle) {
        this.fillAngle = fillAngle;
    }

    /** fillFocus of a gradient. */
    public void setDashStyle(double fillFocus) {
        this.fillFocus = fillFocus;
    }

    /** fillToLeft/Top/Right/Bottom. */
    public ShapeAnchor getMargins() {
        return fillToRect;
    }

    /** fillShadeColors. */
    public void setColorStops(ColorStop[] stops) {
        shadeColors = stops;
    }

    /** fFilled: the shape is filled. */
    public boolean isShadowEnabled() {
        return filled;
    }

    public void setShadowEnabled(boolean filled) {
        this.filled = filled;
    }

    static int toColorRef(Color color) {
        return color.getRed() | (color.getGreen() << 8) | (color.getBlue() << 16);
    }
}
