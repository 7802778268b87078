package com.tf.writefilter.xmlmodel;

import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Makes the writers of Word 2003 XML, and names its namespaces.
 */
public final class XmlWriterFactory {

    public static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";
    public static final String WX = "http://schemas.microsoft.com/office/word/2003/auxHint";
    public static final String AML = "http://schemas.microsoft.com/aml/2001/core";
    public static final String O = "urn:schemas-microsoft-com:office:office";
    public static final String V = "urn:schemas-microsoft-com:vml";

    private XmlWriterFactory() {
    }

    /** A writer of UTF-8 XML into the stream. */
    public static XMLStreamWriter create(OutputStream out) throws XMLStreamException {
        return XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
    }
}
