package com.tf.writefilter.xmlmodel;

/**
 * A colour as an RGB number (0xRRGGBB), written as hexadecimal RRGGBB.
 */
public class Color {

    /** Black, the colour of an empty colour table entry. */
    public static final Color DEFAULT = new Color(0x000000);

    private final int rgb;

    public Color(int rgb) {
        this.rgb = rgb & 0xFFFFFF;
    }

    public int getRgb() {
        return rgb;
    }

    /** RRGGBB. */
    public String toString() {
        return String.format("%06X", rgb);
    }
}
