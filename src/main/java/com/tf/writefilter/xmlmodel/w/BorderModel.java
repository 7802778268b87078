package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.BorderReference;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * One border (of a paragraph, a run or a table cell): its line style (\brdrs, \brdrdb, ...),
 * width (\brdrw), space to the text (\brsp), colour (\brdrcf), shadow (\brdrsh) and frame.
 * Written as e.g. <w:top w:val="single" w:sz="4" w:space="0" w:color="000000"/>
 * under the element name its owner gives; nothing is written while no style is set.
 */
public class BorderModel {

    /** Style: no style given yet (the border is not written). */
    public static final int UNSET = -1;
    /** Style: no border (\brdrnil, \brdrnone). */
    public static final int NIL = 66535;

    /** Word 2003 names of the line styles 0..25 (Word's own border type numbers). */
    private static final String[] STYLE_NAMES = {
        "nil", "single", "thick", "double", "dotted", "dashed", "dot-dash", "dot-dot-dash",
        "triple", "thin-thick-small-gap", "thick-thin-small-gap", "thin-thick-thin-small-gap",
        "thin-thick-medium-gap", "thick-thin-medium-gap", "thin-thick-thin-medium-gap",
        "thin-thick-large-gap", "thick-thin-large-gap", "thin-thick-thin-large-gap",
        "wave", "double-wave", "dash-small-gap", "dash-dot-stroked", "three-d-emboss",
        "three-d-engrave", "outset", "inset"
    };

    /** The line style: a Word border type number (1 single, 3 double, ...), NIL or UNSET. */
    private int style = UNSET;
    /** The width (\brdrw): in points, or in eighths of a point for the special types. */
    private double width = 0;
    /** The space between the border and the text, in points (\brsp). */
    private int space = 0;
    /** The colour as 0xRRGGBB, -1 for auto (\brdrcf). */
    private int color = -1;
    /** Whether the border has a shadow (\brdrsh). */
    private boolean shadow = false;
    /** Whether the border is drawn as a frame. */
    private boolean frame = false;

    /**
     * Whether the width of a border of this type is held in eighths of a point
     * (multi-line styles) rather than in points.
     */
    public static boolean isSpecialType(int type) {
        // Types 3, 8..17 and 19 hold their width in eighths, so it is written unchanged; a width
        // in points on any other type is multiplied by 8.
        return type == 3 || (type >= 8 && type <= 17) || type == 19;
    }

    /** Sets the line style (a Word border type number, or NIL). */
    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    /** Sets the width: in points, or in eighths of a point for the special types. */
    public void setWidth(double width) {
        this.width = width;
    }

    public double getWidth() {
        return width;
    }

    /** Sets the space between the border and the text, in points (\brsp). */
    public void setSpace(int space) {
        this.space = space;
    }

    /** The space between the border and the text, in points. */
    public int getSpace() {
        return space;
    }

    public void setColor(BorderReference color) {
        // A null colour reference means auto (-1).
        this.color = (color == null) ? -1 : color.getRgb();
    }

    /** Sets the colour as 0xRRGGBB, -1 for auto. */
    public void setColor(int color) {
        this.color = color;
    }

    /** The colour as 0xRRGGBB, -1 for auto. */
    public int getColor() {
        return color;
    }

    /** Sets the shadow (\brdrsh). */
    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    /** Whether the border has a shadow. */
    public boolean isShadow() {
        return shadow;
    }

    /** Whether the border is a frame. */
    public boolean isFrame() {
        return frame;
    }

    public void setFrame(boolean frame) {
        this.frame = frame;
    }

    /** Whether a style has been given, i.e. whether the border is written. */
    public boolean isSet() {
        return style != UNSET;
    }

    /** Forgets everything set. */
    public void reset() {
        style = UNSET;
        width = 0;
        space = 0;
        color = -1;
        shadow = false;
        frame = false;
    }

    /** A copy of this border. */
    public BorderModel copy() {
        BorderModel copy = new BorderModel();
        copy.copyFrom(this);
        return copy;
    }

    /** Takes over every setting of the other border. */
    protected void copyFrom(BorderModel other) {
        // Every field is copied, so a field added to the class must be handled here, in reset and
        // in write.
        style = other.style;
        width = other.width;
        space = other.space;
        color = other.color;
        shadow = other.shadow;
        frame = other.frame;
    }

    /** The Word 2003 name of the style. */
    private String getStyleName() {
        if (style >= 0 && style < STYLE_NAMES.length) {
            return STYLE_NAMES[style];
        }
        return "nil";
    }

    /**
     * Writes the border as an empty element w:elementName (w:top, w:left, w:bdr, ...),
     * or nothing if no style has been set.
     */
    public void write(XMLStreamWriter out, String elementName) throws XMLStreamException {
        if (!isSet()) {
            return;
        }
        String val = getStyleName();
        out.writeEmptyElement("w", elementName, XmlWriterFactory.W);
        out.writeAttribute("w", XmlWriterFactory.W, "val", val);
        // A nil border writes only w:val. NIL (66535) and any style outside 0..25 are written as
        // "nil" too.
        if (!"nil".equals(val)) {
            // sz is in eighths of a point: a 1.5 pt single border gives 12, a double border stored
            // as 6 stays 6.
            double eighths = isSpecialType(style) ? width : width * 8;
            int sz = (int) Math.round(eighths);
            if (sz > 0) {
                // Clamped to 2..96: 0.2 pt gives 2 and 20 pt gives 160, which is written as 96. A
                // width that rounds to 0 writes no sz.
                out.writeAttribute("w", XmlWriterFactory.W, "sz", String.valueOf(Math.max(2, Math.min(96, sz))));
            }
            // The space is clamped to 0..31 points, e.g. 40 is written as 31.
            out.writeAttribute("w", XmlWriterFactory.W, "space", String.valueOf(Math.max(0, Math.min(31, space))));
            out.writeAttribute("w", XmlWriterFactory.W, "color", BorderReference.toXml(color));
            if (shadow) {
                out.writeAttribute("w", XmlWriterFactory.W, "shadow", "on");
            }
            if (frame) {
                out.writeAttribute("w", XmlWriterFactory.W, "frame", "on");
            }
        }
    }
}
