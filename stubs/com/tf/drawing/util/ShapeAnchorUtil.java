package com.tf.drawing.util;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing.util): makes the anchor of a child in its group.
 */

import com.tf.drawing.ShapeAnchor;

import java.awt.Rectangle;

public final class ShapeAnchorUtil {

    private ShapeAnchorUtil() {
    }

    /** The child's bounds as fractions of the group's bounds. */
    public static ShapeAnchor createAnchor(Rectangle group, Rectangle child) {
        double width = group.width;
        double height = group.height;
        return new ShapeAnchor((child.x - group.x) / width, (child.y - group.y) / height,
                (child.x + child.width - group.x) / width, (child.y + child.height - group.y) / height);
    }
}
