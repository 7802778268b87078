/*
 * Consumes its group without effect: text is dropped, control words are refused, and entering or
 * leaving the group does nothing.
 */
package com.tf.writefilter.rtf.destinations.object;

import com.tf.ole.compatibility.OleTextConverter;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObject;

public class ObjectInfoDestination extends Destination {

	private DrawingObject shapeInfo;

	private OleTextConverter oleInfo;

	public ObjectInfoDestination(RTFReader reader) {
		super(reader);
	}

	/**
	 * Returning false for every word hands each control word back to the reader as unhandled.
	 */
	public boolean handleControlWord(final ControlWord cw) {

		return false;
	}

	public boolean handleControlWordParam(final ControlWord cw, final int param) {

		return false;
	}

	public void onEnterGroup() {
	}

	public void handleText(String text) {
	}

	public void onExitGroup() {
	}

	public void onBeginText() {
	}

	public void onEndText() {

	}

}
