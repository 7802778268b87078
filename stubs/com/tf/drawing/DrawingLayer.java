package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the shapes of one part of a document (the main text, or the headers and footers), and the first id they take.
 */
public class DrawingLayer {

    private final ShapeList shapes = new ShapeList();
    private long baseShapeId;

    public IShapeList getShapes() {
        return shapes;
    }

    public void setBaseShapeId(long baseShapeId) {
        this.baseShapeId = baseShapeId;
    }

    /** Takes the lowest id of the layer's shapes as its first id. */
    public void refresh() {
        long lowest = 0;
        for (int i = 0; i < shapes.getCount(); i++) {
            long id = shapes.get(i).getShapeId();
            if (lowest == 0 || (id != 0 && id < lowest)) {
                lowest = id;
            }
        }
        if (lowest != 0) {
            baseShapeId = lowest;
        }
    }
}
