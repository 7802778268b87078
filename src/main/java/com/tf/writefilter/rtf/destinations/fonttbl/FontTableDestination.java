/*
 * Builds the document's font table from a font-table group. Each font-number control word starts a
 * new DestinationProperty that is registered with the reader. Later control words set family,
 * charset and pitch on that current font, and the text collected between font numbers becomes its
 * name. Child groups for the alternate name, an ignored part and panose data are pushed as their
 * own destinations. On group exit the last font is finished, and a FontSet naming the root
 * destination's default ASCII, high-ANSI, East Asian and complex-script fonts is added to the
 * document.
 */
package com.tf.writefilter.rtf.destinations.fonttbl;

import com.tf.common.i18n.CharsetMapper;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.xmlmodel.w.DestinationProperty;
import com.tf.writefilter.xmlmodel.w.FontSet;

public class FontTableDestination extends Destination {
    /**
     * Family names that handleControlWord writes to the current font, one for each family control
     * word.
     */
    public final static String NIL_FAMILY = "Nil";
    public final static String ROMAN_FAMILY = "Roman";
    public final static String SWISS_FAMILY = "Swiss";
    public final static String MODERN_FAMILY = "Modern";
    public final static String SCRIPT_FAMILY = "Script";
    public final static String DECORATIVE_FAMILY = "Decorative";
    public final static String TECH_FAMILY = "Tech";
    public final static String BIDI_FAMILY = "Bidi";

    /**
     * The font that family, charset, pitch, name and child groups apply to; it stays null until
     * startFont runs, yet handleControlWord, the charset and pitch cases and appendBytes all call
     * it directly.
     */
    private DestinationProperty currentFont = null;

    public FontTableDestination(RTFReader reader) {
        super(reader);
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
        // Names the last font; otherwise its text would never be assigned, because no later font
        // number triggers finishFont for it.
        this.finishFont();

        /* Build a FontSet from the document's default fonts and add it to the font table. */
        FontSet fontSet = new FontSet();

        // An index of -1 means the root has no default for that slot; a number with no registered
        // font gives null, and the slot is left unset.
        if (getReader().getRootDestination().getAsciiFont() != -1) {
            DestinationProperty fi = getReader().getFont(
                    getReader().getRootDestination().getAsciiFont());
            if (fi != null)
                fontSet.setAscii(fi.getName());
        }
        if (getReader().getRootDestination().getHAnsiFont() != -1) {
            DestinationProperty fi = getReader().getFont(
                    getReader().getRootDestination().getHAnsiFont());
            if (fi != null)
                fontSet.setHAnsi(fi.getName());
        }
        if (getReader().getRootDestination().getEastAsiaFont() != -1) {
            DestinationProperty fi = getReader().getFont(
                    getReader().getRootDestination().getEastAsiaFont());
            if (fi != null)
                fontSet.setEastAsia(fi.getName());
        }
        if (getReader().getRootDestination().getComplexScriptFont() != -1) {
            DestinationProperty fi = getReader().getFont(
                    getReader().getRootDestination().getComplexScriptFont());
            if (fi != null)
                fontSet.setComplexScript(fi.getName());
        }
        // A FontSet is added on every exit of this group, so a second font-table group adds a
        // second FontSet.
        getReader().getDocument().getDefaultFonts().add(fontSet);
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }

    public void handleText(String text) {
        // In stream mode each char is cut to its low byte, and the bytes are decoded with the
        // platform default charset; for example, char 0xE9 becomes byte 0xE9, and that charset
        // decides what it turns into. Otherwise the text is appended unchanged.
        if (getReader().isUsingStream()) {
            int len = text.length();
            byte[] temp = new byte[len];

            for (int i = 0; i < len; i++) {
                temp[i] = (byte) text.charAt(i);
            }
            appendText(new String(temp));
        } else {
            appendText(text);
        }
    }

    public boolean handleControlWord(ControlWord controlWord) {
        switch (controlWord.getCode()) {
            case 473:
                currentFont.setFamily(NIL_FAMILY);
                return true;

            case 497:
                currentFont.setFamily(ROMAN_FAMILY);
                return true;

            case 502:
                currentFont.setFamily(SWISS_FAMILY);
                return true;

            case 469:
                currentFont.setFamily(MODERN_FAMILY);
                return true;

            case 501:
                currentFont.setFamily(SCRIPT_FAMILY);
                return true;

            case 432:
                currentFont.setFamily(DECORATIVE_FAMILY);
                return true;

            case 1400:
                currentFont.setFamily(TECH_FAMILY);
                return true;

            case 429:
                currentFont.setFamily(BIDI_FAMILY);
                return true;

            // The three cases below hand the following group to a child destination; the name and
            // panose children receive the current font.
            case 425:
                getReader().pushDestination(new FontNameDestination(getReader(), currentFont));
                return true;

            case 475:
                getReader().pushDestination(new IgnoredFontDestination(getReader()));
                return true;

            case 760:
                getReader().pushDestination(new PanoseDestination(getReader(), currentFont));
                return true;
        }

        return false;
    }

    public boolean handleControlWordParam(ControlWord controlWord, int param) {
        switch (controlWord.getCode()) {
            // A font number first closes the previous font, so that font's collected text becomes
            // its name.
            case 420:
                startFont(param);
                return true;

            case 431:
                if (DebugLog.ENABLED) DebugLog.verify(currentFont != null);
                currentFont.setCharset(param);
                return true;

            case 489:
                if (DebugLog.ENABLED) DebugLog.verify(currentFont != null);
                // Pitch is remapped: parameter 0 stores 2, 1 stores 0 and 2 stores 1. Any other
                // value leaves pitch unchanged and is only reported when debug logging is enabled.
                switch (param) {
                    case 0:
                        currentFont.setPitch(2);
                        break;
                    case 1:
                        currentFont.setPitch(0);
                        break;
                    case 2:
                        currentFont.setPitch(1);
                        break;
                    default:
                        if (DebugLog.ENABLED)
                            DebugLog.check(false, new StringBuffer("invalid fprq(").append(param).append(")").toString(), true);
                        break;
                }

                return true;
        }

        return false;
    }

    /**
     * Finishing the previous font before currentFont is replaced is what assigns that font's name.
     * The new font is registered under fontNumber at once, before any of its properties arrive.
     */
    private void startFont(int fontNumber) {
        if (currentFont != null) {
            finishFont();
        }

        currentFont = new DestinationProperty();

        getReader().addFont(fontNumber, currentFont);
    }

    /**
     * Takes the text before the first ';' as the name and clears the text buffer so the next font
     * starts empty; the buffer is cleared even when currentFont is null.
     */
    private void finishFont() {
        String name = null;
        int semiIndex = getText().indexOf(';');

        if (semiIndex > 0) {
            name = getText().substring(0, semiIndex);
        } else {
            name = getText();
        }

        if (currentFont != null) {
            currentFont.setName(name);
        }

        resetText();
    }

    /**
     * Raw bytes are decoded with the current font's charset, so the charset must already be set
     * when name bytes arrive.
     */
    public void appendBytes(byte[] raw) {
        this.appendText(CodePage.decodeWith(raw, CharsetMapper.toEncoding(currentFont.getCharset())));
    }
}
