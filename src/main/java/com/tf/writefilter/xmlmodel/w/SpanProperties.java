package com.tf.writefilter.xmlmodel.w;

import java.util.TreeSet;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * A table (w:tbl): a block of a story or of a table cell, made of rows.
 * Written as w:tblPr, w:tblGrid (the columns between the sorted cell edges of all rows), then the rows.
 */
public class SpanProperties extends Paragraph {

    private TableRowProperties properties;
    private Vector rows = new Vector();

    public void addRow(TableRow row) {
        rows.add(row);
    }

    public void setProperties(TableRowProperties properties) {
        this.properties = properties;
    }

    /** Writes <w:tbl>, or nothing if the table has no row. */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        if (rows.isEmpty()) {
            return;
        }
        TreeSet edgeSet = new TreeSet();
        for (int i = 0; i < rows.size(); i++) {
            int[] edges = ((TableRow) rows.get(i)).getEdges();
            for (int j = 0; j < edges.length; j++) {
                edgeSet.add(Integer.valueOf(edges[j]));
            }
        }
        int[] grid = new int[edgeSet.size()];
        int n = 0;
        for (Iterator it = edgeSet.iterator(); it.hasNext();) {
            grid[n++] = ((Integer) it.next()).intValue();
        }

        out.writeStartElement("w", "tbl", XmlWriterFactory.W);
        TableRowProperties props = (properties != null) ? properties : new TableRowProperties();
        props.write(out, ((TableRow) rows.get(0)).getRowFormat());
        out.writeStartElement("w", "tblGrid", XmlWriterFactory.W);
        for (int i = 1; i < grid.length; i++) {
            out.writeEmptyElement("w", "gridCol", XmlWriterFactory.W);
            out.writeAttribute("w", XmlWriterFactory.W, "w", String.valueOf(grid[i] - grid[i - 1]));
        }
        out.writeEndElement();
        for (int i = 0; i < rows.size(); i++) {
            ((TableRow) rows.get(i)).write(out, grid);
        }
        out.writeEndElement();
    }
}
