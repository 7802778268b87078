package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.GroupDestination;
import com.tf.writefilter.rtf.destinations.RtfFormattingDestination;
import com.tf.writefilter.xmlmodel.w.ListLevelEntry;

/**
 * A level of a list definition ({\listlevel ...}): its number format, start,
 * justification, level text, indents and the character formatting of its number.
 */
public class ListLevelEntryDestination extends Destination {

    private final ListLevelEntry level;
    private final RtfFormattingDestination characterFormat;
    /** Set once a word formats the level's number. */
    private boolean formatted;
    /** Inside {\leveltext ...}. */
    private boolean inLevelText;

    public ListLevelEntryDestination(RTFReader reader, ListLevelEntry level) {
        super(reader);
        this.level = level;
        characterFormat = new RtfFormattingDestination(reader);
    }

    public void handleText(String text) {
        appendText(text);
    }

    public boolean handleControlWord(ControlWord word) {
        switch (word.getId()) {
        case 620: // \leveltext
            inLevelText = true;
            resetText();
            return true;
        case 612: // \levelnumbers: the places of the numbers, read from the text
            getReader().startDestination(new GroupDestination(getReader()));
            return true;
        }
        if (characterFormat.handleControlWord(word)) {
            formatted = true;
        }
        return true;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        switch (word.getId()) {
        case 609: // \levelnfc
        case 610: // \levelnfcn
            level.setNumberFormat(param);
            return true;
        case 606: // \leveljc
        case 607: // \leveljcn
            level.setJustification(param);
            return true;
        case 618: // \levelstartat
            level.setStart(param);
            return true;
        case 604: // \levelfollow
            level.setFollow(param);
            return true;
        case 608: // \levellegal
            level.setLegal(param != 0);
            return true;
        case 621: // \li
        case 634: // \lin
            level.setLeftIndent(param);
            return true;
        case 455: // \fi
            level.setFirstLineIndent(param);
            return true;
        }
        if (characterFormat.handleControlWordParam(word, param)) {
            formatted = true;
        }
        return true;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
        if (formatted) {
            level.setRunProperties(characterFormat.buildCurrentProperties());
        }
    }

    public void onBeginText() {
    }

    /** The end of {\leveltext ...}: its text is the level text. */
    public void onEndText() {
        if (inLevelText && getLevel() == 1) {
            level.setLevelText(toLevelText(getText()));
            inLevelText = false;
        }
    }

    /**
     * \leveltext gives its length first, then the text, where the characters
     * 0 to 8 stand for the numbers of levels 1 to 9: they become %1 to %9.
     */
    static String toLevelText(String text) {
        if (text.length() == 0) {
            return text;
        }
        int length = text.charAt(0);
        String body = text.substring(1);
        if (length <= body.length()) {
            body = body.substring(0, length);
        } else if (body.endsWith(";")) {
            body = body.substring(0, body.length() - 1);
        }
        StringBuffer levelText = new StringBuffer();
        for (int i = 0; i < body.length(); i++) {
            char ch = body.charAt(i);
            if (ch < 9) {
                levelText.append('%').append(ch + 1);
            } else {
                levelText.append(ch);
            }
        }
        return levelText.toString();
    }
}
