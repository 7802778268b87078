/*
 * Accepts the contents of a file table destination without producing output: every group and text
 * callback does nothing, and the two control word handlers only report whether a code is in a
 * fixed set.
 */
package com.tf.writefilter.rtf.destinations.filetbl;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

// File table entries are recognised but not converted.
public class FileTableDestination extends Destination {
    public FileTableDestination(RTFReader reader) {
        super(reader);
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }

    public void handleText(String text) {
        // Text is not expected here; when debug logging is enabled, a check with a false condition
        // records it.
        if (DebugLog.ENABLED) {
            DebugLog.check(false, "not yet", true);
        }
    }

    public boolean handleControlWord(ControlWord controlWord) {
        // Listed codes return true with no further action; any other code returns false.
        switch (controlWord.getCode()) {
            case 472:
            case 474:
            case 537:
            case 539:
            case 540:
                return true;

            default:
                return false;
        }
    }

    public boolean handleControlWordParam(ControlWord controlWord, int param) {
        // The parameter value is never read; the code alone decides the result.
        switch (controlWord.getCode()) {
            case 456:
            case 488:
            case 491:
                return true;

            default:
                return false;
        }
    }

}
