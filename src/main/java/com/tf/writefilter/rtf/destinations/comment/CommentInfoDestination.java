/*
 * Sets a comment's date when its info group closes. Text and control words are ignored here. On
 * group exit, the value returned by the inherited getValue is wrapped in a DateValue and stored on
 * the comment list given at construction.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.info.InfoDestination;
import com.tf.writefilter.xmlmodel.w.ContentList;
import com.tf.writefilter.xmlmodel.w.DateValue;

public class CommentInfoDestination extends InfoDestination {
    private ContentList comment;

    public CommentInfoDestination(RTFReader reader, ContentList comment) {
        super(reader);
        
        this.comment = comment;
    }
    
    @Override
    public void handleText(String text) {
    	// nothing to do
    }

    /**
     * Because neither control-word override calls super, words in this group are reported
     * unhandled here rather than passed to InfoDestination's handlers.
     */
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
    	// super 에서 저장해 놓은 date value 를 가져와 사용한다.
    	comment.setDate(new DateValue(getValue()));
    }

    @Override
    public void onBeginText() {
    }

    @Override
    public void onEndText() {
    }
}
