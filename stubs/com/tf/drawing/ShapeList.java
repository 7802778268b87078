package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the list of a group's or a layer's shapes.
 */

import java.util.ArrayList;

public class ShapeList implements IShapeList {

    private final ArrayList shapes = new ArrayList();

    public Drawing get(int index) {
        return (Drawing) shapes.get(index);
    }

    public int getCount() {
        return shapes.size();
    }

    public int size() {
        return shapes.size();
    }

    public void add(Drawing shape) {
        if (!shapes.contains(shape)) {
            shapes.add(shape);
        }
    }

    void remove(Drawing shape) {
        shapes.remove(shape);
    }
}
