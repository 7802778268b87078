package com.tf.writefilter.xmlmodel;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A part of the XML model: it writes itself as Word 2003 XML.
 */
public abstract class XmlModel {

    private static int lastObjectId = 0;

    private final int objectId = ++lastObjectId;
    private String value;
    private boolean joinNext;
    private boolean joinPrevious;

    /** A number that tells this part from every other of the run. */
    public int getObjectId() {
        return objectId;
    }

    /** A text value the part carries (its content or an attribute, as the part says). */
    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Set where the part is to be joined with the next when it is inserted into another document. */
    public void setJoinNext(boolean joinNext) {
        this.joinNext = joinNext;
    }

    /** Set where the part is to be joined with the previous when it is inserted into another document. */
    public void setJoinPrevious(boolean joinPrevious) {
        this.joinPrevious = joinPrevious;
    }

    /** Writes the part. */
    public abstract void write(XMLStreamWriter out) throws XMLStreamException;
}
