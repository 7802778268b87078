/*
 * Claims one control word, on which it hands the reader a fresh FileTableDestination through
 * pushDestination; its own callbacks do nothing.
 */
package com.tf.writefilter.rtf.destinations.filetbl;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class FileTableNestedDestination extends Destination {
    public FileTableNestedDestination(RTFReader reader) {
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
    }

    public boolean handleControlWord(ControlWord controlWord) {
        switch (controlWord.getCode()) {
            case 458:
                // Each occurrence creates a new instance bound to the same reader rather than
                // reusing one.
                getReader().pushDestination(new FileTableDestination(getReader()));
                return true;

            default:
                return false;
        }
    }

    public boolean handleControlWordParam(ControlWord controlWord, int param) {
        // No parameterised control word is claimed, whatever its code.
        return false;
    }


}
