package com.tf.writefilter.drawing;

import com.tf.drawing.DrawingInfo;
import com.tf.drawing.DrawingLayer;

import java.util.Hashtable;

/**
 * The drawings of a document: its layers (0 the main text, 1 the headers and
 * footers) and its pictures.
 */
public class DrawingInfoList extends DrawingInfo {

    private Hashtable layers = new Hashtable();
    private ImageRegistry registry = new ImageRegistry();

    public void addLayer(int index, DrawingInfoItem layer) {
        layers.put(Integer.valueOf(index), layer);
    }

    public DrawingLayer getLayer(int index) {
        return (DrawingLayer) layers.get(Integer.valueOf(index));
    }

    /** The layer of the index as a whole (its shapes, its first id). */
    public DrawingInfoItem getTopLevel(int index) {
        return (DrawingInfoItem) layers.get(Integer.valueOf(index));
    }

    public ImageRegistry getRegistry() {
        return registry;
    }

    /** Called once the document is read and its shapes have their ids. */
    public void reset() {
    }
}
