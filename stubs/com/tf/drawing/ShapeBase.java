/*
 * Forwards every Drawing call to a private DrawingImpl, so a group shape keeps the same state as a
 * plain drawing while also being a DrawingObject.
 */
package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the base of a shape that holds
 * other shapes. It is a Drawing, and (as the filter's group destination hands
 * it out where a drawing object is asked for) also the filter's DrawingObject.
 */

import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObject;

import java.awt.Insets;
import java.awt.Point;

public abstract class ShapeBase extends DrawingObject implements Drawing {

    private final DrawingImpl state = new DrawingImpl();

    public long getId() {
        return state.getId();
    }

    public void setId(long id) {
        state.setId(id);
    }

    public long getShapeId() {
        return state.getShapeId();
    }

    public void setShapeId(long shapeId) {
        state.setShapeId(shapeId);
    }

    public int getShapeType() {
        return state.getShapeType();
    }

    public void setShapeType(int shapeType) {
        state.setShapeType(shapeType);
    }

    public int getType() {
        return state.getType();
    }

    public DrawingLayer getContainer() {
        return state.getContainer();
    }

    public void setContainer(DrawingLayer container) {
        state.setContainer(container);
    }

    public void setShape(ShapeBase group) {
        state.setShape(group);
        if (group instanceof GroupShape) {
            // the state registered itself; the child is this shape
            ShapeList children = ((GroupShape) group).getChildren();
            // ShapeList.add skips a shape that is already in the list, so calling setShape again
            // with the same group does not list this shape twice.
            children.remove(state);
            children.add(this);
        }
    }

    public Object getData() {
        return state.getData();
    }

    public void setData(Object data) {
        state.setData(data);
    }

    public Object getProperty(int key) {
        return state.getProperty(key);
    }

    public void setProperty(int key, Object value) {
        state.setProperty(key, value);
    }

    public ShapeProperties getLayout() {
        return state.getLayout();
    }

    public void setAnchor(AnchorBinding anchor) {
        state.setAnchor(anchor);
    }

    public Insets getWrapInsets() {
        return state.getWrapInsets();
    }

    public void setDivisionPoints(Point[] points) {
        state.setDivisionPoints(points);
    }

    public double getRotation() {
        return state.getRotation();
    }

    public void setRotation(double rotation) {
        state.setRotation(rotation);
    }

    public boolean isHyperlinkEnabled() {
        return state.isHyperlinkEnabled();
    }

    public void setHyperlinkEnabled(boolean flipVertical) {
        state.setHyperlinkEnabled(flipVertical);
    }

    public boolean isPolygonEnabled() {
        return state.isPolygonEnabled();
    }

    public void setPolygonEnabled(boolean flipHorizontal) {
        state.setPolygonEnabled(flipHorizontal);
    }

    public boolean isWrapPolygonEnabled() {
        return state.isWrapPolygonEnabled();
    }

    public void setWrapPolygonEnabled(boolean behindDocument) {
        state.setWrapPolygonEnabled(behindDocument);
    }

    public boolean isRotationLocked() {
        return state.isRotationLocked();
    }

    public void setRotationLocked(boolean hidden) {
        state.setRotationLocked(hidden);
    }

    public void setAspectRatioLocked(boolean locked) {
        state.setAspectRatioLocked(locked);
    }

    public void setPositionLocked(boolean lockAgainstGrouping) {
        state.setPositionLocked(lockAgainstGrouping);
    }

    public void setAdjustValue(int index, int value) {
        state.setAdjustValue(index, value);
    }
}
