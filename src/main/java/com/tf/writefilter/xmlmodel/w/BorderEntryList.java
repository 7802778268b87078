/*
 * Keeps entries in insertion order and writes them inside one w:tabs element, each entry writing
 * itself; clone gives a copy whose list changes independently of the original's.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A paragraph's tab stops (w:tabs).
 */
public class BorderEntryList implements Cloneable {

    private ArrayList entries = new ArrayList();

    public void add(BorderEntry entry) {
        entries.add(entry);
    }

    public boolean contains(BorderEntry entry) {
        // Matching goes through BorderEntry's equals, as ArrayList.contains does.
        return entries.contains(entry);
    }

    public BorderEntry get(int index) {
        return (BorderEntry) entries.get(index);
    }

    public int size() {
        return entries.size();
    }

    public Object clone() {
        try {
            BorderEntryList copy = (BorderEntryList) super.clone();
            // A new list lets the copy gain entries without changing the original; the entries
            // themselves are shared, not copied.
            copy.entries = new ArrayList(entries);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        // An empty list still writes an empty w:tabs element.
        out.writeStartElement("w", "tabs", XmlWriterFactory.W);
        for (int i = 0; i < entries.size(); i++) {
            get(i).write(out);
        }
        out.writeEndElement();
    }
}
