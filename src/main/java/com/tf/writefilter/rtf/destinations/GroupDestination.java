package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;

/**
 * A group that is skipped whole: an unknown {\*\...} destination, or one
 * that no class handles. It takes every word and drops every text.
 */
public class GroupDestination extends Destination {

    public GroupDestination(RTFReader reader) {
        super(reader);
        setSuppressed(true);
    }

    public void handleText(String text) {
    }

    public boolean handleControlWord(ControlWord word) {
        return true;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        return true;
    }

    public void appendChar(int ch) {
    }

    public void appendBytes(byte[] bytes) {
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
