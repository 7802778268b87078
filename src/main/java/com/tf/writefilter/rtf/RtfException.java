package com.tf.writefilter.rtf;

/**
 * Thrown when the RTF stream can't be parsed (its groups close past the
 * bottom of the destination stack, or the parse was aborted).
 */
public class RtfException extends Exception {

    public RtfException() {
        super("malformed RTF: unbalanced groups");
    }

    public RtfException(String message) {
        super(message);
    }
}
