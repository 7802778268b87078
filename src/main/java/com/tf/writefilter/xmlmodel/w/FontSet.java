/*
 * Keeps the names of four default fonts, set one by one, and writes them all as attributes of a
 * single empty w:defaultFonts element.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The document's default fonts (w:defaultFonts).
 */
public class FontSet extends XmlModel {

    private String ascii;
    private String highAnsi;
    private String eastAsia;
    private String complexScript;

    public void setAscii(String name) {
        ascii = name;
    }

    public void setHAnsi(String name) {
        highAnsi = name;
    }

    public void setEastAsia(String name) {
        eastAsia = name;
    }

    public void setComplexScript(String name) {
        complexScript = name;
    }

    /**
     * Attribute names differ from the setters: setEastAsia feeds "fareast" and setHAnsi feeds
     * "h-ansi".
     */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeEmptyElement("w", "defaultFonts", XmlWriterFactory.W);
        // Attributes attach to the element just opened, so they must come right after
        // writeEmptyElement and before any other element is written.
        HyperlinkProps.attribute(out, "ascii", ascii);
        HyperlinkProps.attribute(out, "fareast", eastAsia);
        HyperlinkProps.attribute(out, "h-ansi", highAnsi);
        HyperlinkProps.attribute(out, "cs", complexScript);
    }
}
