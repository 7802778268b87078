package com.tf.writefilter.rtf.destinations.stylesheet;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.DocumentDestination;
import com.tf.writefilter.rtf.destinations.RtfFormattingDestination;
import com.tf.writefilter.xmlmodel.w.BaseStyle;
import com.tf.writefilter.xmlmodel.w.DocumentSection;
import com.tf.writefilter.xmlmodel.w.HyperlinkProps;
import com.tf.writefilter.xmlmodel.w.SectionProperties;

import java.util.Enumeration;

/**
 * One style of the stylesheet ({\s1 ... name;} or {\*\cs10 ... name;}): its
 * paragraph and character formatting, \sbasedon, \snext and name. At the end
 * of its group the style goes into the document's styles and is registered
 * with RTFReader.putStyle under its number.
 */
public abstract class AbstractStyleDestination extends Destination {

    /** The style's number (\s or \cs). */
    private final int styleNumber;
    /** \sbasedon: the number of the style it is based on, -1 for none. */
    private int basedOn = -1;
    /** \snext: the number of the style of the next paragraph, -1 for none. */
    private int next = -1;

    private final BorderDestination borders;
    private final DocumentDestination paragraphFormat;
    private final RtfFormattingDestination characterFormat;

    protected AbstractStyleDestination(RTFReader reader, int styleNumber) {
        super(reader);
        this.styleNumber = styleNumber;
        borders = new BorderDestination(reader);
        paragraphFormat = new DocumentDestination(reader, borders);
        // a style's own properties refer to no style
        paragraphFormat.resetParagraphFormat((DocumentSection) null);
        characterFormat = new RtfFormattingDestination(reader, borders);
    }

    /** The style's number (\s N, \cs N): the key RTFReader keeps it under. */
    public int getStyleNumber() {
        return styleNumber;
    }

    public int getBasedOn() {
        return basedOn;
    }

    public int getNext() {
        return next;
    }

    /** The model of the style. */
    protected abstract BaseStyle getStyle();

    /** Gives the style the formatting its entry set. */
    protected abstract void setProperties(SectionProperties paragraph, HyperlinkProps run);

    public void handleText(String text) {
        appendText(text);
    }

    public boolean handleControlWord(ControlWord word) {
        switch (word.getId()) {
        // These words are taken and dropped, and they leave nothing in the written style.
        case 20: // \additive
        case 1037: // \sautoupd
        case 1090: // \shidden
            return true;
        }
        // Paragraph words are tried first, then border words, then character words. The first one
        // that takes a word ends the search, so a word known to two of them reaches only the
        // first.
        if (paragraphFormat.handleControlWord(word) || borders.handleControlWord(word)
                || characterFormat.handleControlWord(word)) {
            return true;
        }
        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        switch (word.getId()) {
        case 1039: // \sbasedon
            basedOn = param;
            return true;
        case 1121: // \snext
            next = param;
            return true;
        }
        return paragraphFormat.handleControlWordParam(word, param)
                || borders.handleControlWordParam(word, param)
                || characterFormat.handleControlWordParam(word, param);
    }

    public void onEnterGroup() {
    }

    /** The entry ends: the style is named, filled and registered. */
    public void onExitGroup() {
        BaseStyle style = getStyle();
        String name = getText().trim();
        // " Normal ; " becomes "Normal": trimmed, then the ';' is cut, then trimmed again.
        if (name.endsWith(";")) {
            name = name.substring(0, name.length() - 1).trim();
        }
        // "heading 1,h1": the name, then its aliases
        if (name.indexOf(',') > 0) {
            name = name.substring(0, name.indexOf(','));
        }
        style.setName(name);
        // The id is made before putStyle registers this style, so the check sees only earlier
        // styles.
        style.setStyleId(makeStyleId(name));
        setProperties(paragraphFormat.collectParagraphFormat(), characterFormat.buildCurrentProperties());
        getReader().getDocument().getStyles().add(style);
        getReader().putStyle(this, style);
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }

    /** The name without spaces and signs, unique among the styles read so far. */
    private String makeStyleId(String name) {
        StringBuffer id = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            if (Character.isLetterOrDigit(name.charAt(i))) {
                id.append(name.charAt(i));
            }
        }
        if (id.length() == 0) {
            // A name with no letters or digits, e.g. "---", becomes "Style" plus the number: \s12
            // gives "Style12".
            id.append("Style").append(styleNumber);
        }
        // Only the first character is upper-cased: "heading 1" gives "Heading1".
        id.setCharAt(0, Character.toUpperCase(id.charAt(0)));
        String base = id.toString();
        String styleId = base;
        // On a clash 1, 2, ... is appended: a second "Heading1" becomes "Heading11", a third
        // "Heading12".
        for (int n = 1; isStyleIdTaken(styleId); n++) {
            styleId = base + n;
        }
        return styleId;
    }

    private boolean isStyleIdTaken(String styleId) {
        for (Enumeration e = getReader().getStyleDestinations().elements(); e.hasMoreElements();) {
            // The registered styles are compared by id; a style whose id is null never matches.
            if (styleId.equals(((BaseStyle) e.nextElement()).getStyleId())) {
                return true;
            }
        }
        return false;
    }
}
