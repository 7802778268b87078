package com.tf.writefilter.drawing;

/**
 * A parent shape that places its children by their z-order (\shpz) itself;
 * shapes under any other parent apply their own placement.
 */
public interface FloatingPosition {
}
