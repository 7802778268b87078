/*
 * Accumulates the text of its group and, on exit, stores it as the class name of the target when
 * that target is an ObjectModel. Control words are left unhandled.
 */
package com.tf.writefilter.rtf.destinations.object;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.o.ObjectModel;

public class ObjectDestination extends Destination {
	private XmlModel target;

	public ObjectDestination(RTFReader reader, XmlModel target) {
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

	public void handleText(String text) {
		appendText(text);
	}

	public void onExitGroup() {
		// For any other model type the collected text is discarded, since this is the only place
		// the buffer is read.
		if (target instanceof ObjectModel) {
			((ObjectModel) target).setClassName(getText());
		}
	}

	public void onBeginText() {

	}

	public void onEndText() {

	}

}
