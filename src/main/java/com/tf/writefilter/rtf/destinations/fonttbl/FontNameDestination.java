/*
 * Collects the text of a font's alternate-name group and stores it on the font record that the
 * font table passed in. Text arrives through handleText or, as raw bytes, through appendBytes
 * decoded with that font's charset; when the group closes, onExitGroup trims the text and hands it
 * to setAltName.
 */
package com.tf.writefilter.rtf.destinations.fonttbl;

import com.tf.common.i18n.CharsetMapper;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.xmlmodel.w.DestinationProperty;

public class FontNameDestination extends Destination {
    private DestinationProperty font = null;

    public FontNameDestination(RTFReader reader, DestinationProperty font) {
        super(reader);
        this.font = font;
    }

    public void onEnterGroup() {
    }

    /**
     * Keeps the text before the first ';', so "Arial;" gives "Arial"; with no ';', or with one at
     * index 0, the whole text is kept.
     */
    public void onExitGroup() {
        String name = null;
        int semiIndex = getText().indexOf(';');

        if (semiIndex > 0) {
            name = getText().substring(0, semiIndex);
        } else {
            name = getText();
        }

        font.setAltName(name);
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }

    public void handleText(String text) {
        appendText(text);
    }

    /**
     * Control words inside this group are never handled here; both handlers return false.
     */
    public boolean handleControlWord(ControlWord controlWord) {
        return false;
    }

    public boolean handleControlWordParam(ControlWord controlWord, int param) {
        return false;
    }

    /**
     * The decoding uses whatever charset the font holds when the bytes arrive, so the charset has
     * to be set before the name bytes come in.
     */
    public void appendBytes(byte[] raw) {
        this.appendText(CodePage.decodeWith(raw, CharsetMapper.toEncoding(font.getCharset())));
    }
}
