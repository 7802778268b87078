package com.tf.writefilter.drawing;

import com.tf.common.imageutil.ImageData;

import java.util.ArrayList;

/**
 * The pictures of a document, by id (1, 2, ...).
 */
public class ImageRegistry {

    private final ArrayList images = new ArrayList();

    /** Keeps the picture and gives its id. */
    public int registerImage(ImageData image) {
        images.add(image);
        return images.size();
    }

    /** The picture of the id, or null. */
    public ImageData getImage(int id) {
        if (id < 1 || id > images.size()) {
            return null;
        }
        return (ImageData) images.get(id - 1);
    }
}
