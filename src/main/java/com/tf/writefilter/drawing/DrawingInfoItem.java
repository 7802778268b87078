package com.tf.writefilter.drawing;

import com.tf.drawing.DrawingLayer;

/**
 * One layer of a document's drawings: the main text's, or the headers' and footers'.
 */
public class DrawingInfoItem extends DrawingLayer {

    private final DrawingInfoList owner;

    public DrawingInfoItem(DrawingInfoList owner) {
        this.owner = owner;
    }
}
