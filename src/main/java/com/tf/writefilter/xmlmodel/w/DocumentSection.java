/*
 * Holds a paragraph style's paragraph formatting and character formatting, and writes them through
 * writeProperties, paragraph part first; a part never set is left out.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A paragraph style (\s): the paragraph formatting (w:pPr) and the character
 * formatting (w:rPr) it gives a paragraph.
 */
public class DocumentSection extends BaseStyle {

    private SectionProperties properties;
    private HyperlinkProps runProperties;

    public void setProperties(SectionProperties properties) {
        this.properties = properties;
    }

    public SectionProperties getProperties() {
        return properties;
    }

    public void setRunProperties(HyperlinkProps runProperties) {
        this.runProperties = runProperties;
    }

    /**
     * The kind of style, given as "paragraph".
     */
    protected String getType() {
        return "paragraph";
    }

    protected void writeProperties(XMLStreamWriter out) throws XMLStreamException {
        // The paragraph formatting (w:pPr) goes before the character formatting (w:rPr).
        if (properties != null) {
            properties.write(out);
        }
        if (runProperties != null) {
            runProperties.write(out);
        }
    }
}
