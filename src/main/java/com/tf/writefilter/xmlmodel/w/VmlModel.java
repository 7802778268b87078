package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * An ActiveX control (\objocx) kept as a drawing shape: w:pict holding the
 * v:shape that shows it. The value is the id of that shape.
 */
public class VmlModel extends XmlModel {

    private int objectId;
    private String dataId;

    /** The id of the object this control stands for. */
    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getObjectId() {
        return objectId != 0 ? objectId : super.getObjectId();
    }

    /** The key of the control's data (\objdata) in the document's object pool. */
    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "pict", XmlWriterFactory.W);
        out.writeEmptyElement("v", "shape", XmlWriterFactory.V);
        out.writeAttribute("id", "_x0000_s" + (getValue() != null ? getValue() : Integer.toString(getObjectId())));
        out.writeEndElement();
    }
}
