package com.tf.writefilter.drawing;

/**
 * Where a floating shape sits and how text wraps around it: what its position
 * is relative to (\shpbx..., \shpby...), its alignment (posh, posv and what they
 * are relative to: posrelh, posrelv) and its wrapping (\shpwr, \shpwrk).
 */
public class DrawingProperties {

    /** The horizontal or vertical position is ignored (\shpbxignore, \shpbyignore). */
    public static final int IGNORE_HORIZONTAL = 1;
    public static final int IGNORE_VERTICAL = 2;

    /** -1: not given. */
    private int horizontalRelative = -1;
    private int verticalRelative = -1;
    /**
     * 0 until setIgnoreMode is called.
     */
    private int ignoreMode;
    private int horizontalAlignment = -1;
    private int horizontalAlignmentRelative = -1;
    private int verticalAlignment = -1;
    private int verticalAlignmentRelative = -1;
    /**
     * Both flags stay false until their setters are called.
     */
    private boolean layoutInCell;
    private boolean allowOverlap;
    /**
     * -1: not given, like wrapSide below.
     */
    private int wrapType = -1;
    private int wrapSide = -1;

    /** \shpbxmargin 0, \shpbxpage 1, \shpbxcolumn 2. */
    public int getHorizontalRelative() {
        return horizontalRelative;
    }

    /**
     * styleOf reads this only where posrelh is -1. The codes index the same relatives array as
     * posrelh, so 2 is written as text.
     */
    public void setHorizontalRelative(int horizontalRelative) {
        this.horizontalRelative = horizontalRelative;
    }

    /** \shpbymargin 0, \shpbypage 1, \shpbypara 2. */
    public int getVerticalRelative() {
        return verticalRelative;
    }

    /**
     * styleOf reads this only where posrelv is -1. 2 is written as text, as posrelv 2 is.
     */
    public void setVerticalRelative(int verticalRelative) {
        this.verticalRelative = verticalRelative;
    }

    /** IGNORE_HORIZONTAL: \shpbxignore, IGNORE_VERTICAL: \shpbyignore. */
    public void setIgnoreMode(int ignoreMode) {
        this.ignoreMode = ignoreMode;
    }

    /** posh: 0 absolute, 1 left, 2 center, 3 right, 4 inside, 5 outside; -1 not given. */
    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    /** posh: 0 absolute, 1 left, 2 center, 3 right, 4 inside, 5 outside. */
    public void setHorizontalAlignment(int posh) {
        // 0 (absolute) and -1 write no mso-position-horizontal, so the shape is placed by its
        // margins alone.
        horizontalAlignment = posh;
    }

    /** posrelh: 0 margin, 1 page, 2 column, 3 character; -1 not given. */
    public int getHorizontalAlignmentRelative() {
        return horizontalAlignmentRelative;
    }

    /** posrelh: 0 margin, 1 page, 2 column, 3 character. */
    public void setHorizontalAlignmentRelative(int posrelh) {
        horizontalAlignmentRelative = posrelh;
    }

    /** posv: 0 absolute, 1 top, 2 center, 3 bottom, 4 inside, 5 outside; -1 not given. */
    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    /** posv: 0 absolute, 1 top, 2 center, 3 bottom, 4 inside, 5 outside. */
    public void setVerticalAlignment(int posv) {
        // 0 and -1 write no mso-position-vertical.
        verticalAlignment = posv;
    }

    /** posrelv: 0 margin, 1 page, 2 paragraph, 3 line; -1 not given. */
    public int getVerticalAlignmentRelative() {
        return verticalAlignmentRelative;
    }

    /** posrelv: 0 margin, 1 page, 2 paragraph, 3 line. */
    public void setVerticalAlignmentRelative(int posrelv) {
        verticalAlignmentRelative = posrelv;
    }

    /** fLayoutInCell. */
    public void setLayoutInCell(boolean layoutInCell) {
        this.layoutInCell = layoutInCell;
    }

    /** fAllowOverlap. */
    public void setAllowOverlap(boolean allowOverlap) {
        this.allowOverlap = allowOverlap;
    }

    /** \shpwr: 1 top and bottom, 2 around, 3 none, 4 tight, 5 through. */
    public void setWrapType(int wrapType) {
        this.wrapType = wrapType;
    }

    /** \shpwrk: 0 both sides, 1 left, 2 right, 3 largest. */
    public void setWrapSide(int wrapSide) {
        this.wrapSide = wrapSide;
    }
}
