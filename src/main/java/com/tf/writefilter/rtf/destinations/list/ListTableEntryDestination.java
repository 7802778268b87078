package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.GroupDestination;
import com.tf.writefilter.xmlmodel.w.ListLevelEntry;
import com.tf.writefilter.xmlmodel.w.ListTableEntry;

/**
 * A list that paragraphs refer to ({\listoverride\listid N ... \ls M}): the
 * list definition of \listid and the overrides of its levels (\lfolevel). At
 * the end of its group it is handed to RTFReader.putListTableEntry under \ls.
 */
public class ListTableEntryDestination extends Destination {

    private final ListTableEntry entry = new ListTableEntry();
    /** \ls */
    private int overrideId;
    /** The level override being read (\lfolevel). */
    private ListLevelEntry levelOverride;

    public ListTableEntryDestination(RTFReader reader) {
        super(reader);
    }

    public void handleText(String text) {
    }

    public boolean handleControlWord(ControlWord word) {
        switch (word.getId()) {
        case 10018: // \lfolevel
            levelOverride = entry.addLevelOverride();
            return true;
        case 640: // \listlevel: the level that replaces the list's
            if (levelOverride != null) {
                ListLevelEntry format = new ListLevelEntry();
                format.setLevel(levelOverride.getLevelNumber());
                levelOverride.setFormat(format);
                getReader().startDestination(new ListLevelEntryDestination(getReader(), format));
            } else {
                getReader().startDestination(new GroupDestination(getReader()));
            }
            return true;
        }
        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        switch (word.getId()) {
        case 639: // \listid
            entry.setListId(param);
            return true;
        case 660: // \ls
            overrideId = param;
            return true;
        case 618: // \levelstartat: the start of the level override
            if (levelOverride != null) {
                levelOverride.setStartOverride(param);
            }
            return true;
        case 643: // \listoverridecount
        case 644: // \listoverrideformat
        case 645: // \listoverridestart
            return true;
        }
        return false;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
        entry.setId(overrideId);
        if (entry.getListId() != null) {
            entry.setList(getReader().getList(entry.getListId().intValue()));
        }
        getReader().putListTableEntry(overrideId, entry);
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }
}
