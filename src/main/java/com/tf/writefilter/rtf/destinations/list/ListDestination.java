package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.GroupDestination;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;

/**
 * {\listtext ...}: the number of a list paragraph as the writer last showed
 * it. The number comes from the list (w:listPr), so the group is dropped.
 */
public class ListDestination extends GroupDestination {

    public ListDestination(RTFReader reader, ParagraphProperties paragraph) {
        super(reader);
    }
}
