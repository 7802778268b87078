package com.tf.writefilter.xmlmodel;

/**
 * A colour as an RGB number (0xRRGGBB), written as hexadecimal RRGGBB;
 * -1 is the automatic colour.
 */
public class Color {

    /** Automatic, the colour of an empty colour table entry. */
    public static final Color DEFAULT = new Color(-1);

    private final int rgb;

    public Color(int rgb) {
        this.rgb = rgb == -1 ? -1 : rgb & 0xFFFFFF;
    }

    public int getRgb() {
        return rgb;
    }

    /** RRGGBB, or auto. */
    public String toString() {
        return rgb == -1 ? "auto" : String.format("%06X", rgb);
    }
}
