/*
 * Holds the paragraph style one stylesheet entry fills, a DocumentSection: getStyle hands it to
 * the base destination, and setProperties stores both the paragraph and the run formatting.
 */
package com.tf.writefilter.rtf.destinations.stylesheet;

import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.xmlmodel.w.BaseStyle;
import com.tf.writefilter.xmlmodel.w.DocumentSection;
import com.tf.writefilter.xmlmodel.w.HyperlinkProps;
import com.tf.writefilter.xmlmodel.w.SectionProperties;

/**
 * A paragraph style of the stylesheet (\s N, or an entry with no number: \s0).
 */
public class ParagraphStyleDestination extends AbstractStyleDestination {

    private final DocumentSection style = new DocumentSection();

    public ParagraphStyleDestination(RTFReader reader, int styleNumber) {
        super(reader, styleNumber);
        // Style number 0 marks the default paragraph style; StyleSheetDestination also creates
        // number 0 for an entry that starts without \s.
        style.setDefault(styleNumber == 0);
    }

    protected BaseStyle getStyle() {
        return style;
    }

    protected void setProperties(SectionProperties paragraph, HyperlinkProps run) {
        style.setProperties(paragraph);
        style.setRunProperties(run);
    }
}
