/*
 * Buffers the text of its group and, when the group closes, wraps the whole buffer in an
 * OleTextConverter. It registers that converter with the reader's drawing state and stores the
 * returned id on the target model. Control words are not handled here, so only text reaches the
 * buffer.
 */
package com.tf.writefilter.rtf.destinations.object;

import com.tf.ole.compatibility.OleTextConverter;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.o.ObjectModel;
import com.tf.writefilter.xmlmodel.w.VmlModel;

public class ObjectDataDestination extends Destination {
	private XmlModel target;

	public ObjectDataDestination(RTFReader reader, XmlModel target) {
		super(reader);
		this.target = target;
	}

	public boolean handleControlWord(final ControlWord cw) {
		return false;
	}

	public boolean handleControlWordParam(final ControlWord cw, final int param) {
		return false;
	}

	public void onEnterGroup() {

	}

	public void handleText(String inputString) {
		appendText(inputString);
	}

	public void onExitGroup() {
		OleTextConverter oleObject = new OleTextConverter(getText(), 1, "htext");
		String imageId = getReader().getDrawingState().addOleObject(oleObject);
		// Only ObjectModel and VmlModel targets receive the id; for any other target the object is
		// still registered but its id is dropped.
		if (target instanceof ObjectModel) {
			((ObjectModel) target).setDataId(imageId);
		} else if (target instanceof VmlModel) {
			((VmlModel) target).setDataId(imageId);
		}
	}

	public void onBeginText() {

	}

	public void onEndText() {

	}

}
