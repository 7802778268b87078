package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.w.ListEntry;

/**
 * A list definition ({\list ... \listid N}): its ids, kind, name and levels.
 * At the end of its group it is handed to RTFReader.putListEntry under its \listid.
 */
public class ListEntryDestination extends Destination {

    private final ListEntry list = new ListEntry();
    /** Inside {\listname ...}. */
    private boolean inName;

    public ListEntryDestination(RTFReader reader) {
        super(reader);
    }

    public void handleText(String text) {
        appendText(text);
    }

    public boolean handleControlWord(ControlWord word) {
        switch (word.getId()) {
        case 640: // \listlevel
            // Each \listlevel adds the next level to this list and reads its own group into it, so
            // the levels keep the order of the file.
            getReader().startDestination(new ListLevelEntryDestination(getReader(), list.addLevel()));
            return true;
        case 641: // \listname
            inName = true;
            resetText();
            return true;
        case 638: // \listhybrid
            list.setType(ListEntry.HYBRID);
            return true;
        }
        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        switch (word.getId()) {
        case 639: // \listid
            list.setListId(param);
            return true;
        case 653: // \listtemplateid
            list.setTemplateId(param);
            return true;
        case 649: // \listsimple
            // \listsimple0 leaves the type as it is.
            if (param != 0) {
                list.setType(ListEntry.SINGLE_LEVEL);
            }
            return true;
        }
        return false;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
        // The object id is drawn only when the group ends; a list without \listid is registered
        // under 0.
        list.setId(getReader().nextObjectIdValue());
        getReader().putListEntry(list.getListId() != null ? list.getListId().intValue() : 0, list);
    }

    public void onBeginText() {
    }

    /** The end of {\listname ...}: its text names the list. */
    public void onEndText() {
        // Only a \listname at this destination's first level names the list, and the trailing ';'
        // is dropped: "Heading List;" gives "Heading List".
        if (inName && getLevel() == 1) {
            String name = getText().trim();
            list.setName(name.endsWith(";") ? name.substring(0, name.length() - 1) : name);
            inName = false;
        }
    }
}
