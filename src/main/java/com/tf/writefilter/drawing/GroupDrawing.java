/*
 * Writes a group of shapes as a VML v:group element. Children are added in order through
 * addElement. resolveImages and writeBinData pass each call on to every child in that order.
 * writeVml writes the group's id, style and coordinate space, then each child with inGroup set,
 * and the wrap only for a group that is not itself inside a group.
 */
package com.tf.writefilter.drawing;

import com.tf.drawing.Drawing;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;
import com.tf.writefilter.xmlmodel.vml.VmlElement;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import java.util.ArrayList;

/**
 * A group of shapes written as v:group: its place, the coordinates it gives
 * its children (coordorigin, coordsize: groupLeft .. groupBottom) and the
 * children.
 */
public class GroupDrawing extends VmlElement {

    private final Drawing drawing;
    private final String shapeId;
    private final ArrayList elements = new ArrayList();

    public GroupDrawing(Drawing drawing, String shapeId) {
        this.drawing = drawing;
        this.shapeId = shapeId;
    }

    public void addElement(VmlElement element) {
        elements.add(element);
    }

    public void resolveImages(ImageRegistry registry) {
        for (int i = 0; i < elements.size(); i++) {
            ((VmlElement) elements.get(i)).resolveImages(registry);
        }
    }

    public void writeBinData(XMLStreamWriter out) throws XMLStreamException {
        for (int i = 0; i < elements.size(); i++) {
            ((VmlElement) elements.get(i)).writeBinData(out);
        }
    }

    public void writeVml(XMLStreamWriter out, boolean inGroup) throws XMLStreamException {
        out.writeStartElement("v", "group", XmlWriterFactory.V);
        // The id is left out when shapeId is null, empty or "0"; for example, shapeId "12" gives
        // id "_x0000_s12".
        if (shapeId != null && shapeId.length() > 0 && !"0".equals(shapeId)) {
            out.writeAttribute("id", "_x0000_s" + shapeId);
        }
        out.writeAttribute("style", DrawingShape.styleOf(drawing, false, inGroup, true));
        DrawingBounds coordinates = (DrawingBounds) drawing.getProperty(DrawingType.KEY_GROUP_BOUNDS);
        PathProperties path = (PathProperties) drawing.getData();
        // Given group bounds take precedence; otherwise the drawing's path rectangle is used, so
        // left 100, top 50, width 2000 and height 1000 give coordorigin "100,50" and coordsize
        // "2000,1000". With neither, both attributes are omitted.
        if (coordinates != null && coordinates.isGiven()) {
            out.writeAttribute("coordorigin", coordinates.getLeft() + "," + coordinates.getTop());
            out.writeAttribute("coordsize", coordinates.getWidth() + "," + coordinates.getHeight());
        } else if (path != null) {
            out.writeAttribute("coordorigin", path.getLeft() + "," + path.getTop());
            out.writeAttribute("coordsize", path.getWidth() + "," + path.getHeight());
        }
        // Each child is written as inside a group, so a nested GroupDrawing writes no wrap of its
        // own.
        for (int i = 0; i < elements.size(); i++) {
            ((VmlElement) elements.get(i)).writeVml(out, true);
        }
        // Only a top-level group writes its wrap, after the children and before the element
        // closes.
        if (!inGroup) {
            DrawingShape.writeWrap(out, drawing);
        }
        out.writeEndElement();
    }
}
