package com.tf.writefilter.xmlmodel.w;

/**
 * Marks the classes that share the model's constants.
 */
public interface ModelConstants {
}
