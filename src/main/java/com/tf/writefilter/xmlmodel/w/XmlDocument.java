/*
 * Holds the parts of a Word XML document as mutable stores that callers fill through the getters,
 * then writes them in one pass with write(). write emits the root element with its namespace
 * declarations, then the fonts, list table, styles, document properties and body in a fixed order.
 * Each part writes itself to the same stream writer, so the output order is the order of the calls
 * in write. write begins with writeStartDocument, so it expects a writer that has not yet been
 * written to.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;
import com.tf.writefilter.xmlmodel.wx.PropertyCursor;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The document's model: its fonts, lists, styles, document properties and
 * body. write() gives it as Word 2003 XML (w:wordDocument).
 */
public class XmlDocument {

    /**
     * Default fonts and document fonts are kept in separate stores but written together inside one
     * w:fonts element, defaults first.
     */
    private final ObjectStore defaultFonts = new ObjectStore();
    private final ObjectStore fonts = new ObjectStore();
    private final ListTable listTable = new ListTable();
    private final ObjectStore styles = new ObjectStore();
    private final PropertyCursor body = new PropertyCursor();
    private final DocPropsSink docProperties = new DocPropsSink();

    /** The default fonts (FontSet). */
    public ObjectStore getDefaultFonts() {
        return defaultFonts;
    }

    /** The fonts the document uses (DestinationProperty). */
    public ObjectStore getFonts() {
        return fonts;
    }

    public ListTable getListTable() {
        return listTable;
    }

    /** The styles of the stylesheet, in order. */
    public ObjectStore getStyles() {
        return styles;
    }

    /** The document properties (w:docPr). */
    public DocPropsSink getDocProperties() {
        return docProperties;
    }

    /** The body's blocks: paragraphs and tables. */
    public PropertyCursor getBody() {
        return body;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException, XmlModelException {
        out.writeStartDocument("UTF-8", "1.0");
        out.writeProcessingInstruction("mso-application", "progid=\"Word.Document\"");
        // Prefixes are bound before the root element starts so the writer uses them for the root's
        // own name; the writeNamespace calls then declare them on the root, where every descendant
        // element can use them.
        out.setPrefix("w", XmlWriterFactory.W);
        out.setPrefix("wx", XmlWriterFactory.WX);
        out.setPrefix("aml", XmlWriterFactory.AML);
        out.setPrefix("o", XmlWriterFactory.O);
        out.setPrefix("v", XmlWriterFactory.V);
        out.writeStartElement("w", "wordDocument", XmlWriterFactory.W);
        out.writeNamespace("w", XmlWriterFactory.W);
        out.writeNamespace("wx", XmlWriterFactory.WX);
        out.writeNamespace("aml", XmlWriterFactory.AML);
        out.writeNamespace("o", XmlWriterFactory.O);
        out.writeNamespace("v", XmlWriterFactory.V);
        // When both font stores are empty, the w:fonts element is left out altogether rather than
        // written empty.
        if (defaultFonts.size() > 0 || fonts.size() > 0) {
            out.writeStartElement("w", "fonts", XmlWriterFactory.W);
            defaultFonts.write(out);
            fonts.write(out);
            out.writeEndElement();
        }
        listTable.write(out);
        out.writeStartElement("w", "styles", XmlWriterFactory.W);
        // With an empty style store, a default paragraph style with the id Normal is written, so
        // w:styles always holds at least one style.
        if (styles.size() == 0) {
            out.writeStartElement("w", "style", XmlWriterFactory.W);
            out.writeAttribute("w", XmlWriterFactory.W, "type", "paragraph");
            out.writeAttribute("w", XmlWriterFactory.W, "default", "on");
            out.writeAttribute("w", XmlWriterFactory.W, "styleId", "Normal");
            HyperlinkProps.empty(out, "name", "Normal");
            out.writeEndElement();
        } else {
            styles.write(out);
        }
        out.writeEndElement();
        docProperties.write(out);
        out.writeStartElement("w", "body", XmlWriterFactory.W);
        body.write(out);
        out.writeEndElement();
        // Closes w:wordDocument after w:body. The flush pushes buffered output to the underlying
        // stream, since the writer is not closed here.
        out.writeEndElement();
        out.writeEndDocument();
        out.flush();
    }
}
