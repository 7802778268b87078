package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A paragraph's list membership (w:listPr): its level (\ilvl) and its list (\ls).
 */
public class ParagraphProperties extends XmlModel implements Cloneable {

    private int listId;
    private int level;
    /** The properties this copy was made from: those outside the group it was made for. */
    private ParagraphProperties outer;

    /** The properties of a paragraph in no list. */
    public static ParagraphProperties createDefault() {
        return new ParagraphProperties();
    }

    /** \ls: the list override's number (0: in no list). */
    public void setListId(int listId) {
        this.listId = listId;
    }

    public int getListId() {
        return listId;
    }

    /** \ilvl */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public ParagraphProperties getOuter() {
        return outer;
    }

    public Object clone() {
        try {
            ParagraphProperties copy = (ParagraphProperties) super.clone();
            copy.outer = this;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        if (listId <= 0) {
            return;
        }
        out.writeStartElement("w", "listPr", XmlWriterFactory.W);
        HyperlinkProps.empty(out, "ilvl", Integer.toString(level));
        HyperlinkProps.empty(out, "ilfo", Integer.toString(listId));
        out.writeEndElement();
    }
}
