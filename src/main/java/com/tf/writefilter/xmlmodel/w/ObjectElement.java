package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A footnote (w:footnote): \footnote, written inside the run of its
 * reference; or, with a type, the footnote separator (\ftnsep), continuation
 * separator (\ftnsepc) or continuation notice (\ftncn) of w:docPr/w:footnotePr.
 * Its blocks are its paragraphs and tables.
 */
public class ObjectElement extends XmlModel {

    /**
     * Indexed by type. 0 (a note) has no entry, so a note gets no w:type.
     */
    private static final String[] TYPES = { null, "separator", "continuation-separator", "continuation-notice" };

    private final ArrayList blocks = new ArrayList();
    /** 0: a note; 1: separator; 2: continuation separator; 3: continuation notice. */
    private int type = 0;
    /** True where no \chftn came before the note: its reference mark is the text before it. */
    private Boolean suppressReference;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setSuppressReference(boolean suppressReference) {
        this.suppressReference = Boolean.valueOf(suppressReference);
    }

    public Boolean getSuppressReference() {
        return suppressReference;
    }

    /** Adds a paragraph of the note. */
    public void addParagraph(DrawingProperties paragraph) {
        // Null blocks are dropped, so write() never meets a null block.
        if (paragraph != null) {
            blocks.add(paragraph);
        }
    }

    /** Adds a table of the note. */
    public void addTable(SpanProperties table) {
        if (table != null) {
            blocks.add(table);
        }
    }

    /** True where the last block is a paragraph without content. */
    public boolean isLastEmpty() {
        if (blocks.isEmpty()) {
            return false;
        }
        Object last = blocks.get(blocks.size() - 1);
        return last instanceof DrawingProperties && ((DrawingProperties) last).getChildCount() == 0;
    }

    public void removeLast() {
        // Throws on a note with no blocks; call it only after isLastEmpty() returned true.
        blocks.remove(blocks.size() - 1);
    }

    /** The element's name: footnote. */
    protected String getElementName() {
        // A subclass overrides this to write the same content under another element name.
        return "footnote";
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", getElementName(), XmlWriterFactory.W);
        // A typed separator or notice never gets suppressRef. A note gets it only where it was set
        // to true.
        if (type > 0 && type < TYPES.length) {
            out.writeAttribute("w", XmlWriterFactory.W, "type", TYPES[type]);
        } else if (suppressReference != null && suppressReference.booleanValue()) {
            out.writeAttribute("w", XmlWriterFactory.W, "suppressRef", "on");
        }
        for (int i = 0; i < blocks.size(); i++) {
            ((XmlModel) blocks.get(i)).write(out);
        }
        if (blocks.isEmpty()) {
            // a note holds at least one paragraph
            out.writeEmptyElement("w", "p", XmlWriterFactory.W);
        }
        out.writeEndElement();
    }
}
