package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The width after a row's last cell (\trftsWidthA, \trwWidthA): w:wAfter.
 * Types: 0 none, 1 auto, 2 percent (the width in whole percent), 3 twips.
 */
public class WidthAfter {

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

    /** Writes <w:wAfter/>. */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        WidthBefore.writeWidth(out, "wAfter", width, type.intValue());
    }
}
