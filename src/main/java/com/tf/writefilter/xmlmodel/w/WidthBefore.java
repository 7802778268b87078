package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * The width before a row's first cell (\trftsWidthB, \trwWidthB): w:wBefore.
 * Types: 0 none, 1 auto, 2 percent (the width in whole percent), 3 twips.
 */
public class WidthBefore {

    private Integer type = Integer.valueOf(0);
    private int width = 0;

    public void setType(int type) {
        this.type = Integer.valueOf(type);
    }

    public Integer getType() {
        return type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Writes <w:wBefore/>. */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        writeWidth(out, "wBefore", width, type.intValue());
    }

    /**
     * Writes a width element w:name with w:w and w:type (0 nil, 1 auto, 2 pct, 3 dxa).
     * A percentage is given in whole percent and written in fiftieths of a percent.
     */
    static void writeWidth(XMLStreamWriter out, String name, int width, int type) throws XMLStreamException {
        String typeName;
        switch (type) {
            case 1: typeName = "auto"; width = 0; break;
            case 2: typeName = "pct"; width = width * 50; break;
            case 3: typeName = "dxa"; break;
            default: typeName = "nil"; width = 0; break;
        }
        writeWidth(out, name, width, typeName);
    }

    /** Writes a width element w:name with w:w as given and w:type typeName (nil, auto, pct, dxa). */
    static void writeWidth(XMLStreamWriter out, String name, int width, String typeName) throws XMLStreamException {
        out.writeEmptyElement("w", name, XmlWriterFactory.W);
        out.writeAttribute("w", XmlWriterFactory.W, "w", String.valueOf(width));
        out.writeAttribute("w", XmlWriterFactory.W, "type", typeName);
    }
}
