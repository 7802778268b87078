package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A font of the font table (w:font).
 */
public class DestinationProperty extends XmlModel {

    private String name;
    private String alternateName;
    private String family;
    /**
     * 0 when \fcharset is absent, which is written as "00".
     */
    private int charset = 0;
    /**
     * -1 means \fprq was not given, and then no w:pitch is written.
     */
    private int pitch = -1;
    private PanoseProperty panose;

    /** The font's name, from the text of its entry. */
    public void setName(String name) {
        this.name = name;
    }

    /** \falt: the name of the font to use where this one is missing. */
    public void setAltName(String alternateName) {
        this.alternateName = alternateName;
    }

    public String getName() {
        return name;
    }

    /** \froman, \fswiss, ...: the family, as FontTableDestination names it. */
    public void setFamily(String family) {
        this.family = family;
    }

    /** \fcharset */
    public void setCharset(int charset) {
        this.charset = charset;
    }

    /** The character set that selects the font's code page (see CodePage.getCodePageName). */
    public int getCharset() {
        return charset;
    }

    /** \fprq: 0 fixed, 1 variable. */
    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    /** \panose */
    public void setPanose(PanoseProperty panose) {
        this.panose = panose;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "font", XmlWriterFactory.W);
        // w:name is always written; a null name becomes the empty string.
        out.writeAttribute("w", XmlWriterFactory.W, "name", name != null ? name : "");
        if (alternateName != null) {
            HyperlinkProps.empty(out, "altName", alternateName);
        }
        if (panose != null) {
            panose.write(out);
        }
        // Written as at least two upper-case hex digits. For example, 0 gives "00", 2 gives "02"
        // and 128 gives "80".
        String hex = Integer.toHexString(charset).toUpperCase();
        HyperlinkProps.empty(out, "charset", hex.length() < 2 ? "0" + hex : hex);
        if (family != null) {
            // Any family name outside these five is written as Auto.
            HyperlinkProps.empty(out, "family", family.equals("Roman") || family.equals("Swiss")
                    || family.equals("Modern") || family.equals("Script")
                    || family.equals("Decorative") ? family : "Auto");
        }
        if (pitch >= 0) {
            // Every pitch other than 0 is written as variable, 2 included.
            HyperlinkProps.empty(out, "pitch", pitch == 0 ? "fixed" : "variable");
        }
        out.writeEndElement();
    }
}
