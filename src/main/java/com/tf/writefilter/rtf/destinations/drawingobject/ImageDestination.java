package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.picture.BinaryPictureDestination;
import com.tf.writefilter.rtf.drawing.DrawingPropertyIds;
import com.tf.writefilter.rtf.drawing.ShapePropertyImpl;

/**
 * The value of a shape property ({\sv ...}). When the group ends, the value is
 * given to the property named by \sn: the property readers of DrawingState set
 * it on the part of the drawing object it belongs to; what none of them reads
 * is kept as read. A picture in the value ({\sv {\pict ...}}) of pib becomes
 * the shape's picture.
 */
public class ImageDestination extends Destination implements DrawingPropertyIds {

    /** The \sp destination: the property's name and the drawing object. */
    private ShapeTextDestination property;

    /** The id of the picture in the value, -1 for none. */
    private int imageId = -1;

    public ImageDestination(RTFReader reader, ShapeTextDestination property) {
        super(reader);
        this.property = property;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void handleText(String text) {
        appendText(text);
    }

    public boolean handleControlWord(ControlWord word) {
        if (word.getCode() == 838) {
            getReader().startDestination(new BinaryPictureDestination(getReader(), this));
            return true;
        }
        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        return false;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
        ShapePropertyImpl name = property.getShapeText();
        DrawingObject shape = property.getShapeProps();
        if (name == null || shape == null) {
            return;
        }
        if (imageId >= 0) {
            if (name == PIB) {
                shape.getShapeProperties().setImageId(imageId);
            }
            return;
        }
        String value = getText();
        try {
            if (name == SHAPETYPE) {
                shape.getDrawing().setShapeType(Integer.parseInt(value.trim()));
                return;
            }
            if (DrawingState.applyDrawing(shape.getDrawing(), name, value)
                    || DrawingState.applyProperties(shape.getDrawingProperties(), name, value)
                    || DrawingState.applyObject(shape, name, value)
                    || DrawingState.applyShape(shape.getShapeProperties(), name, value)
                    || DrawingState.applyText(shape.getTextFormat(), name, value)
                    || DrawingState.applyTextBox(shape.getTextBoxProps(), name, value)
                    || DrawingState.applyBounds(shape.getGroupBounds(), name, value)
                    || DrawingState.applyBoundsAlt(shape.getBounds(), name, value)
                    || DrawingState.applyFlag(shape.getFlag(), name, value)
                    || DrawingState.applyObjectPoints(shape, name, value)
                    || DrawingState.applyAdjustHandles(shape, name, value)
                    || DrawingState.applyVertices(shape, name, value)
                    || DrawingState.applyLine(shape.getFillProps(), name, value)
                    || DrawingState.applyFill(shape.getLineProps(), name, value)
                    || DrawingState.applyShadow(shape.getShadowProps(), name, value)) {
                return;
            }
            DrawingState.putValue(shape.getPointMap(), name, value);
        } catch (RuntimeException e) {
            // a value its property cannot read (text where a number belongs) is left out
        }
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }
}
