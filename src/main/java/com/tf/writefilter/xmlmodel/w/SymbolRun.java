/*
 * Keeps one symbol character and its font name, and writes them as the attributes of an empty
 * w:sym element.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A symbol character of a symbol font (w:sym), as a SYMBOL field gives it.
 */
public class SymbolRun extends XmlModel {

    private char symbol;
    private String font;

    public void setChar(char symbol) {
        this.symbol = symbol;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeEmptyElement("w", "sym", XmlWriterFactory.W);
        HyperlinkProps.attribute(out, "font", font);
        // The character code is written in uppercase hex with no padding: char 0xF0B7 gives
        // "F0B7", and 'A' (65) gives "41".
        HyperlinkProps.attribute(out, "char", Integer.toHexString(symbol).toUpperCase());
    }
}
