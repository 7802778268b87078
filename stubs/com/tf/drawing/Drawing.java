package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): a shape of the drawing model
 * (its ids, type, container, parent group, anchor, geometry and the property
 * objects the filter hangs on it).
 */

import java.awt.Insets;
import java.awt.Point;

public interface Drawing {

    /** The id that RTF gives the shape (\shplid). */
    long getId();

    void setId(long id);

    /** The id the shape has among the drawings of the document. */
    long getShapeId();

    void setShapeId(long shapeId);

    /** The shape type (msosptRectangle 1, msosptEllipse 3, msosptLine 20, msosptPictureFrame 75, ...). */
    int getShapeType();

    void setShapeType(int shapeType);

    /** The shape type, as the geometry code asks for it. */
    int getType();

    /** The layer (main document or header) that holds the shape. */
    DrawingLayer getContainer();

    void setContainer(DrawingLayer container);

    /** The group the shape belongs to; setting it makes the shape one of the group's children. */
    void setShape(ShapeBase group);

    /** The shape's bounds as the filter keeps them. */
    Object getData();

    void setData(Object data);

    /** A property object kept under a key. */
    Object getProperty(int key);

    void setProperty(int key, Object value);

    /** The shape-level properties (anchor, picture, layout). */
    ShapeProperties getLayout();

    /** Where the shape sits inside its group. */
    void setAnchor(AnchorBinding anchor);

    /** Distances of the text wrapped around the shape. */
    Insets getWrapInsets();

    /** The points of the wrap polygon. */
    void setDivisionPoints(Point[] points);

    /** Rotation in degrees. */
    double getRotation();

    void setRotation(double rotation);

    /** Flipped vertically. */
    boolean isHyperlinkEnabled();

    void setHyperlinkEnabled(boolean flipVertical);

    /** Flipped horizontally. */
    boolean isPolygonEnabled();

    void setPolygonEnabled(boolean flipHorizontal);

    /** The shape lies behind the text. */
    boolean isWrapPolygonEnabled();

    void setWrapPolygonEnabled(boolean behindDocument);

    /** The shape is hidden. */
    boolean isRotationLocked();

    void setRotationLocked(boolean hidden);

    void setAspectRatioLocked(boolean locked);

    void setPositionLocked(boolean lockAgainstGrouping);

    /** One of the shape's adjust values (adjustValue .. adjust10Value). */
    void setAdjustValue(int index, int value);
}
