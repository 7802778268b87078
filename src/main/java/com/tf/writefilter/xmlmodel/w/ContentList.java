package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A comment (\annotation): written in a run at its reference mark as
 * aml:annotation of type Word.Comment, with its author (\atnauthor),
 * initials (\atnid) and date, and aml:content holding its paragraphs and
 * tables. Its id pairs it with the marks where the commented text starts and
 * ends.
 */
public class ContentList extends XmlModel {

    /**
     * Paragraphs and tables, in the order they were added. Null arguments are dropped.
     */
    private final ArrayList blocks = new ArrayList();
    private String id;
    private String author;
    private String initials;
    private DateValue date;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setDate(DateValue date) {
        this.date = date;
    }

    /** Adds a paragraph of the comment. */
    public void addParagraph(DrawingProperties paragraph) {
        if (paragraph != null) {
            blocks.add(paragraph);
        }
    }

    /** Adds a table of the comment. */
    public void addTable(SpanProperties table) {
        if (table != null) {
            blocks.add(table);
        }
    }

    /** True while the comment has no paragraph, which its content needs. */
    public boolean isEmpty() {
        return blocks.isEmpty();
    }

    /** Gives the comment the (empty) paragraph its content needs. */
    public void addEmptyParagraph() {
        blocks.add(new DrawingProperties());
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "r", XmlWriterFactory.W);
        out.writeStartElement("aml", "annotation", XmlWriterFactory.AML);
        // A null id is written as "0", which then pairs the comment with marks of id 0.
        out.writeAttribute("aml", XmlWriterFactory.AML, "id", id != null ? id : "0");
        if (author != null) {
            out.writeAttribute("aml", XmlWriterFactory.AML, "author", author);
        }
        // The createdate attribute is left out when the date gives no string.
        if (date != null && date.toString() != null) {
            out.writeAttribute("aml", XmlWriterFactory.AML, "createdate", date.toString());
        }
        out.writeAttribute("w", XmlWriterFactory.W, "type", "Word.Comment");
        if (initials != null) {
            out.writeAttribute("w", XmlWriterFactory.W, "initials", initials);
        }
        out.writeStartElement("aml", "content", XmlWriterFactory.AML);
        // write adds no paragraph itself. Callers must use isEmpty and addEmptyParagraph before
        // writing.
        for (int i = 0; i < blocks.size(); i++) {
            ((XmlModel) blocks.get(i)).write(out);
        }
        // These three ends close aml:content, aml:annotation and w:r, in that order.
        out.writeEndElement();
        out.writeEndElement();
        out.writeEndElement();
    }
}
