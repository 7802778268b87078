package com.tf.writefilter.xmlmodel;

/**
 * A colour reference: an RGB colour (0xRRGGBB) or the automatic colour.
 * The colours of borders, shadings and runs are held as such references.
 */
public class BorderReference {

    /** The automatic colour (written as "auto"). */
    public static final BorderReference DEFAULT = new BorderReference(-1);

    /** The colour as 0xRRGGBB; any value outside 0..0xFFFFFF means the automatic colour. */
    private final int rgb;

    public BorderReference(int rgb) {
        this.rgb = rgb;
    }

    /** Whether this is the automatic colour. */
    public boolean isAuto() {
        return rgb < 0 || rgb > 0xFFFFFF;
    }

    /** The colour as 0xRRGGBB, or -1 for the automatic colour. */
    public int getRgb() {
        return isAuto() ? -1 : rgb;
    }

    /** The colour as written in the XML: "RRGGBB" (upper-case hex) or "auto". */
    public String getValue() {
        return toXml(getRgb());
    }

    /** Writes a colour 0xRRGGBB as "RRGGBB", and -1 (or any value outside 24 bits) as "auto". */
    public static String toXml(int rgb) {
        if (rgb < 0 || rgb > 0xFFFFFF) {
            return "auto";
        }
        String hex = Integer.toHexString(rgb).toUpperCase();
        while (hex.length() < 6) {
            hex = "0" + hex;
        }
        return hex;
    }
}
