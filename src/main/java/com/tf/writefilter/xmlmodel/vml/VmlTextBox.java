package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;
import com.tf.writefilter.xmlmodel.wx.PropertyCursor;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The text of a text box: v:textbox holding w:txbxContent with the story's
 * paragraphs and tables.
 */
public class VmlTextBox extends XmlModel {

    private PropertyCursor content;

    /** The story's blocks. */
    public void setContent(PropertyCursor content) {
        this.content = content;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("v", "textbox", XmlWriterFactory.V);
        out.writeStartElement("w", "txbxContent", XmlWriterFactory.W);
        if (content != null) {
            content.write(out);
        }
        out.writeEndElement();
        out.writeEndElement();
    }
}
