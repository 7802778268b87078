/*
 * Discards everything in its group: text is dropped, no control word is handled and no state is
 * kept, so nothing routed here reaches the model.
 */
package com.tf.writefilter.rtf.destinations.picture;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class IgnoredPictureDestination extends Destination {
    public IgnoredPictureDestination(RTFReader reader) {
        super(reader);

     }

    public void handleText(String inputString) {

    }

    /**
     * Each control word is returned unhandled.
     */
    public boolean handleControlWord(final ControlWord cw) {
		return false;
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
}
