/*
 * Wraps another destination and passes text, bytes, characters, skip-flag access and control words
 * straight through to it, while ignoring group entry and exit. The wrapped destination is set once
 * at construction, so every forwarded call reaches the same target.
 */
package com.tf.writefilter.rtf.destinations.upr;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class UprFilterDestination extends Destination {

    private Destination inner = null;

    public UprFilterDestination(RTFReader in_reader,
            Destination in_inner) {
        super(in_reader);
        inner = in_inner;
    }


    public void onEndText() {
        inner.onEndText();
    }

    public void onBeginText() {
        inner.onBeginText();
    }

    /**
     * Group boundaries are not passed on, so the wrapped destination never sees the braces that
     * enclose this one.
     */
    public void onEnterGroup() {
    }

    public void onExitGroup() {
    }


    public void handleText(String in_text) {
        inner.handleText(in_text);
    }

    public void appendChar(int ch) {
        inner.appendChar(ch);
    }

    public void appendBytes(byte[] bytes) {
        inner.appendBytes(bytes);
    }

    public void setSkipFlag(boolean skip) {
        inner.setSkipFlag(skip);
    }

    public boolean isSkipFlag() {
        return inner.isSkipFlag();
    }


    /**
     * Returns whatever the wrapped destination reports, so the result is true only when it
     * accepted the word.
     */
    public boolean handleControlWord(ControlWord in_cword) {
        if (inner.handleControlWord(in_cword)) return true;
        return false;
    }


    public boolean handleControlWordParam(ControlWord in_cword, int in_param) {
        return inner.handleControlWordParam(in_cword, in_param);
    }


}
