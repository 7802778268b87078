package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the drawings of a document (its layers).
 */
public class DrawingInfo {
}
