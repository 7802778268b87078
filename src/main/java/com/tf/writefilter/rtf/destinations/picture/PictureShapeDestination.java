/*
 * Reads shape properties inside a picture group on behalf of a parent shape. Control word 1126
 * opens a ShapeTextDestination bound to the same parent. The parameterised word 1107 sets the
 * drawing's shape id, and text is ignored.
 */
package com.tf.writefilter.rtf.destinations.picture;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObject;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectParent;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeTextDestination;

public class PictureShapeDestination extends Destination {
	private DrawingObjectParent parentShape;

	private DrawingObject shapeProps;

	public PictureShapeDestination(RTFReader reader, DrawingObjectParent parentShape) {
		super(reader);
		this.parentShape = parentShape;
		// The shape is captured once at construction, and setShapeId below writes to this object's
		// drawing.
		shapeProps = parentShape.getShape();
	}

	public void handleText(String inputString) {
	}

	public boolean handleControlWord(final ControlWord cw) {
		switch (cw.getId()) {
		case 1126:
			Destination shapeTextDestination = new ShapeTextDestination(getReader(), parentShape);
			getReader().pushDestination(shapeTextDestination);
			return true;
		}
		return false;
	}

	public boolean handleControlWordParam(final ControlWord cw, final int param) {
		switch (cw.getId()) {
		case 1107:
			// The int parameter is widened to long, so a negative value keeps its sign.
			shapeProps.getDrawing().setShapeId((long) param);
			return true;
		default:
			return false;
		}
	}

	public void onEnterGroup() {
	}

	public void onExitGroup() {
	}

	public void onBeginText() {
	}

	public void onEndText() {
	}
}
