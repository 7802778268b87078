package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): a colour of the drawing format (a COLORREF, 0x00BBGGRR).
 */
public class DrawingColor {

    private final int colorRef;

    public DrawingColor(int colorRef) {
        this.colorRef = colorRef;
    }

    /** The blue, green and red parts of a COLORREF, in that order. */
    public static int[] toComponents(int colorRef) {
        return new int[] { (colorRef >> 16) & 0xFF, (colorRef >> 8) & 0xFF, colorRef & 0xFF };
    }
}
