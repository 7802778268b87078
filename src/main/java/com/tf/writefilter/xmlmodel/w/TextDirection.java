package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * The text flow of a table cell (w:textFlow): 0 left to right, top to bottom (\cltxlrtb);
 * 1 top to bottom, right to left (\cltxtbrl); 2 bottom to top, left to right (\cltxbtlr);
 * 3 left to right, top to bottom, vertical (\cltxlrtbv); 4 top to bottom, right to left, vertical (\cltxtbrlv).
 */
public class TextDirection extends XmlModel {

    private static final String[] NAMES = { "lr-tb", "tb-rl", "bt-lr", "lr-tb-v", "tb-rl-v" };

    private final int direction;

    public TextDirection(int direction) {
        this.direction = direction;
    }

    /** Writes <w:textFlow w:val=".."/>. */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        String val = (direction >= 0 && direction < NAMES.length) ? NAMES[direction] : NAMES[0];
        out.writeEmptyElement("w", "textFlow", XmlWriterFactory.W);
        out.writeAttribute("w", XmlWriterFactory.W, "val", val);
    }
}
