/*
 * Builds the start annotation of a bookmark. The constructor takes a fresh id from the reader, and
 * the two parameterised control words handled here fill in table column bounds. On group exit, the
 * trimmed text becomes the name and the entry is registered with the reader.
 * BookmarkEndDestination later looks the entry up by that text to share its id and columns.
 */
package com.tf.writefilter.rtf.destinations.bookmark;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.aml.AnnotationEntry;

public class BookmarkStartDestination extends Destination {
	private AnnotationEntry annotation = new AnnotationEntry(3);
	
    public BookmarkStartDestination(RTFReader reader) {
        super(reader);
        
        annotation.setId(reader.nextStringIdValue());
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
        // Returning true marks the control word as consumed; every other code falls through to
        // return false.
        switch (word.getCode()) {
            case 112:  // table 시작하면 Row 시작 columun index
            	if (param >= 0) {
            		annotation.setColFirst(param);
            	} else {
            		DebugLog.check(false, "table bookmark 의 colFirst 가 음수가 될 수 없다.");
            	}
                return true;
                
            case 113:  // colLast
            {
	        	// ColFirst 값이 설정되지 않았다면,  첫번째 cell 로 설정한다.
	        	int firstCol = annotation.getColFirst();
	        	// A negative colFirst means code 112 did not arrive before 113, so both bounds are
	        	// forced to 0 and param is ignored.
	        	if (firstCol < 0) {
	        		annotation.setColFirst(0);
	        		
	        		// colLast 도 같이 설정되어야 한다.
	        		annotation.setColLast(0);
	        		
	        		return true;
	        	}
	        	
	        	if (param < 0) {
	        		DebugLog.check(false, "table bookmark 의 colFirst 가 음수가 될 수 없다.");
	        	} else if (param >= firstCol) {
    				// colLast is stored relative to colFirst: with colFirst 2 and param 5 it
    				// becomes 3, while param 1, being below colFirst, takes the else branch and
    				// gives 0.
    				annotation.setColLast(param - firstCol);
	        	} else {
	        		annotation.setColLast(0);
	        	}
	            return true;
            }
        }
                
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
        // Registration waits until group exit so that the name holds the whole accumulated text
        // rather than a partial chunk.
        annotation.setName(getText().trim());
        getReader().addAnnotation(annotation);
    }

    @Override
    public void onBeginText() {
    }

    @Override
    public void onEndText() {
    }
}
