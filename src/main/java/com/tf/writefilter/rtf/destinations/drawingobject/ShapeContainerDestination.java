package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.Drawing;
import com.tf.drawing.DrawingImpl;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.drawing.DrawingShape;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.GroupDestination;
import com.tf.writefilter.rtf.destinations.ParentDestination;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

/**
 * DrawingObject의 최상위 destination.<br>
 * The shape properties are read by ShapePropertiesDestination.
 */
public class ShapeContainerDestination
    extends Destination
    implements DrawingObjectParent {

    private ParentDestination parentDestination;

    private boolean isGroup;
    private DrawingObject shapeProps;
    private VmlTextBox textBox;

    /**
     * Public constructor takes a reader reference as parameter.
     *
     * @param   reader  reader
     * @param   parent  the destination that receives the drawing
     * @param   isGroup passed on to the shape properties and the drawing shape
     */
    public ShapeContainerDestination(RTFReader reader, ParentDestination parent, boolean isGroup) {

        super(reader);

        // set the parent of this destination
        this.parentDestination = parent;
        this.isGroup = isGroup;
        // The drawing takes its shape from the parent, so the properties read later apply to that
        // shape.
        DrawingImpl drawing = new DrawingImpl();
        drawing.setShape(parent.getShape());
        shapeProps = new DrawingObject(drawing);
    }

    /**
     * Text in this destination is ignored.
     * @param text - Specifies the text.
     */
    public void handleText(String text) {
    }

    /**
     * Handles the control word found in the current token in the RTF file.
     * @param word - Specifies the current control word to handle.
     *
     * @return true to indicate that the control word has been handled;
     *         false otherwise.
     */
    public boolean handleControlWord(ControlWord word) {

        switch (word.getCode()) {
            // Both codes start the same properties destination, which fills this container's
            // shapeProps and receives the isGroup flag.
            case 1105:
            case 1109:
                getReader().startDestination(new ShapePropertiesDestination(getReader(), isGroup, this));
                return true;

            case 1111:
                getReader().pushDestination(new GroupDestination(getReader()));
                return true;
        }

        // default handling.
        return false;
    }


    /**
     * Handles the control word with the specified parameter found in the
     * current token in the RTF file.
     * @param word - Specifies the current control word found in the current
     *		         token in the RTF file.
     * @param param - Specifies the control word parameter found in the
     * 		          current token in the RTF file.
     *
     * @return true to indicate that the control word with its parameter has
     *         been handled; false otherwise.
     */
    public boolean handleControlWordParam(ControlWord word, int param) {

        return false;
    }


    /**
     * Called by the reader when entering a new group in the RTF file.
     */
    public void onEnterGroup() {
    }


    /**
     * Called by the reader when leaving the current group in the RTF file.
     */
    public void onExitGroup() {

        // On group end the drawing is wrapped in a DrawingShape whose id string is the drawing's
        // numeric id, for example 1025 becomes "1025".
        Drawing prop = shapeProps.getDrawing();
        DrawingShape drawingShape = new DrawingShape(prop, Long.toString(prop.getId()), isGroup);
        // Without a text box the shape is added bare.
        if (textBox != null) {
            drawingShape.setTextBox(textBox);
        }
        parentDestination.addDrawing(drawingShape);

        // Debug output only; it does not affect the result.
        if (DebugLog.ENABLED) {
            System.out.println(prop);
        }
    }


    public void onBeginText() {
    }


    public void onEndText() {
    }


    public void acceptTextBox(VmlTextBox textbox) {
        // A later text box replaces an earlier one, so only the last is attached.
        this.textBox = textbox;
    }

    public DrawingObject getShapeProps() {

        return this.shapeProps;
    }

    public ParentDestination getParentDestination() {

        return parentDestination;
    }
}
