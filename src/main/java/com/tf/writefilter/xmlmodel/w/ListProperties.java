package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The border around a run (\chbrdr, then \brdrs, \brdrw, ... as for any border): w:bdr in the w:rPr.
 */
public class ListProperties extends BorderModel {

    /** Writes <w:bdr .../>, or nothing if no border style has been set. */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        write(out, "bdr");
    }

    public ListProperties copy() {
        ListProperties copy = new ListProperties();
        copy.copyFrom(this);
        return copy;
    }
}
