package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the fill of a shape as the old
 * drawing-object (\do) reader sets it: its fore and back colours.
 */
public class FillProperties extends LineFormat {

    /** The fill's fore colour. */
    public void setPrimaryColor(ShapeColor color) {
        setStartArrow(toColorRef(color.getColor()));
    }

    /** The fill's back colour. */
    public void setSecondaryColor(ShapeColor color) {
        setEndArrow(toColorRef(color.getColor()));
    }
}
