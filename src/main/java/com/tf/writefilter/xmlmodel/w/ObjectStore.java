package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A set of model parts, each held once, written in the order they came.
 */
public class ObjectStore extends XmlModel {

    private final ArrayList items = new ArrayList();

    public void add(XmlModel item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    public int size() {
        return items.size();
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        for (int i = 0; i < items.size(); i++) {
            ((XmlModel) items.get(i)).write(out);
        }
    }
}
