package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A paragraph (w:p): its properties, then its runs and marks.
 */
public class DrawingProperties extends Paragraph {

    private SectionProperties properties;
    private final ArrayList children = new ArrayList();

    public void setProperties(SectionProperties properties) {
        this.properties = properties;
    }

    public SectionProperties getProperties() {
        return properties;
    }

    /** Adds a run. */
    public void add(ContentContainer run) {
        children.add(run);
    }

    /** Adds another part: a bookmark or comment mark, a hyperlink. */
    public void add(XmlModel part) {
        children.add(part);
    }

    /** Takes a run out again: the begin run of a SYMBOL field that becomes a w:sym. */
    public void remove(XmlModel part) {
        children.remove(part);
    }

    public int getChildCount() {
        return children.size();
    }

    public XmlModel getFirstChild() {
        return children.isEmpty() ? null : (XmlModel) children.get(0);
    }

    public XmlModel getLastChild() {
        return children.isEmpty() ? null : (XmlModel) children.get(children.size() - 1);
    }

    /** The run being filled: the last child where it is a run. */
    public XmlModel getContent() {
        return getLastChild();
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "p", XmlWriterFactory.W);
        if (properties != null) {
            properties.write(out);
        }
        for (int i = 0; i < children.size(); i++) {
            ((XmlModel) children.get(i)).write(out);
        }
        out.writeEndElement();
    }
}
