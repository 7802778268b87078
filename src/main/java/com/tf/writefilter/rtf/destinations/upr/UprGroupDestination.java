/*
 * Swallows all text and group events inside its group. The one exception is the control word with
 * code 1328, which starts a new destination that forwards to the parent given at construction.
 */
package com.tf.writefilter.rtf.destinations.upr;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class UprGroupDestination extends Destination {


    Destination parent = null;

    public UprGroupDestination(RTFReader in_reader,
            Destination in_parent) {
        super(in_reader);
        parent = in_parent;
    }


    public void onEndText() {
    }

    public void onBeginText() {
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
    }

    public void handleText(String in_text) {
    }


    public boolean handleControlWord(ControlWord in_cword) {
        switch (in_cword.getCode()) {
            // Starts a filter that wraps the parent, so text after this word is forwarded to the
            // parent again. Returning true marks the word as consumed.
            case 1328:
                getReader().startDestination(new UprFilterDestination(getReader(), parent));
                return true;
            default :
                return false;
        }
    }

    public boolean handleControlWordParam(ControlWord in_cword,
            int in_param) {
        return false;
    }

}
