package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * The margins (padding) of a table cell (w:tcMar): \clpadt, \clpadl, \clpadb, \clpadr with
 * their units \clpadft, \clpadfl, \clpadfb, \clpadfr (0: none, the row's default applies; 3: twips).
 */
public class CellMargins {

    /** One margin: its width and unit (0 none, 3 twips). */
    public static class Margin {
        private int width = 0;
        private int type = 0;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setType(int type) {
            this.type = type;
        }

        /** Whether the margin is given in twips (only then is it written). */
        boolean isSet() {
            return type == 3;
        }
    }

    public final Margin top = new Margin();
    public final Margin left = new Margin();
    public final Margin bottom = new Margin();
    public final Margin right = new Margin();

    /** Writes <w:tcMar>, or nothing if no margin is given in twips. */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        Margin[] margins = { top, left, bottom, right };
        String[] names = { "top", "left", "bottom", "right" };
        boolean any = false;
        for (int i = 0; i < margins.length; i++) {
            any |= margins[i].isSet();
        }
        if (!any) {
            return;
        }
        out.writeStartElement("w", "tcMar", XmlWriterFactory.W);
        for (int i = 0; i < margins.length; i++) {
            if (margins[i].isSet()) {
                WidthBefore.writeWidth(out, names[i], margins[i].width, 3);
            }
        }
        out.writeEndElement();
    }
}
