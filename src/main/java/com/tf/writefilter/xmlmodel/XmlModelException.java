package com.tf.writefilter.xmlmodel;

/**
 * Thrown where the model can't be written.
 */
public class XmlModelException extends Exception {

    public XmlModelException(String message) {
        super(message);
    }
}
