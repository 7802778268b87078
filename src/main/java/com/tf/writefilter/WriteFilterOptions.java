package com.tf.writefilter;

/**
 * What a host passes with the document it has the filter read.
 */
public class WriteFilterOptions {
}
