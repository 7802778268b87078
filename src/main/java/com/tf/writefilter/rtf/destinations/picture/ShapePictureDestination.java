/*
 * Wraps a picture in a drawing shape of its own and adds that shape to the parent destination. The
 * constructor builds a DrawingImpl with shape type 75 in the parent's container, wrap type and
 * side 3, and layout type 0. Word 838 starts a PictureDestination with this as its
 * DrawingObjectParent, so the picture data fills this shape. On group exit, this class registers
 * the DrawingShape and adds it to the parent, since that nested PictureDestination has no
 * ParentDestination.
 */
package com.tf.writefilter.rtf.destinations.picture;

import com.tf.drawing.Drawing;
import com.tf.drawing.DrawingImpl;
import com.tf.writefilter.drawing.DrawingProperties;
import com.tf.writefilter.drawing.DrawingShape;
import com.tf.writefilter.drawing.DrawingType;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.ParentDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObject;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectParent;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

public class ShapePictureDestination extends Destination implements DrawingObjectParent {
	private DrawingObject shape;
	
    private ParentDestination parentDestination;

	public ShapePictureDestination(RTFReader reader, ParentDestination parent) {
		super(reader);

		this.parentDestination = parent;

		Drawing drawing = new DrawingImpl();
		drawing.setContainer(parent.getContainer());
		drawing.setShapeType(75);
		
		// The same drawing is wrapped again in a DrawingShape on exit.
		shape = new DrawingObject(drawing);
		
	    DrawingProperties placement = shape.getDrawingProperties();
		
        placement.setWrapType(3);
		placement.setWrapSide(3);
		
		// Storing placement under KEY_POSITION makes the wrap settings part of the drawing itself.
		drawing.setProperty(DrawingType.KEY_POSITION, placement);

		shape.getLayout().setLayoutType(0);
		shape.getLayout().setLayoutFlag(false);
	}

	public void handleText(String inputString) {
	}

	public boolean handleControlWord(final ControlWord cw) {
		switch (cw.getId()) {
		case 838:
			// Passing this makes the nested picture build on this object's shape through getShape.
			PictureDestination pictureDestination = new PictureDestination(getReader(), true, this);
			getReader().startDestination(pictureDestination);
			return true;

		default:
			return false;
		}
	}

	public boolean handleControlWordParam(final ControlWord cw, final int param) {
		return false;
	}

	public void onEnterGroup() {
	}

	public void onExitGroup() {
        DrawingShape drawingShape = new DrawingShape(shape.getDrawing(), true);
        // Registration runs on every exit, so the shape is registered and added even if no 838
        // group appeared.
        getReader().getDrawingState().registerShape(shape.getShapeId(), drawingShape, !parentDestination.isSubDocument());
        parentDestination.addShape(drawingShape);
	}

	public void onBeginText() {
	}

	public void onEndText() {
	}

	/**
	 * Text boxes offered by nested groups are discarded.
	 */
	public void addTextBox(VmlTextBox textBox) {
	}

	public DrawingObject getShape() {
		return shape;
	}

	public ParentDestination getParentDestination() {
		return parentDestination;
	}

}
