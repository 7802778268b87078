package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.RtfKeywordTable;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.RtfFormattingDestination;
import com.tf.writefilter.xmlmodel.w.ListEntry;
import com.tf.writefilter.xmlmodel.w.ListLevelEntry;
import com.tf.writefilter.xmlmodel.w.ListTable;
import com.tf.writefilter.xmlmodel.w.ListTableEntry;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;

/**
 * Old-style paragraph numbering ({\*\pn ...}): the group says how the
 * paragraph is numbered. At its end the paragraph is put into a one-level list
 * made from these settings; paragraphs with the same settings share the list
 * (and so count on) unless \pnrestart starts a new one.
 */
public class ListLevelDestination extends Destination {

    private final ParagraphProperties paragraph;
    /**
     * A formatting destination of its own, which holds only what \pnf, \pnfs, \pnb and \pni set
     * for the number.
     */
    private final RtfFormattingDestination characterFormat;
    /** The words of the group but \pnrestart, to tell lists apart. */
    private final StringBuffer settings = new StringBuffer();

    /** \pnlvlblt */
    private boolean bullet;
    /** \pnlvlcont: the paragraph goes on from the one before, unnumbered. */
    private boolean continued;
    /** \pnrestart */
    private boolean restart;
    /** \pndec 0, \pnucrm 1, \pnlcrm 2, \pnucltr 3, \pnlcltr 4, \pnord 5, \pncard 6, \pnordt 7. */
    private int numberFormat;
    /** \pnstart */
    private int start = 1;
    /** \pnql 0, \pnqc 1, \pnqr 2. */
    private int justification;
    /** \pnindent, -1 where not given. */
    private int indent = -1;
    /** \pnhang */
    private boolean hanging;
    /** Set once a word formats the number (\pnf, \pnfs, \pnb, \pni). */
    private boolean formatted;
    /** \pntxtb: the text before the number (a bullet's character). */
    private String textBefore = "";
    /** \pntxta: the text after the number. */
    private String textAfter = "";
    /** The text group being read (\pntxtb or \pntxta), or 0. */
    private int textGroup;

    public ListLevelDestination(RTFReader reader, ParagraphProperties paragraph) {
        super(reader);
        this.paragraph = paragraph;
        characterFormat = new RtfFormattingDestination(reader);
    }

    public void handleText(String text) {
        appendText(text);
    }

    public boolean handleControlWord(ControlWord word) {
        if (word.getId() != 892) { // \pnrestart is no setting: the paragraphs after it with the same settings go on in its list
            settings.append(word.getId()).append(' ');
        }
        switch (word.getId()) {
        case 880: // \pnlvlblt
            bullet = true;
            return true;
        case 881: // \pnlvlbody
            return true;
        case 882: // \pnlvlcont
            continued = true;
            return true;
        case 892: // \pnrestart
            restart = true;
            return true;
        case 862: // \pndec
            numberFormat = 0;
            return true;
        case 909: // \pnucrm
            numberFormat = 1;
            return true;
        case 878: // \pnlcrm
            numberFormat = 2;
            return true;
        case 908: // \pnucltr
            numberFormat = 3;
            return true;
        case 877: // \pnlcltr
            numberFormat = 4;
            return true;
        case 884: // \pnord
            numberFormat = 5;
            return true;
        case 853: // \pncard
            numberFormat = 6;
            return true;
        case 885: // \pnordt
            numberFormat = 7;
            return true;
        case 888: // \pnql
            justification = 0;
            return true;
        case 887: // \pnqc
            justification = 1;
            return true;
        case 889: // \pnqr
            justification = 2;
            return true;
        case 872: // \pnhang
            hanging = true;
            return true;
        case 906: // \pntxta
        case 907: // \pntxtb
            textGroup = word.getId();
            resetText();
            return true;
        }
        // every other word of the group is taken; a destination's group is skipped by the reader
        return word.getKind() != 0;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        // Every word with a value goes into the key with that value, so \pnstart1 and \pnstart2
        // make different lists.
        settings.append(word.getId()).append(':').append(param).append(' ');
        switch (word.getId()) {
        case 903: // \pnstart
            start = param;
            return true;
        case 874: // \pnindent
            indent = param;
            return true;
        case 864: // \pnf
            formatNumber("f", param);
            return true;
        case 865: // \pnfs
            formatNumber("fs", param);
            return true;
        case 849: // \pnb
            formatNumber("b", param);
            return true;
        case 873: // \pni
            formatNumber("i", param);
            return true;
        }
        // Every word with a value is taken, known or not.
        return true;
    }

    /** Formats the number as the character word of that name would a run. */
    private void formatNumber(String keyword, int param) {
        characterFormat.handleControlWordParam(RtfKeywordTable.getKeyword(keyword), param);
        formatted = true;
    }

    public void onEnterGroup() {
    }

    /** The group ends: the paragraph goes into the list of these settings. */
    public void onExitGroup() {
        if (continued || paragraph == null || paragraph.getListId() > 0) {
            // unnumbered, or numbered by a list of the list table
            return;
        }
        ListTable lists = getReader().getDocument().getListTable();
        // The texts are part of the key: settings "862 903:1 " with no \pntxtb and \pntxta "."
        // give "862 903:1 ||.".
        String key = settings + "|" + textBefore + "|" + textAfter;
        // A result of 0 means no list has these settings yet. \pnrestart skips the lookup, and its
        // new list is stored under the key, so later paragraphs with the same settings count on in
        // it.
        int listId = restart ? 0 : lists.getOldStyleList(key);
        if (listId == 0) {
            listId = makeList();
            lists.putOldStyleList(key, listId);
        }
        // the group is closed before the paragraph ends: its copy of the
        // paragraph's properties is dropped, so they are set outside it too
        paragraph.setListId(listId);
        // Level 0, because the list has only one level.
        paragraph.setLevel(0);
        if (paragraph.getOuter() != null) {
            paragraph.getOuter().setListId(listId);
            paragraph.getOuter().setLevel(0);
        }
    }

    /** Makes the list definition and the list of these settings; gives the list's number (w:ilfo). */
    private int makeList() {
        ListEntry list = new ListEntry();
        list.setType(ListEntry.SINGLE_LEVEL);
        ListLevelEntry level = list.addLevel();
        level.setStart(start);
        level.setJustification(justification);
        if (bullet) {
            // A bullet uses number format 23 and shows the \pntxtb text alone, or U+2022 when that
            // text is empty.
            level.setNumberFormat(23);
            level.setLevelText(textBefore.length() > 0 ? textBefore : "\u2022");
        } else {
            level.setNumberFormat(numberFormat);
            // %1 stands for the number: \pntxtb "(" and \pntxta ")" give "(%1)".
            level.setLevelText(textBefore + "%1" + textAfter);
        }
        // Without \pnindent the level's indents stay unset. With \pnindent360 and \pnhang the left
        // indent is 360 and the first line is -360.
        if (indent >= 0) {
            level.setLeftIndent(indent);
            if (hanging) {
                level.setFirstLineIndent(-indent);
            }
        }
        // Run properties are set only after \pnf, \pnfs, \pnb or \pni, so a number without them
        // carries none of its own.
        if (formatted) {
            level.setRunProperties(characterFormat.buildCurrentProperties());
        }
        // The table entry below reads the list's id after addListEntry, so the list is registered
        // first.
        getReader().addListEntry(list);

        ListTableEntry entry = new ListTableEntry();
        entry.setListId(list.getListId().intValue());
        entry.setList(list);
        // The number returned becomes the paragraph's list id.
        return getReader().addListTableEntry(entry);
    }

    public void onBeginText() {
    }

    /** The end of {\pntxtb ...} or {\pntxta ...}: its text goes before or after the number. */
    public void onEndText() {
        // Only text at the group's first level counts. textGroup is cleared so that a later end of
        // text does not overwrite it.
        if (textGroup != 0 && getLevel() == 1) {
            if (textGroup == 907) {
                textBefore = getText();
            } else {
                textAfter = getText();
            }
            textGroup = 0;
        }
    }
}
