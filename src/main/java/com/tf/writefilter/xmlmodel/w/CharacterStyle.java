package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A character style (\cs): the character formatting it gives a run (w:rPr).
 */
public class CharacterStyle extends BaseStyle {

    private HyperlinkProps runProperties;

    public void setRunProperties(HyperlinkProps runProperties) {
        this.runProperties = runProperties;
    }

    protected String getType() {
        return "character";
    }

    protected void writeProperties(XMLStreamWriter out) throws XMLStreamException {
        if (runProperties != null) {
            runProperties.write(out);
        }
    }
}
