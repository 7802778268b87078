package com.tf.writefilter.xmlmodel.o;

import com.tf.ole.compatibility.OlePool;
import com.tf.ole.compatibility.OleTextConverter;
import com.tf.writefilter.xmlmodel.BinaryCodec;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * An embedded OLE object (\object): w:object holding the object's data
 * (\objdata, as w:binData) and o:OLEObject with the object's kind, its class
 * (\objclass) and the shape that shows it. The value is the id of that shape
 * (the object's \result picture).
 */
public class ObjectModel extends XmlModel {

    private String objectType = "Embed";
    private String className;
    private String dataId;
    private byte[] data;

    /** "Embed" (\objemb) or "Link". */
    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    /** The object's class, its ProgID (\objclass). */
    public void setClassName(String className) {
        this.className = className;
    }

    /** The key of the object's data (\objdata) in the document's object pool. */
    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    /** Takes the object's data from the document's object pool. */
    public void resolveData(OlePool pool) {
        if (dataId != null && pool.get(dataId) instanceof OleTextConverter) {
            data = ((OleTextConverter) pool.get(dataId)).getData();
        }
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "object", XmlWriterFactory.W);
        if (data != null && data.length > 0) {
            out.writeStartElement("w", "binData", XmlWriterFactory.W);
            out.writeAttribute("w", XmlWriterFactory.W, "name", "oledata.mso");
            out.writeCharacters(BinaryCodec.encode(data));
            out.writeEndElement();
        }
        out.writeEmptyElement("o", "OLEObject", XmlWriterFactory.O);
        out.writeAttribute("Type", objectType);
        if (className != null && className.length() > 0) {
            out.writeAttribute("ProgID", className.trim());
        }
        if (getValue() != null) {
            out.writeAttribute("ShapeID", "_x0000_i" + getValue());
        }
        out.writeAttribute("DrawAspect", "Content");
        out.writeAttribute("ObjectID", "_" + getObjectId());
        out.writeEndElement();
    }
}
