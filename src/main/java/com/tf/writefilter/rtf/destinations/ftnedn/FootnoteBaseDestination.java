/*
 * Base for destinations that gather the paragraphs and tables of a note part into a TextSegment,
 * while the inherited delegate does the formatting. Subclasses choose how the TextSegment is
 * created. takeParagraph and takeTable move finished content from the delegate into it, and finish
 * drops a trailing empty entry.
 */
package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.DelegatingDestination;
import com.tf.writefilter.xmlmodel.w.DrawingProperties;
import com.tf.writefilter.xmlmodel.w.SpanProperties;
import com.tf.writefilter.xmlmodel.w.TextSegment;
import com.tf.writefilter.xmlmodel.wx.ReferenceProperty;

public abstract class FootnoteBaseDestination extends DelegatingDestination {
    protected TextSegment noteInfo = null;

    public FootnoteBaseDestination(RTFReader reader) {
        super(reader);

        // createNoteInfo runs inside this constructor, before any subclass field initialisers, so
        // implementations can rely only on inherited state such as noteInfo.
        this.createNoteInfo();
    }

    protected abstract void createNoteInfo();

    /**
     * An empty paragraph is created when none is open, so every call adds one entry. Inside a
     * table that entry goes to the current cell instead of the note. The delegate's paragraph is
     * cleared in both cases.
     */
    public void takeParagraph() {
        if (delegate.getParagraph() == null) {
            delegate.setCurrentParagraph(new DrawingProperties());
        }

        if (delegate.isInTable()) {
            delegate.addParagraphToCell();
        } else {
            noteInfo.addParagraph(delegate.getParagraph());
        }

        delegate.setCurrentParagraph((DrawingProperties) null);
    }

    /**
     * Removes at most one trailing empty entry, then clears the delegate's reference property.
     */
    public void finish() {
        if (noteInfo.isLastEmpty()) {
            noteInfo.removeLast();
        }

        delegate.setReferenceProperty((ReferenceProperty) null);
    }

    public TextSegment getNoteInfo() {
        return noteInfo;
    }

    public void takeTable() {
        noteInfo.addTable(delegate.getFinishedTable());

        delegate.setFinishedTable((SpanProperties) null);
    }

    public boolean isRequired() {
        return false;
    }
}
