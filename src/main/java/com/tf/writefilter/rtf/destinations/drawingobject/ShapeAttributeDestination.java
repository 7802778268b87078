package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.RTFReader;

/**
 * The text of a shape's text box (\shptxt): a story whose paragraphs, once the
 * group ends, go into the shape's text box.
 */
public class ShapeAttributeDestination extends TextBoxDestination {

    public ShapeAttributeDestination(RTFReader reader, DrawingObjectParent shape) {
        super(reader, shape);
    }
}
