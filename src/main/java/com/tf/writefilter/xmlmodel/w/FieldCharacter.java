package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A field character (w:fldChar): 0 begins a field, 1 separates its
 * instruction from its result, 2 ends it.
 */
public class FieldCharacter extends XmlModel {

    /**
     * Indexed by type, so a type outside 0..2 throws when written.
     */
    private static final String[] TYPES = { "begin", "separate", "end" };

    private final int type;
    private boolean locked;
    private String fieldData;

    public FieldCharacter(int type) {
        this.type = type;
    }

    /** \fldlock: the field is locked, its result is not to be updated. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** \datafield: the field's binary data (a form field's), base64. */
    public void setFieldData(String base64) {
        fieldData = base64;
    }

    /** Called at the end of a HYPERLINK instruction: the field is a hyperlink. */
    public void finishHyperlink() {
        // a HYPERLINK field is written as any other: its instruction names the target
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        // Without field data the element is empty. With data it is opened so that w:fldData can
        // nest inside, and the second end in the last branch closes it.
        if (fieldData == null) {
            out.writeEmptyElement("w", "fldChar", XmlWriterFactory.W);
        } else {
            out.writeStartElement("w", "fldChar", XmlWriterFactory.W);
        }
        // The attributes must come before w:fldData starts. An attribute written after a child
        // element has begun is not accepted.
        HyperlinkProps.attribute(out, "fldCharType", TYPES[type]);
        if (locked) {
            HyperlinkProps.attribute(out, "fldLock", "on");
        }
        if (fieldData != null) {
            out.writeStartElement("w", "fldData", XmlWriterFactory.W);
            out.writeCharacters(fieldData);
            out.writeEndElement();
            out.writeEndElement();
        }
    }
}
