package com.tf.writefilter;

/**
 * Prints debug reports to standard error.
 */
public final class DebugPrinter {

    private DebugPrinter() {
    }

    public static void print(String text) {
        System.err.print(text);
    }
}
