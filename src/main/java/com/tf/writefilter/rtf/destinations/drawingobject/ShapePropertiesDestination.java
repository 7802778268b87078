/*
 * Reads positioning, wrapping, id and bounds control words into the DrawingObject owned by its
 * parent shape destination, and on group exit rebuilds and places that drawing. When built with a
 * parent destination, it first offers each control word to a ShapeOptionsDestination and uses its
 * own switch only if that handler declines. Bounds arrive as edges: left and top are stored
 * directly, while right and bottom become width and height by subtracting them, so left and top
 * must be read first. At exit the drawing is placed either by its own layout or by the reader's
 * drawing state, depending on whether the parent destination's shape is a FloatingPosition.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.DrawingImpl;
import com.tf.drawing.GroupShape;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.drawing.DrawingProperties;
import com.tf.writefilter.drawing.FloatingPosition;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.ParentDestination;

/**
 * Destination that reads a shape's properties into its drawing object.
 */
public class ShapePropertiesDestination
    extends ShapeDestinationBase {

    /** the drawing object. */
    private DrawingObjectParent parentShape;
    /**
     * Set only by the four-argument constructor; null means every word goes straight to this
     * class's own switch.
     */
    private ShapeOptionsDestination childShapeHandler = null;
    /**
     * Cleared after the first option the handler accepts while the drawing is a GroupShape, so
     * rebuildDrawing runs at most once on that path.
     */
    private boolean firstPass = true; // a group drawing is rebuilt only once.

    public ShapePropertiesDestination(RTFReader reader,
                                      boolean isGroup,
                                      DrawingObjectParent parent) {

        // Shares the parent's DrawingObject instead of creating one, so each setting made here
        // lands on the shape the parent will emit.
        super(reader, isGroup,  parent.getShapeProps());
        this.parentShape = parent;
     }

    public ShapePropertiesDestination(RTFReader reader, boolean isGroup, DrawingObjectParent parent, ParentDestination parentDestination){
        this(reader, isGroup, parent);
        // The option handler is created with isGroup false and sends its output to the given
        // parent destination.
        childShapeHandler = new ShapeOptionsDestination(reader, parentDestination, false);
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
        // The option handler gets the first look; a word it consumes never reaches the switch
        // below.
        if(childShapeHandler != null){
            if(childShapeHandler.handleControlWord(word)){
                // For a group shape, only the first accepted option triggers a rebuild; later
                // accepted options skip it.
                if(shapeProps.getDrawing() instanceof GroupShape && firstPass == true){
                    shapeProps.rebuildDrawing();
                    firstPass = false;
                }
                return true;
            }
        }
        switch (word.getCode()) {

            case 1094:

                // Codes 1094, 1096 and 1097 set the horizontal reference to 2, 0 and 1, codes 1099
                // to 1101 set the vertical reference to 0, 1 and 2, and 1095 and 1098 mark the
                // horizontal or vertical position as ignored instead.
                shapeProps.getPlacement().setHorizontalRelative(2);
                return true;

            case 1095:

                shapeProps.getPlacement().setIgnoreMode(DrawingProperties.IGNORE_HORIZONTAL);
                return true;

            case 1096:

                shapeProps.getPlacement().setHorizontalRelative(0);
                return true;

            case 1097:

                shapeProps.getPlacement().setHorizontalRelative(1);
                return true;

            case 1098:

                shapeProps.getPlacement().setIgnoreMode(DrawingProperties.IGNORE_VERTICAL);
                return true;

            case 1099:

                shapeProps.getPlacement().setVerticalRelative(0);
                return true;

            case 1100:

                shapeProps.getPlacement().setVerticalRelative(1);
                return true;

            case 1101:

                shapeProps.getPlacement().setVerticalRelative(2);
                return true;

            case 1108:

                shapeProps.getTextBoxProps().setAnchorLocked(true);
                return true;

            case 1113:
                // Attribute and text destinations get the parent shape rather than this object, so
                // they reach the same DrawingObject through it.
                getReader().startDestination(new ShapeAttributeDestination(getReader(), parentShape));
                return true;

            case 1126:
                getReader().pushDestination(new ShapeTextDestination(getReader(), parentShape));
                return true;

        }

        return false;
    }


    /**
     * Handles the control word with the specified parameter found in the
     * current token in the RTF file.
     * @param word	Specifies the current control word to be handled.
     * @param param	Specifies the control word parameter.
     * @return true to indicate that the control word has been handled;
     *         false otherwise.
     */
    public boolean handleControlWordParam(ControlWord word, int param) {
        if(childShapeHandler != null){

            if(childShapeHandler.handleControlWordParam(word, param)){
                if(shapeProps.getDrawing() instanceof GroupShape && firstPass == true){
                    shapeProps.rebuildDrawing();
                    firstPass = false;
                }
                return true;
            }
        }
        switch (word.getCode()) {

            case 1093:

                if (DebugLog.ENABLED) {
                    DebugLog.check(shapeProps.getPathProps() != null, "shpbottom이 나오기 전에 shptop이 나오므로 WordClinetBounds는 null이면 안된다!", true);
                }
                // Bottom becomes a height by subtracting the top stored at that moment; e.g. top
                // 100 then bottom 400 gives height 300.
                shapeProps.getPathProps().setHeight(param - shapeProps.getPathProps().getTop());
                return true;

            case 1102:

                switch (param) {

                    case 0:
                        shapeProps.getTextBoxProps().setBelowText(false);
                    break;

                    case 1:
                        shapeProps.getTextBoxProps().setBelowText(true);
                    break;

                    // Any parameter other than 0 counts as below text, the same as 1.
                    default:
                        shapeProps.getTextBoxProps().setBelowText(true);
                    break;
                }
                return true;

            case 1103:

                // The mapping is inverted: parameter 1 (FLAG_ON) clears inMainText, and any other
                // value sets it.
                if (param == FLAG_ON) {
                    inMainText = false;
                } else {
                    inMainText = true;
                }
                return true;

            case 1106:

                shapeProps.getPathProps().setLeft(param);
                return true;

            case 1107:

                // The int parameter is widened to the drawing's long id, which container
                // destinations later turn into the drawing's name string.
                shapeProps.getDrawing().setId((long) param);
                return true;

            case 1110:

                if (DebugLog.ENABLED) {
                    DebugLog.check(shapeProps.getPathProps() != null, "shpright이 나오기 전에 shpleft이 나오므로 WordClinetBounds는 null이면 안된다!", true);
                }
                // Right edge minus the stored left; e.g. left 50 then right 250 gives width 200.
                shapeProps.getPathProps().setWidth(param - shapeProps.getPathProps().getLeft());
                return true;

            case 1112:

                shapeProps.getPathProps().setTop(param);
                return true;

            case 1114:

                // Values 0 to 3 are stored as the wrap side; any other value leaves it unchanged,
                // and the word still counts as handled.
                switch (param) {

                    case 0:
                        shapeProps.getTextBoxProps().setWrapSide(0);
                    break;

                    case 1:
                        shapeProps.getTextBoxProps().setWrapSide(1);
                    break;

                    case 2:
                        shapeProps.getTextBoxProps().setWrapSide(2);
                    break;

                    case 3:
                        shapeProps.getTextBoxProps().setWrapSide(3);
                    break;

                }
                return true;

            case 1115:

                // Parameters 1 to 5 map to wrap types 6, 1, 7, 2 and 5; other values leave the
                // wrap type unchanged and still return true.
                switch (param) {

                    case 1:
                        shapeProps.getTextBoxProps().setWrapType(6);
                    break;

                    case 2:
                        shapeProps.getTextBoxProps().setWrapType(1);
                    break;

                    case 3:
                        shapeProps.getTextBoxProps().setWrapType(7);
                    break;

                    case 4:
                        shapeProps.getTextBoxProps().setWrapType(2);
                    break;

                    case 5:
                        shapeProps.getTextBoxProps().setWrapType(5);
                    break;

                }
                return true;

            // The z-order is kept in this object and passed to placeShape at group exit; it stays
            // NO_Z_ORDER (-1) if never given.
            case 1116:

                // the shape type is kept until the shape is placed.
                zOrder = param;
                return true;

        }

        return false;
    }

    public void onEnterGroup() {
    }

    /**
     * Called by the reader when leaving the current group in the RTF file.
     */
    public void onExitGroup() {
        super.onExitGroup();

        // A plain DrawingImpl is rebuilt at each exit, while a GroupShape is rebuilt only through
        // the first-option path in the handlers.
        if (shapeProps.getDrawing() instanceof DrawingImpl) {

            shapeProps.rebuildDrawing();
        }

        // If the parent destination's shape is not a FloatingPosition, the drawing applies its own
        // layout placement; otherwise the reader's drawing state places it.
        if (parentShape.getParentDestination().getShape() instanceof FloatingPosition == false) {
            shapeProps.getDrawing().getLayout().getPlacement().apply(shapeProps.getDrawing());
        } else {

            // The last argument is true only when the parent destination is not a group child.
            getReader().getDrawingState().placeShape(shapeProps.getDrawing(), zOrder, !parentShape.getParentDestination().isGroupChild());
        }
    }


    public void onBeginText() {

    }


    public void onEndText() {

    }

    /**
     * Single characters are discarded.
     */
    public void appendChar(int b) {

    }


}
