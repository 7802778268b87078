package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * The borders of a table cell (w:tcBorders): top (\clbrdrt), left (\clbrdrl), bottom (\clbrdrb),
 * right (\clbrdrr), and the diagonals from the upper left to the lower right (\cldgll) and
 * from the lower left to the upper right (\cldglu).
 */
public class CellBorders {

    /** A cell without borders of its own (written as nothing). */
    public static final CellBorders DEFAULT = new CellBorders();

    private BorderModel top = new BorderModel();
    private BorderModel left = new BorderModel();
    private BorderModel bottom = new BorderModel();
    private BorderModel right = new BorderModel();
    /** Upper left to lower right (\cldgll): w:tl2br. */
    private BorderModel diagonalDown = new BorderModel();
    /** Lower left to upper right (\cldglu): w:tr2bl. */
    private BorderModel diagonalUp = new BorderModel();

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

    public BorderModel getDiagonalDown() {
        return diagonalDown;
    }

    public BorderModel getDiagonalUp() {
        return diagonalUp;
    }

    /**
     * Gives the style (BorderModel.NIL for \brdrnil: no border) to each of the four sides
     * that has no style yet.
     */
    public void setStyleWhereUnset(int style) {
        // The diagonals are not filled in: \brdrnil with no side set gives four nil sides and no
        // diagonal.
        BorderModel[] sides = { top, left, bottom, right };
        for (int i = 0; i < sides.length; i++) {
            if (!sides[i].isSet()) {
                sides[i].setStyle(style);
            }
        }
    }

    /** Writes <w:tcBorders>, or nothing if no border is set. */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        BorderModel[] borders = { top, left, bottom, right, diagonalDown, diagonalUp };
        String[] names = { "top", "left", "bottom", "right", "tl2br", "tr2bl" };
        boolean any = false;
        // The element is written once any border is set, a diagonal included. A NIL side counts as
        // set and is written as "nil", while unset sides write nothing inside it.
        for (int i = 0; i < borders.length; i++) {
            any |= borders[i].isSet();
        }
        if (!any) {
            return;
        }
        out.writeStartElement("w", "tcBorders", XmlWriterFactory.W);
        for (int i = 0; i < borders.length; i++) {
            borders[i].write(out, names[i]);
        }
        out.writeEndElement();
    }
}
