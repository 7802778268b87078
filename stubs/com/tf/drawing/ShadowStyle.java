package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the shadow or text direction of an old drawing object (\do).
 */
public class ShadowStyle extends ShadowFormat {

    private int textDirection;

    /** \dptxlrtb 0, \dptxtbrlv 1, \dptxbtlr 2, \dptxtbrl 3, \dptxlrtbv 4: the direction of the text box's text. */
    public void setType(int textDirection) {
        this.textDirection = textDirection;
    }
}
