/*
 * Links a comment body to its start annotation. The group's text is looked up with the reader, and
 * a match's id becomes the ContentList's id. CommentBodyDestination pushes this destination and,
 * at its own group exit, generates a new id only if this lookup never set one.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.aml.AnnotationEntry;
import com.tf.writefilter.xmlmodel.w.ContentList;

public class CommentStartRefDestination extends Destination {
    private ContentList comment;

    public CommentStartRefDestination(RTFReader reader, ContentList contents) {
        super(reader);
        
        comment = contents;
    }

    @Override
    public void handleText(String text) {
        // 대응하는 annotation 으로 연결
    	AnnotationEntry startAnnot = getReader().getAnnotation(text);
    	// The raw, untrimmed chunk is the key. On a miss the comment id is left unchanged, so the
    	// body's exit fallback can still assign one.
    	if (startAnnot != null) {
    		// start annotation 과 동일한 idx 를 설정한다.
    		comment.setId(startAnnot.getId());
    	} else {
    		DebugLog.check(DebugLog.ENABLED == false, "해당하는 comment start annotation 이 없다!", true);
    	}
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
