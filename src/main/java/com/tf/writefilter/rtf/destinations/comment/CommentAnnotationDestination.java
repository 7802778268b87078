/*
 * Creates a comment annotation that takes its id from the reader in the constructor. Each text
 * chunk received is registered with the reader as a key for that same annotation. Control words
 * are not consumed and the group callbacks do nothing, so registration happens while text arrives
 * rather than at group exit.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.aml.AnnotationEntry;

public class CommentAnnotationDestination extends Destination {
	private AnnotationEntry annotation = new AnnotationEntry(1);
    
    public CommentAnnotationDestination(RTFReader reader) {
        super(reader);
        
        annotation.setId(reader.nextStringIdValue());
    }
    
    public AnnotationEntry getAnnotation() {
    	return annotation;
    }

    @Override
    public void handleText(String text) {
    	// 새로운 reference annotation 정보를 추가해야 한다.
    	getReader().addAnnotation(text, annotation);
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
