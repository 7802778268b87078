package com.tf.writefilter.xmlmodel.w;

import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * A table cell (w:tc): its properties and its blocks (paragraphs and nested tables).
 */
public class TableCell extends XmlModel {

    private CellProperties properties;
    private Vector paragraphs = new Vector();

    public void addParagraph(Paragraph paragraph) {
        paragraphs.add(paragraph);
    }

    public void setProperties(CellProperties properties) {
        this.properties = properties;
    }

    /** Writes the cell as one grid column wide, with no width from the boundaries. */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        write(out, 1, -1);
    }

    /**
     * Writes <w:tc>: the w:tcPr, then the blocks; a cell that holds no paragraph, or ends with
     * a table, gets an empty <w:p/> at its end as Word requires.
     */
    void write(XMLStreamWriter out, int gridSpan, int boundaryWidth) throws XMLStreamException {
        out.writeStartElement("w", "tc", XmlWriterFactory.W);
        CellProperties props = (properties != null) ? properties : new CellProperties();
        props.write(out, gridSpan, boundaryWidth);
        for (int i = 0; i < paragraphs.size(); i++) {
            ((Paragraph) paragraphs.get(i)).write(out);
        }
        if (paragraphs.isEmpty() || paragraphs.get(paragraphs.size() - 1) instanceof SpanProperties) {
            out.writeEmptyElement("w", "p", XmlWriterFactory.W);
        }
        out.writeEndElement();
    }
}
