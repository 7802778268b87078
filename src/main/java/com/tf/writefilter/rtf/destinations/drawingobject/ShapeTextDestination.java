package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.drawing.ShapePropertyImpl;

/**
 * Reads one shape property group: a pushed name destination sets the name and the looked-up
 * property, and an image destination can be started on this object.
 */
public class ShapeTextDestination
    extends Destination {

    /** the drawing object. */
    private DrawingObjectParent parentShape;
    private DrawingObject shapeProps;
    private ShapePropertyImpl property;
    private String name;
    private StringBuffer textBuffer;

    public ShapeTextDestination(RTFReader reader, DrawingObjectParent parent) {

        super(reader);

        this.parentShape = parent;
        // shapeProps is taken from the parent once, at construction.
        this.shapeProps = parent.getShapeProps();
    }


    /**
     * Text in this destination is ignored.
     *
     * @param text the text.
     */
    public void handleText(String text) {
    }


    /**
     * handle control word.
     *
     * @param word the word to be handled.
     * @return true if parser consumed the given word, false otherwise.
     */
    public boolean handleControlWord(ControlWord word) {

        switch (word.getCode()) {
            case 1119:
                getReader().pushDestination(new ShapeNameDestination(getReader(), this));
                return true;

            case 1152:
                // ImageDestination gets this object, so it can read the name and property set by
                // the name destination.
                getReader().startDestination(new ImageDestination(getReader(), this));
                return true;

            default:
                return false;
        }
    }


    /**
     * handle control word.
     *
     * @param word the word to be handled.
     * @param param the parameter of the given word.
     * @return true if parser consumed the given word, false otherwise.
     */
    public boolean handleControlWordParam(ControlWord word, int param) {

        return false;
    }


    /**
     * a group is entered in rtf source document.
     */
    public void onEnterGroup() {
    }


    /**
     * a group has been left rtf source document.
     */
    public void onExitGroup() {
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }

    public DrawingObject getShapeProps() {

        return this.shapeProps;
    }

    public DrawingObjectParent getParentShape() {

        return parentShape;
    }

    /**
     * get the shape property that \sn names.
     *
     * @return the shape property.
     */
    public ShapePropertyImpl getProperty() {

        return property;
    }


    /**
     * set the shape property that \sn names.
     *
     * @param property the shape property.
     */
    public void setProperty(ShapePropertyImpl property) {

        this.property = property;
    }


    /**
     * get shape's name.
     *
     * @return the shape's name.
     */
    public String getName() {

        return name;
    }


    /**
     * set the shape's name.
     *
     * @param name the shape's name.
     */
    public void setName(String name) {

        this.name = name;
    }


    /**
     * set the shape text buffer.
     *
     * @param text the text.
     */
    public void setTextBuffer(String text) {

        // Replaces any earlier buffer. A null text throws NullPointerException from the
        // StringBuffer constructor.
        textBuffer = new StringBuffer(text);
    }

    /**
     * Single characters are dropped by this destination.
     */
    public void appendChar(int ch) {

    }

}
