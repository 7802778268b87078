package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.common.imageutil.ImageData;

/**
 * Keeps the drawings of a document being read: its pictures, shapes and
 * embedded objects.
 */
public interface DrawingHost {

    /** Keeps a picture and gives its id. */
    int addImage(ImageData image);
}
