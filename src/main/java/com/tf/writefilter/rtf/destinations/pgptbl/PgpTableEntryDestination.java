/*
 * Accepts the parameterised control word with id 579 without storing its value, refuses all others
 * and drops text, so an entry group yields no output.
 */
package com.tf.writefilter.rtf.destinations.pgptbl;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class PgpTableEntryDestination extends Destination {

    public PgpTableEntryDestination(RTFReader reader) {
        super(reader);
    }

	public boolean handleControlWord(final ControlWord cw) {
		return false;
	}

	public boolean handleControlWordParam(final ControlWord cw, final int param) {
		switch (cw.getId()) {
		// The parameter is not kept; returning true only marks the word as handled.
		case 579:
			return true;
		}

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
