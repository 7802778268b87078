/*
 * Reads one shape's control words into a new DrawingImpl and the property groups of its
 * DrawingObject, and on group exit wraps the shape in a DrawingShape for the parent destination.
 * Placement, text-box, line, shadow and path settings are written straight into property objects
 * fetched once in the constructor. Fill and line colour parts are held as separate integers and
 * only combined into colours at group exit, so their order in the group does not matter. A nested
 * text-box destination can supply a VmlTextBox, which is attached to the DrawingShape when
 * present.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.DrawingImpl;
import com.tf.drawing.DrawingListener;
import com.tf.drawing.FillProperties;
import com.tf.drawing.LineStyle;
import com.tf.drawing.ShadowStyle;
import com.tf.drawing.ShapeColor;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.MathUtil;
import com.tf.writefilter.drawing.DrawingProperties;
import com.tf.writefilter.drawing.DrawingShape;
import com.tf.writefilter.drawing.DrawingType;
import com.tf.writefilter.drawing.PathProperties;
import com.tf.writefilter.drawing.TextBoxProperties;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.ParentDestination;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

import java.awt.Color;

/** reads a shape's fill, line, shadow and position properties.
 */
public class ShapeDestination
    extends Destination
    implements DrawingObjectParent, DrawingType, DrawingListener {

    /** the shape property object. */
    private DrawingObject shapeProps;

    /** shape object model. */
    private DrawingImpl shape;

    /** shape attr */
    private FillProperties fillProps = null;
    /**
     * Property groups of shapeProps, cached by the constructor so the handlers below write through
     * these references instead of calling the getters each time.
     */
    private LineStyle lineProps = null;
    private ShadowStyle shadowProps = null;
    private PathProperties pathProps = null;
    private DrawingProperties placement = null;
    private TextBoxProperties textBoxProps = null;
    private VmlTextBox textBox = null;
    /**
     * Receives the finished DrawingShape in onExitGroup.
     */
    private ParentDestination parentDestination;

    /**
     * Passed unchanged to the DrawingShape constructor at group exit.
     */
    private boolean isGroupChild;

    /** shape color. */
    private int fillForeRed = 0;
    /**
     * Each colour part starts at 0, so parts never given stay 0; e.g. only red 255 read gives
     * Color(255, 0, 0).
     */
    private int fillForeGreen = 0;
    private int fillForeBlue = 0;
    private int fillBackRed = 0;
    private int fillBackGreen = 0;
    private int fillBackBlue = 0;
    private int lineRed = 0;
    private int lineGreen = 0;
    private int lineBlue = 0;

    public ShapeDestination(RTFReader reader,
                            ParentDestination parent,
                            boolean isGroupChild) {

        super(reader);

        // set the parent of this destination
        this.parentDestination = parent;
        this.isGroupChild = isGroupChild;
        // The DrawingObject wraps this same DrawingImpl, so shape-type changes made through shape
        // and property changes made through shapeProps land on one drawing.
        shape = new DrawingImpl();
        shapeProps = new DrawingObject(shape);

        // initialize properties.
        fillProps = shapeProps.getFillProps();
        lineProps = shapeProps.getLineProps();
        shadowProps = shapeProps.getShadowProps();
        pathProps = shapeProps.getPathProps();
        placement = shapeProps.getPlacement();
        textBoxProps = shapeProps.getTextBoxProps();
    }


    /**
     * Text is dropped here; shape text comes only through the nested text-box destination.
     */
    public void handleText(String text) {
    }


    public boolean handleControlWord(ControlWord word) {

        // Each recognised code sets one property and returns true; any other code returns false
        // for the reader's default handling.
        switch (word.getCode()) {
            case 306:

                // Codes 306, 307 and 308 set the horizontal reference to 2, 0 and 1; codes 309,
                // 310 and 311 set the vertical reference to 0, 1 and 2.
                placement.setHorizontalRelative(2);
                return true;

            case 307:

                placement.setHorizontalRelative(0);
                return true;

            case 308:

                placement.setHorizontalRelative(1);
                return true;

            case 309:

                placement.setVerticalRelative(0);
                return true;

            case 310:

                placement.setVerticalRelative(1);
                return true;

            case 311:

                placement.setVerticalRelative(2);
                return true;

            case 317:

                textBoxProps.setAnchorLocked(true);
                return true;

            case 324:

                // Type 20 is the value code 367 sets; any other type only triggers a debug check,
                // and the line type is set anyway.
                if (shape.getShapeType() != 20) {
                    DebugLog.check(!DebugLog.ENABLED, "shape line type이 아닙니다.", true);
                }
                lineProps.setLineType(1);
                return true;

            case 326:

                // Codes 326, 333, 353, 367, 385, 386 and 391 each replace the shape type, so the
                // last one read wins.
                shape.setShapeType(19);
                return true;

            case 331:

                if (shape.getShapeType() != 20) {
                    DebugLog.check(!DebugLog.ENABLED, "shape line type이 아닙니다.", true);
                }
                lineProps.setStartLineType(1);
                return true;

            case 333:

                shape.setShapeType(41);
                return true;

            case 353:

                shape.setShapeType(3);
                return true;

            case 367:

                shape.setShapeType(20);
                return true;

            case 385:

                shape.setShapeType(1);
                return true;

            case 386:

                shape.setShapeType(2);
                return true;

            case 390:

                // Codes 390 and 394 to 397 each replace the shadow type, so the last one read
                // wins.
                shadowProps.setType(2);
                return true;

            case 391:

                shape.setShapeType(202);
                return true;

            case 393:

                // The text box is captured as soon as the nested destination starts; acceptTextBox
                // can still replace it before group exit.
                TextBoxDestination txtboxDest = new TextBoxDestination(getReader(), this);
                getReader().startDestination(txtboxDest);
                textBox = txtboxDest.getTextBox();
                return true;

            case 394:

                shadowProps.setType(0);
                return true;

            case 395:

                shadowProps.setType(4);
                return true;

            case 396:

                shadowProps.setType(3);
                return true;

            case 397:

                shadowProps.setType(1);
                return true;
        }

        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {

        // Parameter codes either map a 1 to 3 value onto 0 to 2, store a raw colour part, convert
        // a width or copy a path coordinate.
        switch (word.getCode()) {
            case 323:

                // Parameters 1, 2 and 3 map to 0, 1 and 2; any other value triggers a debug check
                // and returns false, leaving the word to default handling.
                switch (param) {

                    case 1:
                        lineProps.setEndArrowLength(0);
                    break;

                    case 2:
                        lineProps.setEndArrowLength(1);
                    break;

                    case 3:
                        lineProps.setEndArrowLength(2);
                    break;

                    default:
                        DebugLog.check(!DebugLog.ENABLED, "shape line end arrow length의 값이 잘못되었습니다. (parameter : " + param + ")", true);
                        return false;
                }

                return true;


            case 325:

                // Same 1 to 3 mapping for the line width; this shares setWidth with code 379, so
                // whichever is read last decides the width.
                switch (param) {

                    case 1:
                        lineProps.setWidth(0);
                    break;

                    case 2:
                        lineProps.setWidth(1);
                    break;

                    case 3:
                        lineProps.setWidth(2);
                    break;

                    default:
                        DebugLog.check(!DebugLog.ENABLED, "shape line end width 값이 잘못되었습니다. (parameter : " + param + ")", true);
                        return false;
                }

                return true;


            case 330:

                // Same 1 to 3 mapping for the start arrow length; out-of-range values return
                // false.
                switch (param) {

                    case 1:
                        lineProps.setStartArrowLength(0);
                    break;

                    case 2:
                        lineProps.setStartArrowLength(1);
                    break;

                    case 3:
                        lineProps.setStartArrowLength(2);
                    break;

                    default:
                        DebugLog.check(!DebugLog.ENABLED, "shape line start arrow length의 값이 잘못되었습니다. (parameter : " + param + ")", true);
                        return false;
                }

                return true;


            case 332:

                // Same 1 to 3 mapping for the start width; out-of-range values return false.
                switch (param) {

                    case 1:
                        lineProps.setStartWidth(0);
                    break;

                    case 2:
                        lineProps.setStartWidth(1);
                    break;

                    case 3:
                        lineProps.setStartWidth(2);
                    break;

                    default:
                        DebugLog.check(!DebugLog.ENABLED, "shape line end width 값이 잘못되었습니다. (parameter : " + param + ")", true);
                        return false;
                }

                return true;


            case 355: {

                // Colour parts are only stored here; onExitGroup builds the colours, so a part
                // given twice keeps its last value.
                fillBackBlue = param;
                return true;
            }

            case 356: {

                fillBackGreen = param;
                return true;
            }

            case 357: {

                fillBackRed = param;
                return true;
            }

            case 360: {

                fillForeBlue = param;
                return true;
            }

            case 361: {

                fillForeGreen = param;
                return true;
            }

            case 362: {

                fillForeRed = param;
                return true;
            }

            case 368: {

                lineBlue = param;
                return true;
            }

            case 369: {

                lineGreen = param;
                return true;
            }

            case 370: {

                lineRed = param;
                return true;
            }

            case 379:

                // The raw parameter goes through MathUtil.convertRounded with arguments 0 and 2
                // before it reaches the line style.
                lineProps.setWidth(MathUtil.convertRounded(0, param, 2));
                return true;

            case 398:

                // Left, width, top and height are copied as given; no edge subtraction is done
                // here.
                this.pathProps.setLeft(param);
                return true;

            case 399:

                this.pathProps.setWidth(param);
                return true;

            case 400:

                this.pathProps.setTop(param);
                return true;

            case 401:

                this.pathProps.setHeight(param);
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

        // Colours are built only now from the stored parts; java.awt.Color throws
        // IllegalArgumentException for any part outside 0 to 255, and the parts are stored as
        // read.
        this.fillProps.setPrimaryColor(new ShapeColor(new Color(fillForeRed, fillForeGreen, fillForeBlue)));
        this.fillProps.setSecondaryColor(new ShapeColor(new Color(fillBackRed, fillBackGreen, fillBackBlue)));
        this.lineProps.setColor(new ShapeColor(new Color(lineRed, lineGreen, lineBlue)));

        // The shape's id, turned into a string with Long.toString, is passed as the DrawingShape's
        // second argument.
        DrawingShape drawingShape = new DrawingShape(shape, Long.toString(shape.getId()), isGroupChild);
        if (textBox != null) {
            drawingShape.setTextBox(textBox);
        }
        // The parent gets exactly one DrawingShape per exit of this group.
        parentDestination.addDrawing(drawingShape);
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }

    /**
     * Called by a nested destination; the last text box given is the one attached at group exit.
     */
    public void acceptTextBox(VmlTextBox textbox) {
        this.textBox = textbox;
    }

    public DrawingObject getShapeProps() {

        return this.shapeProps;
    }

    public ParentDestination getParentDestination() {

        return parentDestination;
    }
}
