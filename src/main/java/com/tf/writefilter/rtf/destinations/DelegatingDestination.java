/*
 * Forwards text, control words, group and text boundaries, raw characters and the skip flag to a
 * DestinationHandler. The handler is created in the constructor with this destination as its
 * owner. Subclasses decide how paragraphs and tables are taken, what finishing does and whether
 * the destination is required.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;

public abstract class DelegatingDestination extends Destination {

    /**
     * Built once per instance and never replaced in this class; subclasses reach it directly.
     */
    protected DestinationHandler delegate;

    public DelegatingDestination(RTFReader reader) {
        super(reader);

        delegate = new DestinationHandler(reader, this);
    }

    public abstract void takeParagraph();

    public abstract void finish();

    public abstract void takeTable();

    public abstract boolean isRequired();

    public void handleText(String text) {
        delegate.handleText(text);
    }

    public boolean handleControlWord(ControlWord controlWord) {
        // While the handler is ignoring, every control word counts as handled, so none reaches
        // another handler.
        if (delegate.isIgnoring()) {
            return true;
        } else if (delegate.handleControlWord(controlWord)) {
            return true;
        }
        return false;
    }

    public boolean handleControlWordParam(ControlWord controlWord, int param) {
        if (delegate.isIgnoring()) {
            return true;
        } else if (delegate.handleControlWordParam(controlWord, param)) {
            return true;
        }
        return false;
    }

    public void onBeginText() {
        delegate.onBeginText();
    }

    public void onEndText() {
        delegate.onEndText();
    }

    public void onEnterGroup() {
        delegate.onEnterGroup();
    }

    public void onExitGroup() {
        delegate.onExitGroup();
    }

    public void appendChar(int ch) {
        delegate.appendChar(ch);
    }

    public void appendBytes(byte[] bytes) {
        delegate.appendBytes(bytes);
    }

    public void setSkipFlag(boolean skip) {
        delegate.setSkipFlag(skip);
    }

    public boolean isSkipFlag() {
        return delegate.isSkipFlag();
    }
}
