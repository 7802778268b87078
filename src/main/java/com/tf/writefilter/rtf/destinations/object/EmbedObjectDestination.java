/*
 * Parses an embedded-object group into an ObjectModel and, on group exit, hands that model to the
 * parent destination. Sub-groups go to ObjectDestination, ObjectDataDestination and, unless
 * skipPicture is set, ObjectPictureDestination. Each of these receives whichever model is current
 * when it is created. Control word 736 swaps the model for a VmlModel that keeps the object id.
 * When a parent shape is given, the same model is also linked to that shape's id in the reader's
 * drawing state.
 */
package com.tf.writefilter.rtf.destinations.object;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.ParentDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectParent;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.o.ObjectModel;
import com.tf.writefilter.xmlmodel.w.VmlModel;
import com.tf.writefilter.rtf.destinations.Destination;

public class EmbedObjectDestination extends Destination{
    private ParentDestination parentDestination;

    private DrawingObjectParent parentShape;

    private XmlModel model;

    /**
     * When true, the picture group (976) is still claimed as handled, but no destination is pushed
     * for it.
     */
    private boolean skipPicture = false;

	private boolean ocx = false;

    public EmbedObjectDestination(RTFReader reader, ParentDestination parent, DrawingObjectParent parentShape, boolean skipPicture) {
        super(reader);
        parentDestination = parent;
        this.parentShape = parentShape;
        this.skipPicture = skipPicture;

        // The model starts as an ObjectModel and may be replaced by 736; getObject and onExitGroup
        // always use whichever is current.
        model = new ObjectModel();
    }

	public void handleText(String text) {
	}

	public boolean handleControlWord(final ControlWord cw) {
		switch (cw.getId()) {
		case 722:
			getReader().startDestination(new ObjectDestination(getReader(), model));
			return true;

		case 976:
			// Skipping still returns true, so the reader treats the word as consumed rather than
			// passing it elsewhere.
			if (!skipPicture) {
				getReader().pushDestination(new ObjectPictureDestination(getReader(), parentDestination, model));
			}

			return true;

		case 729:
			((ObjectModel) model).setObjectType("Embed");
			return true;

		case 736:
			// an OCX object is kept as a VML model instead
			VmlModel vmlModel = new VmlModel();
			// Copying the object id keeps the VmlModel tied to the same object identity as the
			// ObjectModel it replaces.
			vmlModel.setObjectId(model.getObjectId());
			model = vmlModel;
			ocx = true;
			return true;

		case 727:
			getReader().startDestination(new ObjectDataDestination(getReader(), model));
			return true;
		}

		return false;
	}

	public boolean handleControlWordParam(final ControlWord cw, final int param) {
		switch (cw.getId()) {
		// Parameterised words 730 and 746 are claimed as handled, but their values are not used.
		case 730:
			return true;

		case 746:
			return true;

		}
		return false;
	}

	public void onEnterGroup() {
	}

	public void onExitGroup() {
		if (model != null) {
			// The parent receives the final model, which is a VmlModel if 736 was seen.
			parentDestination.addModel(model);
		}

		if (parentShape != null) {
			// The model is linked by the parent shape's id, so the drawing state can join the
			// shape to this object.
			getReader().getDrawingState().linkShapeObject(parentShape.getShape().getShapeId(), model);
		}
	}
	public void onBeginText() {
	}

	public void onEndText() {
	}

	public XmlModel getObject() {
		return model;
	}
}
