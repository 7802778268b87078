package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.drawing.ShapePropertyImpl;

/**
 * Base of the keeper of a document's drawings: reads the values of shape
 * properties ({\sv ...}) as their readers need them.
 */
public abstract class DrawingDestination {

    /** A whole number; a fraction is cut off. */
    protected static int readInt(ShapePropertyImpl property, String value) {
        // "12.7" gives 12 and "-3.9" gives -3, since the cast cuts toward zero. Text that is not a
        // number throws NumberFormatException.
        String text = value.trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return (int) Double.parseDouble(text);
        }
    }

    /** A 16.16 fixed-point number (65536 is 1): angles, opacities, fractions. */
    protected static double readDouble(ShapePropertyImpl property, String value) {
        // 32768 gives 0.5 and 65536 gives 1.0.
        return Double.parseDouble(value.trim()) / 65536.0;
    }

    /** A flag: 0 is false, any other number (or "true") true. */
    protected static boolean readBoolean(ShapePropertyImpl property, String value) {
        String text = value.trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text) || text.length() == 0) {
            return false;
        }
        // "2" and "-1" give true. Other text throws NumberFormatException.
        return Long.parseLong(text) != 0;
    }

    /** A colour: a COLORREF (0x00BBGGRR), as a decimal number. */
    protected static int readColor(ShapePropertyImpl property, String value) {
        // Parsed as a long, so values beyond the int range wrap.
        return (int) Long.parseLong(value.trim());
    }
}
