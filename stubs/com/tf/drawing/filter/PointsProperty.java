package com.tf.drawing.filter;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing.filter): a shape property whose value is a list of points.
 */

import java.awt.Point;

public class PointsProperty {

    private final int id;
    private final Point[] points;

    public PointsProperty(int id, Point[] points) {
        this.id = id;
        this.points = points;
    }
}
