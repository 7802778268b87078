/*
 * Builds the end annotation of a comment and links it to its start through text. Each text chunk
 * is looked up with the reader, and when an entry is found its id is copied, so start and end
 * share one identifier. Unlike the bookmark end, the lookup uses each raw chunk with no trimming
 * or accumulation, and no column bounds are copied.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.aml.AnnotationEntry;

public class CommentEndRefDestination extends Destination {
	private AnnotationEntry annotation;
    
    public CommentEndRefDestination(RTFReader reader) {
        super(reader);
        
        this.annotation = new AnnotationEntry(2);
    }
    
    public AnnotationEntry getAnnotation() {
    	return annotation;
    }

    @Override
    public void handleText(String text) {
    	// 대응하는 comment start annotation 을 설정한다.
    	
    	AnnotationEntry annot = getReader().getAnnotation(text);
    	
    	// When no entry matches, DebugLog.check receives the message and the id stays as the
    	// constructor left it.
    	if (annot != null) {
    		annotation.setId(annot.getId());
    	} else {
    		DebugLog.check(false, "대응하는 comment start annotation이 존재하지 않습니다.!", true);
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
