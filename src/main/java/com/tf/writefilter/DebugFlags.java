package com.tf.writefilter;

/**
 * Debug switches of the RTF reader (constants, off).
 */
public final class DebugFlags {

    /** Trace each control word, group and text as it is read. */
    public static final boolean CONTROL_WORDS = false;
    /** Collect the keywords met, to compare against the last run. */
    public static final boolean KEYWORDS = false;

    private DebugFlags() {
    }

    /** Prints the message to standard error, indented by the group depth. */
    public static void trace(int depth, String message) {
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        System.err.println(line.append(message));
    }
}
