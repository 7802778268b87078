/*
 * Collects the plain text of its group in the inherited buffer and handles no control words. The
 * buffered text is read back through getText2.
 */
package com.tf.writefilter.rtf.destinations.nextfile;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class NextFileDestination extends Destination {

	public NextFileDestination(RTFReader reader) {
		super(reader);


	}

	/**
	 * Returning false leaves every control word, with or without a parameter, unhandled by this
	 * destination.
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
		appendText(text);
	}

	public void onExitGroup() {
	}

	public void onBeginText() {

	}

	public void onEndText() {

	}

	/**
	 * Returns whatever the inherited buffer holds at the time of the call.
	 */
	public String getText2() {
		return getText();
	}
}
