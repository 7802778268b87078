package com.tf.drawing.util;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing.util): unit conversions of the drawing format.
 */
public final class UnitConverter {

    private UnitConverter() {
    }

    /** EMUs (914400 an inch) to twips (1440 an inch). */
    public static int convert(int emu) {
        return Math.round(emu / 635f);
    }
}
