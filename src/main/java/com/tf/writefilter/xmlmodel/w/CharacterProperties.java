/*
 * Holds the frame settings of a framed paragraph and writes an empty w:framePr element followed by
 * those settings through HyperlinkProps.attribute. Most settings are codes that index the static
 * name tables, with -1 meaning unset and left out. x and y are stored one higher so that 0 can
 * mean unset. Each setting is written only when its field says so, and always in the same order.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A framed paragraph's frame (w:framePr): its size, position, anchors and wrapping.
 */
public class CharacterProperties extends XmlModel implements Cloneable {

    /**
     * Each table maps a setting's code to its value by position, so a code past the end of its
     * table makes write throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] WRAPS = { "auto", "not-beside", "around", "tight", "through", "none" };
    private static final String[] ANCHORS_H = { "text", "margin", "page" };
    private static final String[] ANCHORS_V = { "text", "margin", "page" };
    private static final String[] ALIGNS_X = { "left", "center", "right", "inside", "outside" };
    private static final String[] ALIGNS_Y = { "inline", "top", "center", "bottom", "inside", "outside" };
    private static final String[] DROP_CAPS = { "none", "drop", "margin" };
    private static final String[] HEIGHT_RULES = { "exact", "at-least" };

    /**
     * -1 means unset: write leaves that setting out.
     */
    private int wrap = -1, horizontalAnchor = -1, verticalAnchor = -1;
    private int horizontalAlignment = -1, verticalAlignment = -1;
    /**
     * x and y default to 0, meaning unset; width and height are written only when positive.
     */
    private int x, y, width, height, heightRule = -1;
    private int horizontalSpace, verticalSpace;
    /**
     * With dropCap 0 no drop cap is written, and dropCapLines is then skipped too.
     */
    private int dropCap, dropCapLines;
    private boolean anchorLock;

    /** \nowrap 1, \overlay 5, 2 by default (around). */
    public void setWrap(int value) { wrap = value; }
    /** \phcol 0, \phmrg 1, \phpg 2. */
    public void setHorizontalAnchor(int value) { horizontalAnchor = value; }
    /** \pvpara 0, \pvmrg 1, \pvpg 2. */
    public void setVerticalAnchor(int value) { verticalAnchor = value; }
    /** \posxl 0, \posxc 1, \posxr 2, \posxi 3, \posxo 4. */
    public void setHorizontalAlignment(int value) { horizontalAlignment = value; }
    /** \posyil 0, \posyt 1, \posyc 2, \posyb 3, \posyin 4, \posyout 5. */
    public void setVerticalAlignment(int value) { verticalAlignment = value; }
    /** \posx plus one (0: not set). */
    public void setX(int value) { x = value; }
    /** \posy plus one (0: not set). */
    public void setY(int value) { y = value; }
    public void setWidth(int value) { width = value; }
    public void setHeight(int value) { height = value; }
    /** 0 exact, 1 at least. */
    public void setHeightRule(int value) { heightRule = value; }
    public void setHorizontalSpace(int value) { horizontalSpace = value; }
    public void setVerticalSpace(int value) { verticalSpace = value; }
    /** \dropcapt: 0 none, 1 in the text, 2 in the margin. */
    public void setDropCap(int value) { dropCap = value; }
    public void setDropCapLines(int value) { dropCapLines = value; }
    public void setAnchorLock(boolean value) { anchorLock = value; }

    /**
     * Object.clone copies every field, all of them primitives here, so the copy changes
     * independently; it also keeps the same objectId as the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeEmptyElement("w", "framePr", XmlWriterFactory.W);
        if (dropCap > 0) {
            // dropCap 1 gives drop and 2 gives margin.
            HyperlinkProps.attribute(out, "drop-cap", DROP_CAPS[dropCap]);
            if (dropCapLines > 0) {
                HyperlinkProps.attribute(out, "lines", Integer.toString(dropCapLines));
            }
        }
        if (width > 0) {
            HyperlinkProps.attribute(out, "w", Integer.toString(width));
        }
        if (height > 0) {
            HyperlinkProps.attribute(out, "h", Integer.toString(height));
            // A positive height needs heightRule 0 (exact) or 1 (at-least), since the rule is
            // always written with it and indexes HEIGHT_RULES.
            HyperlinkProps.attribute(out, "h-rule", HEIGHT_RULES[heightRule]);
        }
        if (horizontalSpace > 0) {
            HyperlinkProps.attribute(out, "hspace", Integer.toString(horizontalSpace));
        }
        if (verticalSpace > 0) {
            HyperlinkProps.attribute(out, "vspace", Integer.toString(verticalSpace));
        }
        if (wrap >= 0) {
            // The code indexes WRAPS: for example 1 gives not-beside and 5 gives none.
            HyperlinkProps.attribute(out, "wrap", WRAPS[wrap]);
        }
        if (horizontalAnchor >= 0) {
            HyperlinkProps.attribute(out, "hanchor", ANCHORS_H[horizontalAnchor]);
        }
        if (verticalAnchor >= 0) {
            HyperlinkProps.attribute(out, "vanchor", ANCHORS_V[verticalAnchor]);
        }
        if (x > 0) {
            // Undoes the plus-one offset: setX(1) writes x as 0, and setX(721) writes 720; y below
            // works the same way.
            HyperlinkProps.attribute(out, "x", Integer.toString(x - 1));
        }
        if (horizontalAlignment >= 0) {
            HyperlinkProps.attribute(out, "x-align", ALIGNS_X[horizontalAlignment]);
        }
        if (y > 0) {
            HyperlinkProps.attribute(out, "y", Integer.toString(y - 1));
        }
        if (verticalAlignment >= 0) {
            HyperlinkProps.attribute(out, "y-align", ALIGNS_Y[verticalAlignment]);
        }
        if (anchorLock) {
            HyperlinkProps.attribute(out, "anchor-lock", "on");
        }
    }
}
