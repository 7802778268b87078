/*
 * Handles a group whose only recognised control word, id 820, opens a nested
 * PgpTableEntryDestination on the reader's destination stack. All text is ignored and
 * parameterised control words are refused.
 */
package com.tf.writefilter.rtf.destinations.pgptbl;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class PgpTableDestination extends Destination {
	public PgpTableDestination(RTFReader reader) {
		super(reader);
	}

	public boolean handleControlWord(final ControlWord cw) {
		switch (cw.getId()) {
		// Returning true after the push tells the caller that the word was consumed here.
		case 820:
			getReader().pushDestination(new PgpTableEntryDestination(getReader()));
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
	}

	public void onBeginText() {
	}

	public void onEndText() {
	}
	
	public void handleText(String inputString) {
	}
}
