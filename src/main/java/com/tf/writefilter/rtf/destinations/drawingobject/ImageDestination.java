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
        // Only this word is taken, and its group is read by a BinaryPictureDestination that is
        // handed this destination. Every other word goes unhandled here.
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
        ShapePropertyImpl shapeProperty = property.getProperty();
        DrawingObject shape = property.getShapeProps();
        // Without a named property or a drawing object, the value is dropped.
        if (shapeProperty == null || shape == null) {
            return;
        }
        // Once a picture was read, the text is ignored. Only pib uses the id; for any other
        // property the picture is dropped.
        if (imageId >= 0) {
            // Properties are compared by identity, so only the constants of DrawingPropertyIds
            // match.
            if (shapeProperty == PIB) {
                shape.getShapeProperties().setImageId(imageId);
            }
            return;
        }
        String value = getText();
        // A reader that throws ends the chain: the value is not tried further and is not kept.
        try {
            if (shapeProperty == SHAPETYPE) {
                // The shape type must be a whole number; "1.5" throws, and the value is dropped.
                shape.getDrawing().setShapeType(Integer.parseInt(value.trim()));
                return;
            }
            // The first reader that claims the property wins and the rest are not tried, so a
            // property known to two readers goes to the earlier one.
            if (DrawingState.applyDrawing(shape.getDrawing(), shapeProperty, value)
                    || DrawingState.applyPosition(shape.getDrawingProperties(), shapeProperty, value)
                    || DrawingState.applyGeoBounds(shape, shapeProperty, value)
                    || DrawingState.applyPicture(shape.getShapeProperties(), shapeProperty, value)
                    || DrawingState.applyText(shape.getTextFormat(), shapeProperty, value)
                    || DrawingState.applyTextBox(shape.getTextBoxProps(), shapeProperty, value)
                    || DrawingState.applyGroupBounds(shape.getGroupBounds(), shapeProperty, value)
                    || DrawingState.applyRelBounds(shape.getBounds(), shapeProperty, value)
                    || DrawingState.applyFlag(shape.getFlag(), shapeProperty, value)
                    || DrawingState.applyObjectPoints(shape, shapeProperty, value)
                    || DrawingState.applyAdjustHandles(shape, shapeProperty, value)
                    || DrawingState.applyGuides(shape, shapeProperty, value)
                    || DrawingState.applyFill(shape.getFillProps(), shapeProperty, value)
                    || DrawingState.applyLine(shape.getLineProps(), shapeProperty, value)
                    || DrawingState.applyShadow(shape.getShadowProps(), shapeProperty, value)) {
                return;
            }
            // Only a value that no reader claims is kept as read.
            DrawingState.putValue(shape.getKeptProperties(), shapeProperty, value);
        } catch (RuntimeException e) {
            // a value its property cannot read (text where a number belongs) is left out
        }
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }
}
