/*
 * Collects a note body into a TextSegment. On group exit it attaches the segment to the root
 * destination's current run through setEndnote and sets that run's note flag. EndnoteDestination
 * creates it for a nested note and passes in its suppress-reference flag through
 * setSuppressReference.
 */
package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.xmlmodel.w.TextSegment;

public class FootnoteDestination extends FootnoteBaseDestination {
    public FootnoteDestination(RTFReader reader) {
        super(reader);
    }

    public boolean handleControlWord(ControlWord controlWord) {
        if (super.handleControlWord(controlWord)) return true;

        switch (controlWord.getCode()) {
            // Sets the endnote-reference flag on the delegate's run properties, then sends null
            // text through this destination's own handleText instead of calling the delegate
            // directly.
            case 200:
                delegate.getRunProperties().setEndnoteReference(true);
                this.handleText(null);
                return true;
        }

        return false;
    }

    public boolean handleControlWordParam(ControlWord controlWord, int param) {
        if (super.handleControlWordParam(controlWord, param)) return true;

        return false;
    }

    /**
     * Unlike the separator and continuation variants, this one sets no type, so the segment keeps
     * its default.
     */
    protected void createNoteInfo() {
        noteInfo = new TextSegment();
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
        super.onExitGroup();

        /* Now insert the footnote into the document. */
        getReader().getRootDestination().getCurrentRun().setEndnote(noteInfo);
        getReader().getRootDestination().getCurrentRun().setHasNote(true);
    }

    public void onBeginText() {
        super.onBeginText();
    }

    public void setSuppressReference(boolean suppressReference) {
        noteInfo.setSuppressReference(suppressReference);
    }
}
