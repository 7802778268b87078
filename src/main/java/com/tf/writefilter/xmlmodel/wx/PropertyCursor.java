/*
 * Keeps a story's blocks in the order they were added and writes them by calling each block's own
 * write in turn, with no surrounding element.
 */
package com.tf.writefilter.xmlmodel.wx;

import com.tf.writefilter.xmlmodel.XmlModel;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The blocks of a story, in order: its paragraphs and tables.
 */
public class PropertyCursor extends XmlModel {

    private final ArrayList blocks = new ArrayList();

    public void add(XmlModel block) {
        // Null blocks are dropped, so size counts only real blocks and getFirst or getLast return
        // null only when the list is empty.
        if (block != null) {
            blocks.add(block);
        }
    }

    public int size() {
        return blocks.size();
    }

    public XmlModel get(int index) {
        return (XmlModel) blocks.get(index);
    }

    public XmlModel getFirst() {
        return blocks.isEmpty() ? null : (XmlModel) blocks.get(0);
    }

    public XmlModel getLast() {
        return blocks.isEmpty() ? null : (XmlModel) blocks.get(blocks.size() - 1);
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        // Blocks are written in insertion order.
        for (int i = 0; i < blocks.size(); i++) {
            ((XmlModel) blocks.get(i)).write(out);
        }
    }
}
