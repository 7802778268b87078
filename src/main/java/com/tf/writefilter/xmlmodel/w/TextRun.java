/*
 * Wraps a field instruction string and writes it as the text content of a w:instrText element.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A field's instruction text (w:instrText).
 */
public class TextRun extends XmlModel {

    private final String text;

    public TextRun(String text) {
        this.text = text;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "instrText", XmlWriterFactory.W);
        // writeCharacters escapes markup characters such as < and &.
        out.writeCharacters(text);
        out.writeEndElement();
    }
}
