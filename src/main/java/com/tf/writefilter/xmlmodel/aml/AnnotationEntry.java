package com.tf.writefilter.xmlmodel.aml;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A mark between runs (aml:annotation): where a comment (1) or a bookmark (3)
 * starts, or where it ends (2, 4).
 */
public class AnnotationEntry extends XmlModel {

    /**
     * Indexed by type: 1 comment start, 2 comment end, 3 bookmark start, 4 bookmark end; 0 has no
     * name.
     */
    private static final String[] TYPES = { null, "Word.Comment.Start", "Word.Comment.End",
        "Word.Bookmark.Start", "Word.Bookmark.End" };

    private final int type;
    private String id;
    private String name;
    /**
     * -1 means no column range, and then no col-first attribute is written.
     */
    private int colFirst = -1;
    /** \bkmkcoll: how many columns past the first one the bookmark reaches. */
    private int colSpan = -1;

    public AnnotationEntry(int type) {
        this.type = type;
    }

    /** The id that pairs the start with its end. */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** \bkmkcoll: the last table column of a bookmark in a table, counted from its first (\bkmkcolf). */
    public void setColLast(int colSpan) {
        this.colSpan = colSpan;
    }

    /** The last column counted from the first, as setColLast took it. */
    public int getColLast() {
        return colSpan;
    }

    /** \bkmkcolf: the first table column of a bookmark in a table. */
    public void setColFirst(int colFirst) {
        this.colFirst = colFirst;
    }

    public int getColFirst() {
        return colFirst;
    }

    /** The bookmark's name. */
    public void setName(String name) {
        this.name = name;
    }

    /** The key the reader finds the mark by: the bookmark's name. */
    public String getKey() {
        return name;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        if (id == null) {
            return; // an end mark whose start never came
        }
        out.writeEmptyElement("aml", "annotation", XmlWriterFactory.AML);
        out.writeAttribute("aml", XmlWriterFactory.AML, "id", id);
        out.writeAttribute("w", XmlWriterFactory.W, "type", TYPES[type]);
        // Only a bookmark start is written with its name.
        if (name != null && type == 3) {
            out.writeAttribute("w", XmlWriterFactory.W, "name", name);
        }
        if (colFirst >= 0) {
            out.writeAttribute("w", XmlWriterFactory.W, "col-first", Integer.toString(colFirst));
        }
        if (colSpan >= 0) {
            // col-last is written as an absolute column: first column 2 with \bkmkcoll 3 gives 5.
            // With no first column the count starts at 0.
            out.writeAttribute("w", XmlWriterFactory.W, "col-last", Integer.toString(Math.max(colFirst, 0) + colSpan));
        }
    }
}
