package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the line of a shape as the old
 * drawing-object (\do) reader sets it: arrowheads, width and colour.
 */
public class LineStyle extends FillFormat {

    private int endArrowLength;
    private int lineType;
    private int startArrowLength;
    private int startLineType;
    private int startArrowWidth;
    private int endArrowWidth;

    /** \dpaendl: length of the end arrow (0 short, 1 medium, 2 long). */
    public void setEndArrowLength(int length) {
        endArrowLength = length;
    }

    /** \dpaendsol: the end arrow is solid. */
    public void setLineType(int solid) {
        lineType = solid;
    }

    /** \dpastartl: length of the start arrow. */
    public void setStartArrowLength(int length) {
        startArrowLength = length;
    }

    /** \dpastartsol: the start arrow is solid. */
    public void setStartLineType(int solid) {
        startLineType = solid;
    }

    /** \dpastartw: width of the start arrow. */
    public void setStartWidth(int width) {
        startArrowWidth = width;
    }

    /** \dpaendw, \dplinew: width of the end arrow, of the line. */
    public void setWidth(int width) {
        endArrowWidth = width;
    }

    /** The line's colour. */
    public void setColor(ShapeColor color) {
        setType(toColorRef(color.getColor()));
    }

    private static int toColorRef(java.awt.Color color) {
        return LineFormat.toColorRef(color);
    }
}
