package com.tf.writefilter.xmlmodel.w;

/**
 * Where a table row lies: the left edge of its first cell (\trleft) and half the space
 * between its cells (\trgaph), both in twips. The \cellx boundaries count from the same
 * origin as \trleft.
 */
public class RowFormat {

    private int leftOffset = 0;
    private int gap = 0;

    /** Sets the left edge of the row's first cell (\trleft). */
    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public int getLeftOffset() {
        return leftOffset;
    }

    /** Sets half the space between the cells (\trgaph): the cells' left and right margins. */
    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getGap() {
        return gap;
    }
}
