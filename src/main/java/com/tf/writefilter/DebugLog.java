package com.tf.writefilter;

/**
 * Debug messages of the filter, to standard error. The switches are
 * constants and off: the calls behind them are compiled out.
 */
public final class DebugLog {

    /** Logging and checks on. */
    public static final boolean ENABLED = false;
    /** Memory and timing reports on. */
    public static final boolean VERBOSE = false;

    private DebugLog() {
    }

    public static void log(String message) {
        System.err.println(message);
    }

    public static void log(String tag, String message) {
        System.err.println("[" + tag + "] " + message);
    }

    /** Logs the message where the condition does not hold. */
    public static void log(boolean condition, String message) {
        if (!condition) {
            System.err.println(message);
        }
    }

    /** Logs the message where the condition does not hold, with the calling stack when trace is set. */
    public static void log(boolean condition, String message, boolean trace) {
        if (!condition) {
            System.err.println(message);
            if (trace) {
                new Throwable(message).printStackTrace();
            }
        }
    }

    public static void check(boolean condition, String message) {
        log(condition, "check failed: " + message);
    }

    public static void check(boolean condition, String message, boolean trace) {
        log(condition, "check failed: " + message, trace);
    }

    public static void checkWithFlag(boolean condition, String message, boolean trace) {
        check(condition, message, trace);
    }

    public static void trace(String message) {
        System.err.println("  " + message);
    }

    public static void verify(boolean condition) {
        log(condition, "verify failed", true);
    }
}
