/*
 * Collects the plain text of one RTF group and, when the group closes, hands it to a DocPropsSink
 * as leading characters. Each text run is appended to the destination's buffer, and no control
 * word is consumed. The language is read from the root destination's defaults at group exit, not
 * at construction.
 */
package com.tf.writefilter.rtf.destinations.docprops;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.DefaultValues;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.w.DocProperty;
import com.tf.writefilter.xmlmodel.w.DocPropsSink;

public class DocPropsSubDestination extends Destination {
    
    /**
     * Receiver of the finished property; set by the constructor and used only in onExitGroup.
     */
    private DocPropsSink target;

    public DocPropsSubDestination(RTFReader reader, DocPropsSink aTarget) {
        super(reader);
        target = aTarget;
    }

    public void handleText(String text) {
        appendText(text);
    }

    public boolean handleControlWord(ControlWord word) {
        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        return false;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
        String text = getText();
        // An empty group produces no property, so the sink is not called at all.
        if (!text.equals("")) {
            DocProperty property = new DocProperty();
            property.setCharacters(getText());
            DefaultValues defaults = this.getReader().getRootDestination().getDefaults();
            // A primary default of 0 counts as unset; e.g. primary 0 with fallback 7 gives
            // language 7, while any nonzero primary wins whatever the fallback is.
            if (defaults.getPrimary() != 0) {
                property.setLanguage(defaults.getPrimary());
            } else {
                property.setLanguage(defaults.getFallback());
            }
            // This class fills the leading-characters slot; the main destination fills the
            // following one.
            this.target.setLeadingCharacters(property);
        }
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }

}
