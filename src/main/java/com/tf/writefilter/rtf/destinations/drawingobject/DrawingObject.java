package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.Drawing;
import com.tf.drawing.FillProperties;
import com.tf.drawing.LineStyle;
import com.tf.drawing.ShadowStyle;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextFormat;
import com.tf.writefilter.drawing.DrawingBounds;
import com.tf.writefilter.drawing.DrawingFlag;
import com.tf.writefilter.drawing.DrawingProperties;
import com.tf.writefilter.drawing.DrawingType;
import com.tf.writefilter.drawing.PathProperties;
import com.tf.writefilter.drawing.TextBoxProperties;
import com.tf.writefilter.rtf.drawing.CoordinateList;
import com.tf.writefilter.rtf.drawing.VmlPathEncoder;

import java.util.Hashtable;

/**
 * A shape being read: its drawing and the property objects the shape
 * destinations fill (fill, line, shadow, place, text box, bounds, path).
 * The property objects are hung on the drawing, where the VML writer finds them.
 */
public class DrawingObject {

    /**
     * Null only when the protected constructor ran on an object that is not a Drawing.
     */
    private Drawing drawing;
    private FillProperties fillProps = new FillProperties();
    private LineStyle lineProps = new LineStyle();
    private ShadowStyle shadowProps = new ShadowStyle();
    private PathProperties pathProps = new PathProperties();
    private DrawingProperties placement = new DrawingProperties();
    private TextBoxProperties textBoxProps = new TextBoxProperties();
    private TextFormat textFormat = new TextFormat();
    /** A picture's size in twips; a group child's place in its group (relLeft .. relBottom). */
    private DrawingBounds bounds = new DrawingBounds();
    /** The coordinates a group gives its children (groupLeft .. groupBottom). */
    private DrawingBounds groupBounds = new DrawingBounds();
    private DrawingFlag flag = new DrawingFlag();
    /** Properties kept as read, by their type. */
    private Hashtable keptProperties = new Hashtable();
    /**
     * Both stay null until set, and only rebuildDrawing writes a path from them.
     */
    private CoordinateList points;
    private CoordinateList segments;

    public DrawingObject(Drawing drawing) {
        this.drawing = drawing;
        attach();
    }

    /** For a shape that is its own drawing object; its parts are not hung on it. */
    protected DrawingObject() {
        // attach is not called here, so the property objects of a shape that is its own drawing
        // object are not hung on it.
        if (this instanceof Drawing) {
            drawing = (Drawing) this;
        }
    }

    /**
     * Hangs the same objects on every call, so changes made through the getters show on the
     * drawing. The text format, flag and kept properties are never hung on it.
     */
    private void attach() {
        drawing.setData(pathProps);
        drawing.setProperty(DrawingType.KEY_FILL, fillProps);
        drawing.setProperty(DrawingType.KEY_POSITION, placement);
        drawing.setProperty(DrawingType.KEY_LINE, lineProps);
        drawing.setProperty(DrawingType.KEY_TEXT_BOX, textBoxProps);
        drawing.setProperty(DrawingType.KEY_BOUNDS, bounds);
        drawing.setProperty(DrawingType.KEY_GROUP_BOUNDS, groupBounds);
        drawing.setProperty(DrawingType.KEY_SHADOW, shadowProps);
    }

    public Drawing getDrawing() {
        return drawing;
    }

    /** The drawing, as the geometry readers ask for it. */
    public Drawing getShape() {
        return drawing;
    }

    /** The id of the drawing among the document's drawings. */
    public long getShapeId() {
        return drawing.getShapeId();
    }

    public DrawingBounds getBounds() {
        return bounds;
    }

    public DrawingBounds getGroupBounds() {
        return groupBounds;
    }

    /** Position and wrapping. */
    public DrawingProperties getDrawingProperties() {
        return placement;
    }

    /** Position and wrapping, as the shape keywords (\shpbx..., \shpby...) set them. */
    public DrawingProperties getPlacement() {
        // The same object as getDrawingProperties.
        return placement;
    }

    public FillProperties getFillProps() {
        return fillProps;
    }

    public LineStyle getLineProps() {
        return lineProps;
    }

    public ShadowStyle getShadowProps() {
        return shadowProps;
    }

    public PathProperties getPathProps() {
        return pathProps;
    }

    public TextBoxProperties getTextBoxProps() {
        return textBoxProps;
    }

    public TextFormat getTextFormat() {
        return textFormat;
    }

    public DrawingFlag getFlag() {
        return flag;
    }

    public Hashtable getKeptProperties() {
        return keptProperties;
    }

    /** The shape-level properties: picture, crop, layout. */
    public ShapeProperties getShapeProperties() {
        return drawing.getLayout();
    }

    /**
     * The same object as getShapeProperties: the drawing's layout.
     */
    public ShapeProperties getLayout() {
        return drawing.getLayout();
    }

    /** geoLeft. */
    public void setGeoLeft(int geoLeft) {
        pathProps.setGeoLeft(geoLeft);
    }

    /** geoTop. */
    public void setGeoTop(int geoTop) {
        pathProps.setGeoTop(geoTop);
    }

    /** geoRight. */
    public void setGeoRight(int geoRight) {
        pathProps.setGeoRight(geoRight);
    }

    /** geoBottom. */
    public void setGeoBottom(int geoBottom) {
        pathProps.setGeoBottom(geoBottom);
    }

    /** pVerticies: the points of the path. */
    public void setPoints(CoordinateList points) {
        this.points = points;
    }

    /** pSegmentInfo: the segments of the path. */
    public void setSegments(CoordinateList segments) {
        this.segments = segments;
    }

    /** Hangs the property objects on the drawing again and writes the path from its points and segments. */
    public void rebuildDrawing() {
        // A shape that is its own drawing object has nothing to rehang or rewrite.
        if (drawing == this) {
            return;
        }
        // Overwrites whatever the drawing holds under these keys with this object's parts.
        attach();
        // With no points no path is written, and any path set earlier stays.
        if (points != null) {
            if (segments != null) {
                pathProps.setPath(VmlPathEncoder.encodePath(points, segments));
            } else {
                // without segments the points make one open line
                int count = points.getCount();
                // Five points give {0x4000, 4, 0x8000}. Fewer than two points give an empty
                // segment list.
                int[] lines = count > 1 ? new int[] { 0x4000, count - 1, 0x8000 } : new int[0];
                pathProps.setPath(VmlPathEncoder.encodePath(points, new CoordinateList(0, lines)));
            }
        }
    }
}
