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

    /** Whether the cell is merged into the cell before it (\clmrg). */
    boolean isMergedIntoPrevious() {
        return properties != null && properties.getHorizontalMerge() == 2;
    }

    /** Writes the cell as one grid column wide, with no width from the boundaries. */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        write(out, 1, -1, new Vector());
    }

    /**
     * Writes <w:tc>: the w:tcPr, then the blocks, then those of the cells merged into it
     * (merged, their empty paragraphs left out); a cell that holds no paragraph, or ends with
     * a table, gets an empty <w:p/> at its end as Word requires.
     */
    void write(XMLStreamWriter out, int gridSpan, int boundaryWidth, Vector merged) throws XMLStreamException {
        out.writeStartElement("w", "tc", XmlWriterFactory.W);
        CellProperties props = (properties != null) ? properties : new CellProperties();
        props.write(out, gridSpan, boundaryWidth);
        Vector blocks = new Vector(paragraphs);
        for (int i = 0; i < merged.size(); i++) {
            Vector more = ((TableCell) merged.get(i)).paragraphs;
            for (int j = 0; j < more.size(); j++) {
                Object block = more.get(j);
                if (!(block instanceof DrawingProperties) || ((DrawingProperties) block).getChildCount() > 0) {
                    blocks.add(block);
                }
            }
        }
        for (int i = 0; i < blocks.size(); i++) {
            ((Paragraph) blocks.get(i)).write(out);
        }
        if (blocks.isEmpty() || blocks.get(blocks.size() - 1) instanceof SpanProperties) {
            out.writeEmptyElement("w", "p", XmlWriterFactory.W);
        }
        out.writeEndElement();
    }
}
