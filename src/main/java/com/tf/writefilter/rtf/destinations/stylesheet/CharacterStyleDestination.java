/*
 * Holds the character style one stylesheet entry fills: getStyle hands that model to the base
 * destination, and setProperties stores the run formatting it is given.
 */
package com.tf.writefilter.rtf.destinations.stylesheet;

import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.xmlmodel.w.BaseStyle;
import com.tf.writefilter.xmlmodel.w.CharacterStyle;
import com.tf.writefilter.xmlmodel.w.HyperlinkProps;
import com.tf.writefilter.xmlmodel.w.SectionProperties;

/**
 * A character style of the stylesheet (\cs N).
 */
public class CharacterStyleDestination extends AbstractStyleDestination {

    private final CharacterStyle style = new CharacterStyle();

    public CharacterStyleDestination(RTFReader reader, int styleNumber) {
        super(reader, styleNumber);
    }

    protected BaseStyle getStyle() {
        return style;
    }

    protected void setProperties(SectionProperties paragraph, HyperlinkProps run) {
        // Only the run properties are kept; the paragraph argument is not used, as CharacterStyle
        // takes run properties alone.
        style.setRunProperties(run);
    }
}
