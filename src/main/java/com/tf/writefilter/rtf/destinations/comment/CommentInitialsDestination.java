/*
 * Copies the text of a comment's initials group into the comment list given at construction.
 * Control words are reported unhandled, and the group and text callbacks do nothing.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.w.ContentList;

public class CommentInitialsDestination extends Destination {
    private ContentList comment;

    public CommentInitialsDestination(RTFReader reader, ContentList contents) {
        super(reader);
        
        this.comment = contents;
    }

    @Override
    public void handleText(String text) {
        // The text is stored exactly as received, with no trimming. If the group's text arrives in
        // several calls, each call overwrites the initials with only its own piece.
        comment.setInitials(text);
    }

    @Override
    public boolean handleControlWord(ControlWord word) {
        return false;
    }

    @Override
    public boolean handleControlWordParam(ControlWord word, int param) {
        return false;
    }

    @Override
    public void onEnterGroup() {
    }

    @Override
    public void onExitGroup() {
    }

    @Override
    public void onBeginText() {
    }

    @Override
    public void onEndText() {
    }
}
