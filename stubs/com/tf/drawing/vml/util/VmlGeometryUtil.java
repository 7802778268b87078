package com.tf.drawing.vml.util;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing.vml.util): turns the geometry properties read from RTF into the form the shape keeps.
 */

import com.tf.drawing.filter.ArrayProperty;

public final class VmlGeometryUtil {

    private VmlGeometryUtil() {
    }

    /** The adjust handles (pAdjustHandles) as the shape keeps them. */
    public static ArrayProperty toAdjustHandles(ArrayProperty property) {
        return property;
    }

    /** The guides (pGuides) as the shape keeps them. */
    public static ArrayProperty toVertices(ArrayProperty property) {
        return property;
    }
}
