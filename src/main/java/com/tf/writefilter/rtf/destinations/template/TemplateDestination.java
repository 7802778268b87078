package com.tf.writefilter.rtf.destinations.template;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.w.TextTarget;

/**
 * Destination that collects the template text.
 */
public class TemplateDestination extends Destination {
    
    /**
     * target of the collected text.
     */
    private TextTarget target = null;
    
    /**
     * constructor of the object
     * @param in_reader RTFReader instance
     * @param in_target TextTarget instance
     */
    public TemplateDestination(RTFReader in_reader, TextTarget in_target) {
        super(in_reader);
        target = in_target;
    }

    /**
     * Appends the given text to the collected text.
     * 
     * @param in_text The text that should be place at this point
     */
    public void handleText(String in_text) {
        appendText(in_text);
    }
    
    /**
     * Control words without parameters are not handled.
     * 
     * @param in_cword
     */
    public boolean handleControlWord(ControlWord in_cword) {
        return false;
    }
    
    /**
     * Control words with parameters are not handled.
     * 
     * @param in_cword
     */
    public boolean handleControlWordParam(ControlWord in_cword, int in_param) {
        return false;
    }
    
    /**
     * Called after end of parsing
     */
    public void onExitGroup() {
        target.setText(getText());
    }
    
    /**
     * Returns the collected text.
     */
    public String getText3() {
        return getText();
    }
    
    public void onEnterGroup() {
    }


    public void onBeginText() {
    }


    public void onEndText() {
    }

    
}
