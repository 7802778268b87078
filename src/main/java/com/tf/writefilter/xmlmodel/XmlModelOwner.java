package com.tf.writefilter.xmlmodel;

import com.tf.writefilter.xmlmodel.w.XmlDocument;

/**
 * What holds a document's XML model.
 */
public interface XmlModelOwner {

    /**
     * The XML model of the document this object holds.
     */
    XmlDocument getXmlModel();
}
