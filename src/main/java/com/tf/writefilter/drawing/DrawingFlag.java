package com.tf.writefilter.drawing;

/**
 * Whether a shape keeps its own place (fPseudoInline read false) or sits in
 * line with the text.
 */
public class DrawingFlag {

    /**
     * True until setFloating changes it.
     */
    private boolean floating = true;

    public void setFloating(boolean floating) {
        this.floating = floating;
    }
}
