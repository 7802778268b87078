/*
 * Sets a comment's date from the text of its date group, reading that text as milliseconds since
 * the Java epoch.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.w.ContentList;
import com.tf.writefilter.xmlmodel.w.DateValue;

import java.util.Date;

public class CommentDateDestination extends Destination {
    private ContentList comment;

    public CommentDateDestination(RTFReader reader, ContentList contents) {
        super(reader);
        
        comment = contents;
    }

    @Override
    public void handleText(String text) {
        // The whole text must parse as a decimal long: "0" gives the epoch start, while
        // surrounding spaces or non-digits throw NumberFormatException. Each call replaces the
        // date with one built from that call's text alone.
        comment.setDate(new DateValue(new Date(Long.parseLong(text))));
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
