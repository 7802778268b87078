package com.tf.writefilter.xmlmodel.w;

/**
 * String checks of the model.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null, the empty string and white space only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
