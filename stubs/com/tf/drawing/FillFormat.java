package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the line (outline) of a shape
 * (lineColor, lineWidth, lineStyle, lineDashing, arrowheads, fLine, ...), as
 * the \sp property reader sets it.
 */
public class FillFormat {

    private int lineColor = -1;
    private int lineBackColor = -1;
    private int lineType;
    private double lineWidth = -1;
    private int lineStyle;
    private int lineDashing;
    private int startArrowhead;
    private int endArrowhead;
    private int startArrowWidth;
    private int startArrowLength;
    private int endArrowWidth;
    private int endArrowLength;
    private boolean line = true;
    private int endCapStyle;
    private int joinStyle;
    private double miterLimit;

    /** lineColor, a COLORREF (0x00BBGGRR); -1 while not given. */
    public int getType() {
        return lineColor;
    }

    public void setType(int lineColor) {
        this.lineColor = lineColor;
    }

    /** lineBackColor. */
    public void setOpacity(int lineBackColor) {
        this.lineBackColor = lineBackColor;
    }

    /** lineType. */
    public void setColor(int lineType) {
        this.lineType = lineType;
    }

    /** lineWidth in points; -1 while not given. */
    public double getWidth() {
        return lineWidth;
    }

    public void setWidth(double lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** lineStyle: 0 simple, 1 double, ... */
    public void setColorExt(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    /** lineDashing: 0 solid, 1 dash, 2 dot, ... */
    public void setColorReserved(int lineDashing) {
        this.lineDashing = lineDashing;
    }

    /** lineStartArrowhead. */
    public void setFocus(int startArrowhead) {
        this.startArrowhead = startArrowhead;
    }

    /** lineEndArrowhead. */
    public void setFillId(int endArrowhead) {
        this.endArrowhead = endArrowhead;
    }

    /** lineStartArrowWidth. */
    public void setRecolor(int startArrowWidth) {
        this.startArrowWidth = startArrowWidth;
    }

    /** lineStartArrowLength. */
    public void setRectLeft(int startArrowLength) {
        this.startArrowLength = startArrowLength;
    }

    /** lineEndArrowWidth. */
    public void setRectRight(int endArrowWidth) {
        this.endArrowWidth = endArrowWidth;
    }

    /** lineEndArrowLength. */
    public void setRectTop(int endArrowLength) {
        this.endArrowLength = endArrowLength;
    }

    /** fLine: the shape has a line. */
    public boolean isFillShape() {
        return line;
    }

    public void setFillShape(boolean line) {
        this.line = line;
    }

    /** lineEndCapStyle. */
    public void setShadeColors(int endCapStyle) {
        this.endCapStyle = endCapStyle;
    }

    /** lineJoinStyle. */
    public void setRectBottom(int joinStyle) {
        this.joinStyle = joinStyle;
    }

    /** lineMiterLimit. */
    public void setDzType(double miterLimit) {
        this.miterLimit = miterLimit;
    }
}
