/*
 * Writes each text chunk of the group into the parent IndexFieldDestination as its own quoted run
 * with the current character properties, and turns ids 168 and 583 into literal switch text. A
 * private RtfFormattingDestination tracks formatting for this group only and sees every control
 * word first.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.RtfFormattingDestination;

/**
* 글꼴 style(bold, italic)과 텍스트를 상위 XE 필드에 기록한다.
*/
public class FieldStyleDestination extends Destination{
	
	private RtfFormattingDestination characterFormat = null;
	private IndexFieldDestination parent = null;
	
	public FieldStyleDestination(RTFReader anRTFReader, IndexFieldDestination phost){
		super(anRTFReader);
		
		parent = phost;
		characterFormat = new RtfFormattingDestination(anRTFReader);
	}
	
	public void handleText(String anInput){
		parent.writeRun("\""+anInput+"\"", characterFormat.getCurrentProperties());
	}

	public boolean handleControlWord(ControlWord w){
		if(characterFormat.handleControlWord(w)){
			return true;
		}
		
		switch(w.getId()){
		case 168:
			// Flushes the parent's pending text first, so the switch lands after it.
			parent.flushText();
			parent.writeText(" \\b");
			return true;
			
		case 583:
			parent.flushText();
			parent.writeText(" \\i");
			return true;
		}
		
		return false;
	}

	public boolean handleControlWordParam(ControlWord w, int whichparam){
		if(characterFormat.handleControlWordParam(w, whichparam)){
			return true;
		}
		
		return false;
	}

	public void onEnterGroup(){
		// Entering the group writes " \t " into the parent before any text.
		parent.writeText(" \\t ");
	}

	public void onExitGroup(){
		
	}

	public void onBeginText(){
		characterFormat.onBeginText();
	}

	public void onEndText(){
		characterFormat.onEndText();
	}
}
