package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): what listens to a drawing being built (a marker).
 */
public interface DrawingListener {
}
