package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.GroupDestination;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;

/**
 * {\pntext ...}: the number of an old-style numbered paragraph as the writer
 * last showed it. The number comes from the \pn group, so the group is dropped.
 */
public class ListOverrideDestination extends GroupDestination {

    public ListOverrideDestination(RTFReader reader, ParagraphProperties paragraph) {
        super(reader);
    }
}
