/*
 * Swallows everything routed to it: text is dropped, both control-word handlers return false to
 * report the word as not handled, and the group and text callbacks do nothing.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;

public class NullDestination extends Destination {
    public NullDestination(RTFReader reader) {
        super(reader);
    }

    @Override
    public void handleText(String text) {
    }

    @Override
    public boolean handleControlWord(ControlWord word) {
        return false;
    }

    @Override
    public boolean handleControlWordParam(ControlWord word, int param) {
        return false;
    }

    @Override
    public void onEnterGroup() {
    }

    @Override
    public void onExitGroup() {
    }

    @Override
    public void onBeginText() {
    }

    @Override
    public void onEndText() {
    }
}
