/*
 * Holds the path of the attached template and writes w:attachedTemplate only when a path is
 * present.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * \template: the path of the template attached to the document
 * (w:attachedTemplate in w:docPr).
 */
public class TextTarget extends XmlModel {

    private String templatePath;

    public void setText(String text) {
        templatePath = text;
    }

    /**
     * Null and "" both count as empty, but a path of only spaces is still written.
     */
    public boolean isEmpty() {
        return templatePath == null || templatePath.length() == 0;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        if (!isEmpty()) {
            out.writeEmptyElement("w", "attachedTemplate", XmlWriterFactory.W);
            out.writeAttribute("w", XmlWriterFactory.W, "val", templatePath);
        }
    }
}
