/*
 * Keeps every Drawing value in plain fields with no checks, with three exceptions: setShape also
 * adds this shape to a GroupShape's children, setProperty drops a null value and keeps any earlier
 * value under that key, and applyGeometry keeps one ArrayProperty per id, so a later one replaces
 * an earlier one.
 */
package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): a shape that holds its own state.
 */

import java.awt.Insets;
import java.awt.Point;
import java.util.Hashtable;

public class DrawingImpl implements Drawing {

    private long id;
    private long shapeId;
    private int shapeType;
    private DrawingLayer container;
    private ShapeBase group;
    private Object data;
    private Hashtable properties = new Hashtable();
    private ShapeProperties layout = new ShapeProperties();
    private AnchorBinding anchor;
    private Insets wrapInsets = new Insets(0, 0, 0, 0);
    private Point[] wrapPolygon;
    private double rotation;
    private boolean flipVertical;
    private boolean flipHorizontal;
    private boolean behindDocument;
    private boolean hidden;
    private boolean aspectRatioLocked;
    private boolean lockAgainstGrouping;
    private int[] adjustValues = new int[10];
    private Hashtable geometry = new Hashtable();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShapeId() {
        return shapeId;
    }

    public void setShapeId(long shapeId) {
        this.shapeId = shapeId;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public int getType() {
        return shapeType;
    }

    public DrawingLayer getContainer() {
        return container;
    }

    public void setContainer(DrawingLayer container) {
        this.container = container;
    }

    public void setShape(ShapeBase group) {
        this.group = group;
        if (group instanceof GroupShape) {
            ((GroupShape) group).getChildren().add(this);
        }
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getProperty(int key) {
        return properties.get(new Integer(key));
    }

    public void setProperty(int key, Object value) {
        if (value != null) {
            properties.put(new Integer(key), value);
        }
    }

    public ShapeProperties getLayout() {
        return layout;
    }

    public void setAnchor(AnchorBinding anchor) {
        this.anchor = anchor;
    }

    public Insets getWrapInsets() {
        return wrapInsets;
    }

    public void setDivisionPoints(Point[] points) {
        wrapPolygon = points;
    }

    public double getRotation() {
        return rotation;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public boolean isHyperlinkEnabled() {
        return flipVertical;
    }

    public void setHyperlinkEnabled(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    public boolean isPolygonEnabled() {
        return flipHorizontal;
    }

    public void setPolygonEnabled(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    public boolean isWrapPolygonEnabled() {
        return behindDocument;
    }

    public void setWrapPolygonEnabled(boolean behindDocument) {
        this.behindDocument = behindDocument;
    }

    public boolean isRotationLocked() {
        return hidden;
    }

    public void setRotationLocked(boolean hidden) {
        this.hidden = hidden;
    }

    public void setAspectRatioLocked(boolean locked) {
        aspectRatioLocked = locked;
    }

    public void setPositionLocked(boolean lockAgainstGrouping) {
        this.lockAgainstGrouping = lockAgainstGrouping;
    }

    public void setAdjustValue(int index, int value) {
        adjustValues[index] = value;
    }

    /** Keeps a geometry property (adjust handles, guides) given as an array. */
    public void applyGeometry(com.tf.drawing.filter.ArrayProperty property) {
        geometry.put(new Integer(property.getId()), property);
    }
}
