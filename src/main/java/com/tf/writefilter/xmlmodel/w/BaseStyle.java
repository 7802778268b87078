package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A style of the stylesheet (w:style): its name, its id, the style it is
 * based on (\sbasedon) and the style of the next paragraph (\snext).
 */
public abstract class BaseStyle extends XmlModel {

    private String name;
    private String styleId;
    /** \sbasedon */
    private BaseStyle basedOn;
    /** \snext */
    private BaseStyle next;
    /** The document's default style of its type (\s0). */
    private boolean defaultStyle;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setBasedOn(BaseStyle basedOn) {
        this.basedOn = basedOn;
    }

    public void setNext(BaseStyle next) {
        this.next = next;
    }

    public void setDefault(boolean defaultStyle) {
        this.defaultStyle = defaultStyle;
    }

    /** The w:type of the style: paragraph or character. */
    protected abstract String getType();

    /** Writes the style's w:pPr and w:rPr. */
    protected abstract void writeProperties(XMLStreamWriter out) throws XMLStreamException;

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "style", XmlWriterFactory.W);
        HyperlinkProps.attribute(out, "type", getType());
        // w:default is written only for the default style of its type.
        if (defaultStyle) {
            HyperlinkProps.attribute(out, "default", "on");
        }
        HyperlinkProps.attribute(out, "styleId", styleId);
        HyperlinkProps.empty(out, "name", name);
        // The based-on and next styles are written by their ids, so those ids must be set before
        // this style is written.
        if (basedOn != null) {
            HyperlinkProps.empty(out, "basedOn", basedOn.getStyleId());
        }
        if (next != null) {
            HyperlinkProps.empty(out, "next", next.getStyleId());
        }
        writeProperties(out);
        out.writeEndElement();
    }
}
