package com.tf.writefilter.rtf.destinations.stylesheet;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.GroupDestination;
import com.tf.writefilter.xmlmodel.w.BaseStyle;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The stylesheet ({\stylesheet ...}): starts a destination for each style
 * entry, and when the stylesheet ends links each style to the styles its
 * \sbasedon and \snext name.
 */
public class StyleSheetDestination extends Destination {

    public StyleSheetDestination(RTFReader reader) {
        super(reader);
    }

    /** Inside an entry that starts with no \s: a paragraph style numbered 0. */
    private AbstractStyleDestination startDefaultEntry() {
        AbstractStyleDestination entry = new ParagraphStyleDestination(getReader(), 0);
        getReader().startDestination(entry);
        return entry;
    }

    private boolean inEntry() {
        return getLevel() > 1;
    }

    public void handleText(String text) {
        if (inEntry() && text.trim().length() > 0) {
            startDefaultEntry().handleText(text);
        }
    }

    public boolean handleControlWord(ControlWord word) {
        if (inEntry()) {
            return startDefaultEntry().handleControlWord(word);
        }
        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        switch (word.getId()) {
        case 1010: // \s
            getReader().startDestination(new ParagraphStyleDestination(getReader(), param));
            return true;
        case 269: // \cs
            getReader().startDestination(new CharacterStyleDestination(getReader(), param));
            return true;
        case 404: // \ds
        case 1270: // \ts
            // section and table styles are not read
            getReader().startDestination(new GroupDestination(getReader()));
            return true;
        }
        if (inEntry()) {
            return startDefaultEntry().handleControlWordParam(word, param);
        }
        return false;
    }

    public void onEnterGroup() {
    }

    /** Every style is read: each takes the styles it refers to. */
    public void onExitGroup() {
        Hashtable entries = getReader().getStyleDestinations();
        for (Enumeration e = entries.keys(); e.hasMoreElements();) {
            AbstractStyleDestination entry = (AbstractStyleDestination) e.nextElement();
            BaseStyle style = (BaseStyle) entries.get(entry);
            BaseStyle basedOn = entry.getBasedOn() >= 0 ? getReader().getStyle(entry.getBasedOn()) : null;
            if (basedOn != style) {
                style.setBasedOn(basedOn);
            }
            if (entry.getNext() >= 0) {
                style.setNext(getReader().getStyle(entry.getNext()));
            }
        }
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }
}
