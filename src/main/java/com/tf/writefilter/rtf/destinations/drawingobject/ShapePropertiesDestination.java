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
    private ShapeOptionsDestination textPathHandler = null;
    private boolean firstPass = true; // a group drawing is rebuilt only once.

    public ShapePropertiesDestination(RTFReader reader,
                                      boolean isGroup,
                                      DrawingObjectParent parent) {

        super(reader, isGroup,  parent.getShapeProps());
        this.parentShape = parent;
     }

    public ShapePropertiesDestination(RTFReader reader, boolean isGroup, DrawingObjectParent parent, ParentDestination parentDestination){
        this(reader, isGroup, parent);
        textPathHandler = new ShapeOptionsDestination(reader, parentDestination, false);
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
        if(textPathHandler != null){
            if(textPathHandler.handleControlWord(word)){
                if(shapeProps.getDrawing() instanceof GroupShape && firstPass == true){
                    shapeProps.rebuildDrawing();
                    firstPass = false;
                }
                return true;
            }
        }
        switch (word.getCode()) {

            case 1094:

                shapeProps.getFillStyle().setFillType(2);
                return true;

            case 1095:

                shapeProps.getFillStyle().setFillMode(DrawingProperties.MODE_FIRST);
                return true;

            case 1096:

                shapeProps.getFillStyle().setFillType(0);
                return true;

            case 1097:

                shapeProps.getFillStyle().setFillType(1);
                return true;

            case 1098:

                shapeProps.getFillStyle().setFillMode(DrawingProperties.MODE_SECOND);
                return true;

            case 1099:

                shapeProps.getFillStyle().setFillOpacity(0);
                return true;

            case 1100:

                shapeProps.getFillStyle().setFillOpacity(1);
                return true;

            case 1101:

                shapeProps.getFillStyle().setFillOpacity(2);
                return true;

            case 1108:

                shapeProps.getTextBoxProps().setEnabled(true);
                return true;

            case 1113:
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
        if(textPathHandler != null){

            if(textPathHandler.handleControlWordParam(word, param)){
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
                shapeProps.getPathProps().setHeight(param - shapeProps.getPathProps().getTop());
                return true;

            case 1102:

                switch (param) {

                    case 0:
                        shapeProps.getTextBoxProps().setWrapText(false);
                    break;

                    case 1:
                        shapeProps.getTextBoxProps().setWrapText(true);
                    break;

                    default:
                        shapeProps.getTextBoxProps().setWrapText(true);
                    break;
                }
                return true;

            case 1103:

                if (param == FLAG_ON) {
                    flagSet = false;
                } else {
                    flagSet = true;
                }
                return true;

            case 1106:

                shapeProps.getPathProps().setLeft(param);
                return true;

            case 1107:

                shapeProps.getDrawing().setId((long) param);
                return true;

            case 1110:

                if (DebugLog.ENABLED) {
                    DebugLog.check(shapeProps.getPathProps() != null, "shpright이 나오기 전에 shpleft이 나오므로 WordClinetBounds는 null이면 안된다!", true);
                }
                shapeProps.getPathProps().setWidth(param - shapeProps.getPathProps().getLeft());
                return true;

            case 1112:

                shapeProps.getPathProps().setTop(param);
                return true;

            case 1114:

                switch (param) {

                    case 0:
                        shapeProps.getTextBoxProps().setAlignment(0);
                    break;

                    case 1:
                        shapeProps.getTextBoxProps().setAlignment(1);
                    break;

                    case 2:
                        shapeProps.getTextBoxProps().setAlignment(2);
                    break;

                    case 3:
                        shapeProps.getTextBoxProps().setAlignment(3);
                    break;

                }
                return true;

            case 1115:

                switch (param) {

                    case 1:
                        shapeProps.getTextBoxProps().setVerticalAlignment(6);
                    break;

                    case 2:
                        shapeProps.getTextBoxProps().setVerticalAlignment(1);
                    break;

                    case 3:
                        shapeProps.getTextBoxProps().setVerticalAlignment(7);
                    break;

                    case 4:
                        shapeProps.getTextBoxProps().setVerticalAlignment(2);
                    break;

                    case 5:
                        shapeProps.getTextBoxProps().setVerticalAlignment(5);
                    break;

                }
                return true;

            case 1116:

                // the shape type is kept until the shape is placed.
                pendingType = param;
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

        if (shapeProps.getDrawing() instanceof DrawingImpl) {

            shapeProps.rebuildDrawing();
        }

        if (parentShape.getParentDestination().getShape() instanceof FloatingPosition == false) {
            shapeProps.getDrawing().getLayout().getPlacement().apply(shapeProps.getDrawing());
        } else {

            getReader().getDrawingState().placeShape(shapeProps.getDrawing(), pendingType, !parentShape.getParentDestination().isGroupChild());
        }
    }


    public void onBeginText() {

    }


    public void onEndText() {

    }

    public void appendChar(int b) {

    }


}
