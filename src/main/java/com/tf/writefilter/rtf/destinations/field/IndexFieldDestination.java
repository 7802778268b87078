/*
 * Builds an index entry field as a series of runs added straight to the given paragraph. Opening
 * the group adds a FieldCharacter(0) run and " XE ", quoted text and switch text runs follow, and
 * a closing FieldCharacter(2) run carries hyperlink properties. Text builds up until a control
 * word or the group end flushes it as one quoted run. Style and bookmark-reference groups get
 * their own destinations, which write back through flushText, writeText and writeRun.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.RtfFormattingDestination;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.DrawingProperties;
import com.tf.writefilter.xmlmodel.w.FieldCharacter;
import com.tf.writefilter.xmlmodel.w.HyperlinkProps;
import com.tf.writefilter.xmlmodel.w.TextRun;

/**
 * XE 필드. hyperlink를 지원한다.
 * 
 *
 */
public class IndexFieldDestination extends Destination{

	private RtfFormattingDestination characterFormat = null;
	private DrawingProperties paragraph = null;

	/**
	 * 
	 * @param reader
	 * @param drawingProperties 생성한 run을 넣어주는 곳.
	 */
	public IndexFieldDestination(RTFReader reader, DrawingProperties drawingProperties){
		super(reader);

		paragraph = drawingProperties;
		characterFormat = new RtfFormattingDestination(reader);
	}

	public void handleText(String anInput){
		appendText(anInput);
	}

	public boolean handleControlWord(ControlWord w){
		// Words that the formatting destination accepts never reach the switch below.
		if(characterFormat.handleControlWord(w)){
			return true;
		}

		switch(w.getId()){
		case 168:
			// Example: the text Apple followed by id 168 gives a quoted "Apple" run and then a "
			// \b" run.
			flushText();
			writeText(" \\b");
			return true;

		case 583:
			flushText();
			writeText(" \\i");
			return true;

		case 1009:
			flushText();
			getReader().startDestination(new BookmarkRefDestination(getReader(), this));
			return true;

		case 1326:
			flushText();
			getReader().startDestination(new FieldStyleDestination(getReader(), this));
			return true;

		case 1386:
			flushText();
			writeText(" \\y ");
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
		ContentContainer run = new ContentContainer();
		run.add(new FieldCharacter(0));
		paragraph.add(run);
		writeText(" XE ");
	}

	public void onExitGroup(){

		flushText();

		ContentContainer run = new ContentContainer();
		HyperlinkProps hyperlink = new HyperlinkProps();
		
		// The URI is taken from the character formatting at group end; if there is none, the
		// closing run gets a HyperlinkProps with no URI set.
		if (characterFormat.getCurrentProperties().getHyperlinkUri() != null) {
			hyperlink.setUri(characterFormat.getCurrentProperties().getHyperlinkUri());
		}
		
		run.setProperties(hyperlink);
		run.add(new FieldCharacter(2));
		paragraph.add(run);
	}

	public void onBeginText(){}

	public void onEndText(){}

	public void flushText(){

		if(getText() != null && getText().length() != 0){
			writeText("\""+getText()+"\"");
		}

		// The reset runs even when nothing was written, so flushing an empty buffer adds no run.
		resetText();
	}

	public void writeText(String s){
		writeRun(s, null);
	}

	public void writeRun(String text, HyperlinkProps runProperties){
		ContentContainer run = new ContentContainer();

		if(runProperties != null){
			run.setProperties(runProperties);
		}

		// Every call adds a separate run to the paragraph.
		run.add(new TextRun(text));
		paragraph.add(run);
	}
}
