package com.tf.writefilter.rtf.util;

/**
 * Marks a class that decodes text with the code page in use.
 */
public interface CodePageSource {
}
