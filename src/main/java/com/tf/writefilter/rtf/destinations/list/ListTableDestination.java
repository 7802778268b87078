package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

/**
 * The list table ({\*\listtable ...}) and the list override table
 * ({\*\listoverridetable ...}): starts a destination for each list
 * definition (\list) and each list that paragraphs refer to (\listoverride).
 */
public class ListTableDestination extends Destination {

    public ListTableDestination(RTFReader reader) {
        super(reader);
    }

    public void handleText(String text) {
    }

    public boolean handleControlWord(ControlWord word) {
        if (word.getId() == 637) { // \list
            getReader().startDestination(new ListEntryDestination(getReader()));
            return true;
        }
        if (word.getId() == 642) { // \listoverride
            getReader().startDestination(new ListTableEntryDestination(getReader()));
            return true;
        }
        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        return false;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }
}
