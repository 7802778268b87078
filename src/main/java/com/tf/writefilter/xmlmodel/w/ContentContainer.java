package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A run (w:r): its properties, then its content: text, tabs and breaks,
 * field characters and instructions, symbols, notes and drawings.
 */
public class ContentContainer extends XmlModel {

    private HyperlinkProps properties;
    /**
     * Holds three kinds of part: StringBuffer for text, String[] {element, type} for special
     * characters, and XmlModel for everything else. write tells them apart by type, so no other
     * kind may be added.
     */
    private final ArrayList content = new ArrayList();
    private boolean active = true;
    private XmlModel note;
    private boolean hasNote;

    /** Sets the run's properties. */
    public void setProperties(HyperlinkProps properties) {
        this.properties = properties;
    }

    /** Adds a part of the run's content. */
    public void add(XmlModel part) {
        content.add(part);
    }

    /** Adds text to the run. */
    public void appendText(String text) {
        // Consecutive text merges into one StringBuffer, and so into one w:t. Any special
        // character or model added in between starts a new one.
        if (!content.isEmpty() && content.get(content.size() - 1) instanceof StringBuffer) {
            ((StringBuffer) content.get(content.size() - 1)).append(text);
        } else {
            content.add(new StringBuffer(text));
        }
    }

    /** Adds a special character: a tab, a break (its type), or another character (char). */
    public void addSpecial(String element, String type) {
        content.add(new String[] { element, type });
    }

    /** The run's first content part. */
    public Object getElement() {
        return content.isEmpty() ? null : content.get(0);
    }

    public HyperlinkProps getProperties() {
        return properties;
    }

    public boolean isEmpty() {
        // hasNote is not considered here. A run that has only a note is not empty.
        return content.isEmpty() && note == null;
    }

    /** A run no longer active takes no more text. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** \footnote: the footnote whose reference this run is. */
    public void setEndnote(XmlModel footnote) {
        // setEndnote and setFootnote fill the same field, so the last call wins.
        note = footnote;
    }

    /** \footnote\ftnalt: the endnote whose reference this run is. */
    public void setFootnote(XmlModel endnote) {
        note = endnote;
    }

    public void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "r", XmlWriterFactory.W);
        if (properties != null) {
            properties.write(out);
            // The reference mark is written only when the run has no content.
            if (content.isEmpty()) {
                properties.writeNoteReference(out);
            }
        }
        for (int i = 0; i < content.size(); i++) {
            Object part = content.get(i);
            if (part instanceof StringBuffer) {
                out.writeStartElement("w", "t", XmlWriterFactory.W);
                out.writeCharacters(part.toString());
                out.writeEndElement();
            } else if (part instanceof String[]) {
                String[] special = (String[]) part;
                out.writeEmptyElement("w", special[0], XmlWriterFactory.W);
                // A null type writes the element without a type attribute, as for a tab.
                HyperlinkProps.attribute(out, "type", special[1]);
            } else {
                ((XmlModel) part).write(out);
            }
        }
        // The note is written after the content, and only when both the flag and the note are set.
        if (hasNote && note != null) {
            note.write(out);
        }
        out.writeEndElement();
    }
}
