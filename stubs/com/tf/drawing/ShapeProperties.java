package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the properties of a shape as a
 * whole: its crop anchor, its picture, how it is laid out.
 */

import java.awt.Color;
import java.util.Hashtable;

public class ShapeProperties {

    /** The key of the crop anchor in the property map. */
    public static final String ANCHOR_KEY = "anchor";

    private Hashtable propertyMap = new Hashtable();
    private int imageId = -1;
    private boolean pictureGray;
    private boolean pictureBiLevel;
    private Color transparentColor;
    private double contrast;
    private double brightness;
    private int layoutType = -1;
    private boolean layoutFlag = true;

    public Hashtable getPropertyMap() {
        return propertyMap;
    }

    /** The part of the picture shown (what cropping leaves). */
    public ShapeAnchor getAnchor() {
        return (ShapeAnchor) propertyMap.get(ANCHOR_KEY);
    }

    public void setAnchor(ShapeAnchor anchor) {
        propertyMap.put(ANCHOR_KEY, anchor);
    }

    /** The picture, as its id in the document's image registry; -1 for none. */
    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    /** The picture is shown in grays (pictureGray). */
    public void setPseudoInline(boolean gray) {
        pictureGray = gray;
    }

    /** The picture is shown in black and white (pictureBiLevel). */
    public void setRegroup(boolean biLevel) {
        pictureBiLevel = biLevel;
    }

    /** The picture's transparent colour (pictureTransparent). */
    public void setColor(Color color) {
        transparentColor = color;
    }

    /** The picture's contrast (pictureContrast). */
    public void setWidth(double contrast) {
        this.contrast = contrast;
    }

    /** The picture's brightness (pictureBrightness). */
    public void setHeight(double brightness) {
        this.brightness = brightness;
    }

    /** How the shape is laid out: 0 in line with the text. */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /** The shape floats (is positioned on its own). */
    public void setLayoutFlag(boolean floating) {
        layoutFlag = floating;
    }

    /** Binds the crop anchor to a shape. */
    public AnchorBinding getPlacement() {
        return new AnchorBinding(getAnchor());
    }
}
