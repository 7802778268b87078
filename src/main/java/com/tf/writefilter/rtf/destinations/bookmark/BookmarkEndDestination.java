/*
 * Collects the text of a bookmark-end group and, when the group closes, links its annotation to
 * the start annotation the reader holds under the same trimmed text. Text builds up through
 * appendText, and no control words are consumed because both handlers return false. The end entry
 * copies the start entry's id so the two share one identifier. Column bounds are copied only when
 * the start entry holds non-negative values.
 */
package com.tf.writefilter.rtf.destinations.bookmark;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.aml.AnnotationEntry;

public class BookmarkEndDestination extends Destination {
	private AnnotationEntry annotation = new AnnotationEntry(4);
	
    public BookmarkEndDestination(RTFReader reader) {
        super(reader);
    }

    @Override
    public void handleText(String text) {
        appendText(text);
    }

    @Override
    public boolean handleControlWord(ControlWord word) {
        return false;
    }

    @Override
    public boolean handleControlWordParam(ControlWord word, int param) {
        return false;
    }
    
    public AnnotationEntry getAnnotation() {
    	return annotation;
    }

    @Override
    public void onEnterGroup() {
    }

    @Override
    public void onExitGroup() {
    	// The key is the trimmed text, the same form BookmarkStartDestination stores as its
    	// annotation name before registering it with the reader.
    	AnnotationEntry startEntry = getReader().getAnnotation(getText().trim());
    	if (startEntry == null) {
    		DebugLog.check(DebugLog.ENABLED == false, "대응하는 start bookmark annotation 이 없다.", true);
    	} else {
    		// start entry 와 동일한 index
    		annotation.setId(startEntry.getId());
    		
    		// A negative column on the start entry means it was never set, so the end entry keeps
    		// whatever value its constructor gave.
    		if (startEntry.getColFirst() >= 0) {
    			annotation.setColFirst(startEntry.getColFirst());
    		}
    		if (startEntry.getColLast() >= 0) {
    			annotation.setColLast(startEntry.getColLast());
    		}
    	}
    }

    @Override
    public void onBeginText() {
    }

    @Override
    public void onEndText() {
    }
}
