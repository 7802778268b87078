/*
 * Swallows its group: text is dropped, and every control word, with or without a parameter, is
 * reported as unhandled by returning false.
 */
package com.tf.writefilter.rtf.destinations.oldprop;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class OldPropDestination extends Destination {

    public OldPropDestination(RTFReader reader) {
        super(reader);
    }

    /**
     * The empty body means no text from this group is kept anywhere.
     */
    public void handleText(String text) {
    }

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
