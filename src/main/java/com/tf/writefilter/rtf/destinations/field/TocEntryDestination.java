/*
 * Turns a table-of-contents entry group into a tc field in the host's current container: entering
 * adds FieldCharacter(0) and the text tc ", body text goes out at once as TextRuns, and exiting
 * closes the quote, writes the switches gathered in tocText, then adds FieldCharacter(2). Every
 * control word is first offered to the host's formatting destination. Each write clears the host's
 * pending container.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.DestinationHandler;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.xmlmodel.w.FieldCharacter;
import com.tf.writefilter.xmlmodel.w.TextRun;

public class TocEntryDestination extends Destination{
	private DestinationHandler host;
	private StringBuffer tocText;
	public TocEntryDestination(RTFReader reader, DestinationHandler handlerHost){
		super(reader);
		host = handlerHost;
		tocText = new StringBuffer();
	}

	public void handleText(String s){
		writeText(s);
	}

	public boolean handleControlWord(ControlWord w){
		if(host.getFormattingDestination().handleControlWord(w)){
			return true;
		}
		
		switch(w.getId()){
		case 1170:
			appendToc("\\f ");
			return true;
			
		case 1172:
			appendToc("\\n ");
			return true;
		}
		
		return false;
	}

	public boolean handleControlWordParam(ControlWord w, int whichparam){
		if(host.getFormattingDestination().handleControlWordParam(w, whichparam)){
			return true;
		}

		switch(w.getId()){
		//\tcf <char> : Specifies the TC field's table of contents entry type
		case 1170:
			// The parameter becomes one character from its byte value in the default charset, so a
			// parameter of 67 gives \f C followed by a space.
			appendToc("\\f "+new String(new byte[]{(byte)whichparam})+" ");
			return true;
			
		//\tcl <n> : 수준 
		case 1171:
			//수준 생략했을때 디폴트 수준은? \tcl으로 안주면 \tcl0 이다.
			if(whichparam == 0){
				// A zero level writes \l with no number after it.
				appendToc("\\l ");
			}else{
				appendToc("\\l "+whichparam+" ");
			}
			return true;
		}
		
		return false;
	}

	public void onEnterGroup(){
		host.getCurrentContainer().add(new FieldCharacter(0));
		this.host.setPendingContainer(null);
		writeText("tc \"");
	}

	public void onExitGroup(){
		writeText("\" ");
		// Switches are collected during the group and written only here, so they follow the
		// closing quote of the entry text.
		writeText(tocText.toString());
		host.getCurrentContainer().add(new FieldCharacter(2));
		host.setPendingContainer(null);
	}

	public void onBeginText(){}

	public void onEndText(){}
	
	public void writeText(String s){
		host.getCurrentContainer().add(new TextRun(s));
		host.setPendingContainer(null);
	}
	
	private void appendToc(String s){
		 tocText.append(s);
	}
	
	public void appendBytes(byte[] bytes){
		String text = CodePage.decodeWith(bytes, host.getCurrentState().getCharsetName());
		
		// With the skip flag set, the first decoded character is dropped and the flag cleared
		// before the text is written as a run and the buffer reset.
		if(this.isSkipFlag()){
			text = text.substring(1);
			this.setSkipFlag(false);
		}
		
		appendText(text);
		
		writeText(this.getText());
		resetText();
	}
}
