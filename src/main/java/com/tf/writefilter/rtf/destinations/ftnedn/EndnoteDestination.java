/*
 * Collects a note body into an ObjectElement whose suppress-reference flag starts as true. On
 * group exit it attaches that element to the root destination's current run through setFootnote
 * and marks the run as having a note. A nested note control word starts a FootnoteDestination that
 * inherits this note's flag.
 */
package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.xmlmodel.w.ObjectElement;

public class EndnoteDestination extends EndnoteBaseDestination {
    public EndnoteDestination(RTFReader reader) {
        super(reader);
    }

    public boolean handleControlWord(ControlWord controlWord) {
        // The inherited handler gets the first try; only the control words it declines reach the
        // switch below.
        if (super.handleControlWord(controlWord)) return true;

        switch (controlWord.getCode()) {
            case 503:
                // The nested destination copies this note's current suppress-reference flag, which
                // is true unless setSuppressReference has changed it.
                FootnoteDestination endnoteDestination = new FootnoteDestination(getReader());
                endnoteDestination.setSuppressReference(noteInfo.getSuppressReference().booleanValue());
                getReader().startDestination(endnoteDestination);
                return true;

            case 200:
                // Marks the delegate's current run as a footnote reference, then emits that run
                // with null text.
                delegate.getRunProperties().setFootnoteReference(true);
                delegate.handleText(null);
                return true;
        }

        return false;
    }

    public boolean handleControlWordParam(ControlWord controlWord, int param) {
        if (super.handleControlWordParam(controlWord, param)) return true;

        return false;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
        // The inherited exit handling runs first. Then the note is attached to the root
        // destination's current run, not to this destination's delegate.
        super.onExitGroup();

        /* Now insert the endnote into the document. */
        getReader().getRootDestination().getCurrentRun().setFootnote(noteInfo);
        getReader().getRootDestination().getCurrentRun().setHasNote(true);
    }

    public void onBeginText() {
        super.onBeginText();
    }

    protected void createNoteInfo() {
        noteInfo = new ObjectElement();
        noteInfo.setSuppressReference(true);
    }

    public void setSuppressReference(boolean suppressReference) {
        noteInfo.setSuppressReference(suppressReference);
    }
}
