package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): an anchor bound to a shape.
 */
public class AnchorBinding {

    private final ShapeAnchor anchor;

    public AnchorBinding(ShapeAnchor anchor) {
        this.anchor = anchor;
    }

    /** Gives the shape this anchor. */
    public void apply(Drawing shape) {
        if (anchor != null) {
            shape.setAnchor(this);
        }
    }
}
