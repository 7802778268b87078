package com.tf.writefilter;

/**
 * Keys of the tables that hold shapes by their place (z-order) in the drawing.
 */
public final class ShapeKeys {

    private ShapeKeys() {
    }

    /** The table key of a place. */
    public static Integer key(int place) {
        return Integer.valueOf(place);
    }
}
