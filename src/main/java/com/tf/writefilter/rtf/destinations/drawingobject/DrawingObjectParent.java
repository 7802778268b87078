package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.destinations.ParentDestination;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

/**
 * A destination that owns a drawing object whose parts (properties, text,
 * pictures) other destinations read.
 */
public interface DrawingObjectParent {

    /** Where the finished drawing goes. */
    ParentDestination getParentDestination();

    /**
     * The drawing object being read. A parent writes this or {@link #getShape()}
     * (the picture destinations write the one, the shape destinations the
     * other); each answers with the other by default.
     */
    default DrawingObject getShapeProps() {
        // The two defaults call each other. An implementer must override at least one of them, or
        // a call to either recurses until StackOverflowError.
        return getShape();
    }

    /** The drawing object, as the picture and object destinations ask for it. */
    default DrawingObject getShape() {
        return getShapeProps();
    }

    /** Takes the text box (\shptxt) of the shape; ignored where a shape has none. */
    default void acceptTextBox(VmlTextBox textBox) {
    }
}
