/*
 * Collects the note part stored with type 3, and resets the delegate's formatting before each
 * paragraph is passed to the base class.
 */
package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.xmlmodel.w.ObjectElement;

public class EndnoteContinuationNoticeDestination extends EndnoteBaseDestination {

    public EndnoteContinuationNoticeDestination(RTFReader reader) {
        super(reader);
    }

    protected void createNoteInfo() {
        noteInfo = new ObjectElement();
        noteInfo.setType(3);
    }

    public void takeParagraph() {
        delegate.resetFormatting(null);
        super.takeParagraph();
    }
}
