package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.ParentDestination;

/**
 * Reads the children of a group shape, which stand among the group's
 * properties (\shpinst): a child shape (\shp) or group (\shpgrp) is read into
 * the group's destination. It is asked about each keyword before the group's
 * own property reader.
 */
public class ShapeOptionsDestination extends Destination {

    /** The group that takes the children. */
    private ParentDestination group;

    /** Passed on to the child shapes' destinations. */
    private boolean isGroup;

    public ShapeOptionsDestination(RTFReader reader, ParentDestination group, boolean isGroup) {
        super(reader);
        this.group = group;
        this.isGroup = isGroup;
    }

    public void handleText(String text) {
    }

    public boolean handleControlWord(ControlWord word) {
        if (group == null) {
            return false;
        }
        switch (word.getCode()) {
            case 1092:
                getReader().startDestination(new ShapeContainerDestination(getReader(), group, isGroup));
                return true;

            case 1104:
                getReader().startDestination(new GroupShapeDestination(getReader(), group));
                return true;

            default:
                return false;
        }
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
