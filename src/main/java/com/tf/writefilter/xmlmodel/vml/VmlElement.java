package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.drawing.ImageRegistry;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A VML drawing element: a shape, a picture or a group. Written on its own it
 * is a w:pict holding the data of its pictures (w:binData) and then its VML;
 * inside a group only its VML is written.
 */
public abstract class VmlElement extends XmlModel {

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "pict", XmlWriterFactory.W);
        writeBinData(out);
        writeVml(out, false);
        out.writeEndElement();
    }

    /** Takes the pictures the element shows from the document's pictures. */
    public void resolveImages(ImageRegistry registry) {
    }

    /** Writes the data of the element's pictures (w:binData). */
    public void writeBinData(XMLStreamWriter out) throws XMLStreamException {
    }

    /** Writes the VML of the element; inGroup: it is a child of a v:group. */
    public abstract void writeVml(XMLStreamWriter out, boolean inGroup) throws XMLStreamException;
}
