/*
 * Collects the note part stored with type 1, and resets the delegate's formatting before each
 * paragraph is passed to the base class.
 */
package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.xmlmodel.w.TextSegment;

public class FootnoteSeparatorDestination extends FootnoteBaseDestination {

    public FootnoteSeparatorDestination(RTFReader reader) {
        super(reader);
    }

    protected void createNoteInfo() {
        noteInfo = new TextSegment();
        noteInfo.setType(1);
    }

    public void takeParagraph() {
        delegate.resetFormatting(null);
        super.takeParagraph();
    }
}
