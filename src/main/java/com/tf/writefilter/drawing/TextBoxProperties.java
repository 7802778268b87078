package com.tf.writefilter.drawing;

import com.tf.drawing.TextBoxFormat;

/**
 * A shape's text box (its insets and anchoring, from the \sp properties) and
 * the shape's keywords about its anchor and wrapping.
 */
public class TextBoxProperties extends TextBoxFormat {

    /**
     * Only set; nothing shown reads it.
     */
    private boolean anchorLocked;
    private boolean belowText;
    private int wrapSide = -1;
    /**
     * -1 until set. writeWrap writes no w10:wrap for -1, and a wrap side only for 1 to 3.
     */
    private int wrapType = -1;

    /** \shplockanchor, \dolock: the anchor is locked. */
    public void setAnchorLocked(boolean anchorLocked) {
        this.anchorLocked = anchorLocked;
    }

    /** \shpfblwtxt: the shape lies below the text. */
    public boolean isBelowText() {
        return belowText;
    }

    public void setBelowText(boolean belowText) {
        this.belowText = belowText;
    }

    /** \shpwrk: 0 both sides, 1 left, 2 right, 3 largest side; -1 not given. */
    public int getWrapSide() {
        return wrapSide;
    }

    /** \shpwrk: 0 both sides, 1 left, 2 right, 3 largest side. */
    public void setWrapSide(int wrapSide) {
        this.wrapSide = wrapSide;
    }

    /** \shpwr, as 6 top and bottom, 1 square, 7 none, 2 tight, 5 through; -1 not given. */
    public int getWrapType() {
        return wrapType;
    }

    /** \shpwr, as 6 top and bottom, 1 square, 7 none, 2 tight, 5 through. */
    public void setWrapType(int wrapType) {
        // These are the codes writeWrap switches on, not the raw \shpwr numbers.
        this.wrapType = wrapType;
    }
}
