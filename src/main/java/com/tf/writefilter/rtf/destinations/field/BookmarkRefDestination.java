/*
 * Collects a bookmark name inside an index field group and hands it to the enclosing
 * IndexFieldDestination as a \r switch followed by the quoted name.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

import com.tf.writefilter.DebugLog;

public class BookmarkRefDestination extends Destination{
	private IndexFieldDestination parent = null;
	public BookmarkRefDestination(RTFReader anRTFReader, IndexFieldDestination phost){
		super(anRTFReader);
		parent = phost;
	}
	public void handleText(String anInput){
		
//--------------- 책 갈피가 없는 경우 constant가 appendText되야 한다. 
		if(getReader().getAnnotation(anInput) == null){
			DebugLog.log(DebugLog.ENABLED,anInput+"라는 이름의 북마크가 존재하지 않습니다..");
		}
		
		appendText("\""+anInput+"\"");
	}

	public boolean handleControlWord(ControlWord w){
		return false;
	}

	public boolean handleControlWordParam(ControlWord w, int whichparam){
		return false;
	}

	public void onEnterGroup(){
		
		appendText(" \\r ");
	}

	public void onExitGroup(){
		
		// The parent receives the whole buffer once, when the group closes.
		parent.writeText(getText());
	}

	public void onBeginText(){

	}

	public void onEndText(){

	}
}
