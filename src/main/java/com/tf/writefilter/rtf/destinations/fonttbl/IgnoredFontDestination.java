/*
 * Swallows a font table destination: text is dropped, control words pass through unclaimed, and
 * isSuppressed reports true.
 */
package com.tf.writefilter.rtf.destinations.fonttbl;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class IgnoredFontDestination extends Destination {
    public IgnoredFontDestination(RTFReader reader) {
        super(reader);
    }

    public void handleText(String text) {
    }

    public boolean handleControlWord(ControlWord controlWord) {
        // Returning false for every code leaves each control word unclaimed.
        return false;
    }

    public boolean handleControlWordParam(ControlWord controlWord, int param) {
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

    /**
     * Always true, regardless of any input seen.
     */
    public boolean isSuppressed() {
        return true;
    }
}
