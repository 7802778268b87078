package com.tf.writefilter.xmlmodel.wx;

/**
 * The reference mark of a note.
 */
public class ReferenceProperty {
}
