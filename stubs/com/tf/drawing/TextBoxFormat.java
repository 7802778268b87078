package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the text box of a shape (its insets, wrapping, anchoring).
 */

import java.awt.Insets;

public class TextBoxFormat {

    private int nextShape;
    private Insets textInsets = new Insets(0, 0, 0, 0);
    private int wrapText;
    private int anchorText;
    private int textFlow;
    private int textId;
    private boolean fitTextToShape;

    /** hspNext: the shape the text flows on to. */
    public void setTextFlow(int nextShape) {
        this.nextShape = nextShape;
    }

    /** dxTextLeft, dyTextTop, dxTextRight, dyTextBottom in twips;. */
    public Insets getTextInsets() {
        return textInsets;
    }

    /** WrapText. */
    public void setTextLock(int wrapText) {
        this.wrapText = wrapText;
    }

    /** anchorText: where the text is anchored (0 top, 1 middle, 2 bottom, ...). */
    public void setWrapFlags(int anchorText) {
        this.anchorText = anchorText;
    }

    /** txflTextFlow. */
    public void setAnchor(int textFlow) {
        this.textFlow = textFlow;
    }

    /** lTxid: the id of the text. */
    public void setAutoColor(int textId) {
        this.textId = textId;
    }

    /** fFitTextToShape. */
    public void setInline(boolean fit) {
        fitTextToShape = fit;
    }
}
