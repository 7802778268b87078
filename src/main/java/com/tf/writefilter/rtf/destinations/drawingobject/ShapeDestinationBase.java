package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.DrawingImpl;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

/**
 * Base class for destinations that read a shape's properties.
 */
public abstract class ShapeDestinationBase extends Destination {

    /** current object.
     */
    protected DrawingObject shapeProps;

    protected boolean isGroup;


    /**
     * MODE and FLAG constants give the 0 and 1 parameter values readable names.
     */
    protected static final int MODE_OFF = 0;
    protected static final int MODE_ON = 1;

    protected static final int FLAG_OFF = 0;
    protected static final int FLAG_ON = 1;

    /**
     * -1 marks a z-order or id that was never read.
     */
    protected static final int NO_Z_ORDER = -1;
    protected static final int NO_ID = -1;

    /** shape type read from the properties, used when the shape is placed. */
    protected int zOrder = NO_Z_ORDER;

    /** flag that indicates if flag value is set. */
    protected boolean inMainText = false;


    /**
     * Creates its own DrawingImpl-backed object, so nothing is shared with a caller.
     */
    public ShapeDestinationBase(RTFReader reader, boolean isGroup) {

        super(reader);

        this.isGroup = isGroup;

        // create instance of current object to specify properties as generated.
        DrawingImpl drawing = new DrawingImpl();
        shapeProps = new DrawingObject(drawing);
    }

    /**
     * Shares the given DrawingObject, so every property read here lands in the caller's object.
     */
    public ShapeDestinationBase(RTFReader reader, boolean isGroup, DrawingObject data) {

        super(reader);

        this.isGroup = isGroup;

        shapeProps = data;
    }


    /**
     * Called by the reader when leaving the current group in the RTF file.
     */
    public void onExitGroup() {

    }


}
