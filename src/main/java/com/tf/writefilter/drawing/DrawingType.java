package com.tf.writefilter.drawing;

/**
 * Keys under which a drawing keeps the property objects the filter fills
 * ({@code Drawing.setProperty(key, value)}) and the VML writer reads.
 */
public interface DrawingType {

    /** The fill (a {@code LineFormat}). */
    int KEY_FILL = 1;

    /** Position and wrapping ({@link DrawingProperties}). */
    int KEY_POSITION = 2;

    /** The line (a {@code FillFormat}). */
    int KEY_LINE = 3;

    /** The text box ({@link TextBoxProperties}). */
    int KEY_TEXT_BOX = 4;

    /** The shape's rectangle in its group's coordinates ({@link DrawingBounds}). */
    int KEY_BOUNDS = 5;

    /** The coordinates a group gives its children ({@link DrawingBounds}). */
    int KEY_GROUP_BOUNDS = 6;

    /** The shadow (a {@code ShadowFormat}). */
    int KEY_SHADOW = 7;
}
