/*
 * Routes an embedded object's picture group to a picture destination and ties the resulting
 * drawing to the object's model. Word 838 starts an inline PictureDestination and 1109 starts a
 * ShapePictureDestination, both attached to the parent destination. The shape of the last one
 * started is kept. On group exit, that drawing is linked to the target model through the reader's
 * drawing state.
 */
package com.tf.writefilter.rtf.destinations.object;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.ParentDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObject;
import com.tf.writefilter.rtf.destinations.picture.PictureDestination;
import com.tf.writefilter.rtf.destinations.picture.ShapePictureDestination;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.rtf.destinations.Destination;

public class ObjectPictureDestination extends Destination {

	private ParentDestination parentDestination;

	private XmlModel target;

	/**
	 * Null until 838 or 1109 is seen; if both appear, the later one replaces the earlier.
	 */
	private DrawingObject drawing;

	public ObjectPictureDestination(RTFReader reader, ParentDestination parent, XmlModel target) {
		super(reader);
		this.parentDestination = parent;
		this.target = target;
	}

	public void handleText(String inputString) {
	}

	public boolean handleControlWord(final ControlWord cw) {
		switch (cw.getId()) {
		case 838:
			PictureDestination pictureDestination = new PictureDestination(getReader(), true, parentDestination);
			getReader().startDestination(pictureDestination);

			// The shape is taken right after the sub-destination starts; it is the same object
			// that destination fills in later, so the link made on exit sees the finished picture.
			drawing = pictureDestination.getShape();
			break;

		case 1109:
			ShapePictureDestination shapePictureDestination = new ShapePictureDestination(getReader(), parentDestination);
			getReader().startDestination(shapePictureDestination);

			drawing = shapePictureDestination.getShape();
			break;

		default:
			break;
		}

		// Every word, including 838 and 1109 after their destination has started, is reported as
		// not handled.
		return false;
	}

	public boolean handleControlWordParam(final ControlWord cw, final int param) {
		return false;
	}

	public void onEnterGroup() {
	}

	public void onExitGroup() {
		// Nothing is linked unless there is an object model and a picture sub-group was started.
		if (target != null && drawing != null) {
			getReader().getDrawingState().linkDrawingObject(drawing.getDrawing(), target);
		}
	}

	public void onBeginText() {
	}

	public void onEndText() {
	}

}
