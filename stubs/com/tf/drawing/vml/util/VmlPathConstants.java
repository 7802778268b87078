package com.tf.drawing.vml.util;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing.vml.util): constants of VML paths.
 */
public interface VmlPathConstants {

    /** Starts a value of a VML path that refers to a formula (a guide). */
    String REFERENCE_PREFIX = "@";

    /** Commands of a segment (the high byte of an MSOPATHINFO value). */
    int LINE_TO = 0x00;
    int CURVE_TO = 0x20;
    int MOVE_TO = 0x40;
    int CLOSE = 0x60;
    int END = 0x80;
}
