/*
 * Keeps a font's PANOSE bytes and writes them as one uppercase hex string in the value of
 * w:panose-1.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A font's PANOSE classification (w:panose-1), ten bytes.
 */
public class PanoseProperty extends XmlModel {

    private final byte[] bytes;

    public PanoseProperty(byte[] bytes) {
        this.bytes = bytes;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Each byte gives exactly two digits, so a leading zero stays. The mask removes sign
            // extension: byte -91 shifts to -6, masks to 10 ('A'), and its low nibble 5 gives
            // "A5".
            hex.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 15, 16)));
            hex.append(Character.toUpperCase(Character.forDigit(bytes[i] & 15, 16)));
        }
        HyperlinkProps.empty(out, "panose-1", hex.toString());
    }
}
