package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * The borders of a paragraph (w:pBdr): top (\brdrt), left (\brdrl), bottom (\brdrb),
 * right (\brdrr), between (\brdrbtw), bar (\brdrbar), and the four sides of a box (\box).
 */
public class ShadingModel extends XmlModel {

    private BorderModel top = new BorderModel();
    private BorderModel left = new BorderModel();
    private BorderModel bottom = new BorderModel();
    private BorderModel right = new BorderModel();
    private BorderModel between = new BorderModel();
    private BorderModel bar = new BorderModel();
    private BorderModel boxTop = new BorderModel();
    private BorderModel boxLeft = new BorderModel();
    private BorderModel boxBottom = new BorderModel();
    private BorderModel boxRight = new BorderModel();

    public BorderModel getTop() {
        return top;
    }

    public BorderModel getLeft() {
        return left;
    }

    public BorderModel getBottom() {
        return bottom;
    }

    public BorderModel getRight() {
        return right;
    }

    public BorderModel getBetween() {
        return between;
    }

    public BorderModel getBar() {
        return bar;
    }

    public BorderModel getBoxTop() {
        return boxTop;
    }

    public BorderModel getBoxLeft() {
        return boxLeft;
    }

    public BorderModel getBoxBottom() {
        return boxBottom;
    }

    public BorderModel getBoxRight() {
        return boxRight;
    }

    /** Forgets every border. */
    public void reset() {
        BorderModel[] all = all();
        for (int i = 0; i < all.length; i++) {
            all[i].reset();
        }
    }

    /** A deep copy. */
    public ShadingModel copy() {
        ShadingModel copy = new ShadingModel();
        copy.top = top.copy();
        copy.left = left.copy();
        copy.bottom = bottom.copy();
        copy.right = right.copy();
        copy.between = between.copy();
        copy.bar = bar.copy();
        copy.boxTop = boxTop.copy();
        copy.boxLeft = boxLeft.copy();
        copy.boxBottom = boxBottom.copy();
        copy.boxRight = boxRight.copy();
        return copy;
    }

    private BorderModel[] all() {
        return new BorderModel[] { top, left, bottom, right, between, bar, boxTop, boxLeft, boxBottom, boxRight };
    }

    /** A side: its own border if set, else the box's. */
    private static BorderModel side(BorderModel own, BorderModel box) {
        return own.isSet() ? own : box;
    }

    /**
     * Writes <w:pBdr> with top, left, bottom, right, between and bar (a side not set
     * on its own takes the box's), or nothing if no border is set.
     */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        BorderModel[] sides = {
            side(top, boxTop), side(left, boxLeft), side(bottom, boxBottom), side(right, boxRight), between, bar
        };
        String[] names = { "top", "left", "bottom", "right", "between", "bar" };
        boolean any = false;
        for (int i = 0; i < sides.length; i++) {
            any |= sides[i].isSet();
        }
        if (!any) {
            return;
        }
        out.writeStartElement("w", "pBdr", XmlWriterFactory.W);
        for (int i = 0; i < sides.length; i++) {
            sides[i].write(out, names[i]);
        }
        out.writeEndElement();
    }
}
