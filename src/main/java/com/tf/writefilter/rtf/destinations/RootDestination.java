/*
 * Sits at the bottom of the reader's destination stack. It handles the header words itself,
 * setting the reader's charset and code page and recording the default font numbers and languages.
 * Each document-level table or property group starts its own destination on the reader. Every
 * other word, all text and every group boundary go to the body StoryDestination, which is created
 * in onEnterGroup, so that call must come before anything is forwarded. A stack of story handlers,
 * pushed and removed by the handlers themselves, tells getCurrentHandler which story drawings and
 * notes go to.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.colortbl.ColorTableDestination;
import com.tf.writefilter.rtf.destinations.docprops.DocPropsMainDestination;
import com.tf.writefilter.rtf.destinations.docprops.DocPropsSubDestination;
import com.tf.writefilter.rtf.destinations.filetbl.FileTableNestedDestination;
import com.tf.writefilter.rtf.destinations.fonttbl.FontTableDestination;
import com.tf.writefilter.rtf.destinations.list.ListTableDestination;
import com.tf.writefilter.rtf.destinations.ftnedn.EndnoteBaseDestination;
import com.tf.writefilter.rtf.destinations.ftnedn.EndnoteContinuationNoticeDestination;
import com.tf.writefilter.rtf.destinations.ftnedn.EndnoteContinuationSeparatorDestination;
import com.tf.writefilter.rtf.destinations.ftnedn.EndnoteSeparatorDestination;
import com.tf.writefilter.rtf.destinations.ftnedn.FootnoteBaseDestination;
import com.tf.writefilter.rtf.destinations.ftnedn.FootnoteContinuationNoticeDestination;
import com.tf.writefilter.rtf.destinations.ftnedn.FootnoteContinuationSeparatorDestination;
import com.tf.writefilter.rtf.destinations.ftnedn.FootnoteSeparatorDestination;
import com.tf.writefilter.rtf.destinations.info.InfoDestination;
import com.tf.writefilter.rtf.destinations.nextfile.NextFileDestination;
import com.tf.writefilter.rtf.destinations.pgptbl.PgpTableDestination;
import com.tf.writefilter.rtf.destinations.stylesheet.StyleSheetDestination;
import com.tf.writefilter.rtf.destinations.template.TemplateDestination;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.DestinationProperty;

import java.util.Stack;

/**
 * The bottom of the destination stack. It reads the document's header (the
 * character set, code page, default fonts and languages), starts the
 * destination of each document-level group (font table, colour table, ...),
 * and hands everything else to the body story.
 */
public class RootDestination extends Destination {

    /**
     * Null until onEnterGroup runs; every forwarding method below dereferences it.
     */
    private StoryDestination body;
    /**
     * One shared instance: the languages are set as the header is read, and the font names are
     * rewritten on each getDocumentDefaults call.
     */
    private final DefaultValues defaults = new DefaultValues();
    /** The handlers of the stories being filled, the innermost on top. */
    private final Stack stories = new Stack();

    /** \deff */
    private int defaultFont = -1;
    /** \stshfloch */
    private int asciiFont = -1;
    /** \stshfhich */
    private int highAnsiFont = -1;
    /** \stshfdbch */
    private int eastAsiaFont = -1;
    /** \stshfbi */
    private int complexScriptFont = -1;

    public RootDestination(RTFReader reader) {
        super(reader);
    }

    /** The default font's number (\deff). */
    public int getDefaultFontIndex() {
        return defaultFont;
    }

    public int getAsciiFont() {
        // Falls back to \deff when \stshfloch never came: with \deff0 and no \stshfloch this gives
        // 0, and with \stshfloch2 it gives 2.
        return asciiFont != -1 ? asciiFont : defaultFont;
    }

    public int getHAnsiFont() {
        return highAnsiFont != -1 ? highAnsiFont : defaultFont;
    }

    public int getEastAsiaFont() {
        // Unlike the ASCII and high-ANSI getters, there is no fallback here: -1 means \stshfdbch
        // was not given.
        return eastAsiaFont;
    }

    public int getComplexScriptFont() {
        return complexScriptFont;
    }

    /** The document's default languages and fonts. */
    public DefaultValues getDefaults() {
        return getDocumentDefaults();
    }

    public DefaultValues getDocumentDefaults() {
        // Names are looked up at call time, so a call made after the font table has been read sees
        // its entries; an index without a table entry gives a null name.
        defaults.setDefaultFontName(fontName(defaultFont));
        defaults.setDefaultFontNameAsian(fontName(eastAsiaFont));
        return defaults;
    }

    private String fontName(int index) {
        // The reader's font map is keyed by boxed Integer font numbers, so the int index is
        // wrapped before the lookup.
        DestinationProperty font = (DestinationProperty) getReader().getFonts().get(new Integer(index));
        return font != null ? font.getName() : null;
    }

    /** The handler of the innermost story being filled. */
    public DestinationHandler getCurrentHandler() {
        // java.util.Stack.peek throws EmptyStackException when no story has been entered, so this
        // needs a story to be open.
        return (DestinationHandler) stories.peek();
    }

    /** The run last made in the innermost story: the one a note refers to. */
    public ContentContainer getCurrentRun() {
        // May be null when the innermost story has not made a run yet.
        return getCurrentHandler().getLastRun();
    }

    void enterStory(DestinationHandler handler) {
        stories.push(handler);
    }

    void exitStory(DestinationHandler handler) {
        // Stack.remove(Object) drops the first equal entry wherever it sits, so a handler is
        // removed even when it is not on top.
        stories.remove(handler);
    }

    public void handleText(String text) {
        // Text at the document level belongs to the body story.
        body.handleText(text);
    }

    public void appendChar(int ch) {
        body.appendChar(ch);
    }

    public void appendBytes(byte[] bytes) {
        body.appendBytes(bytes);
    }

    public void setSkipFlag(boolean skip) {
        body.setSkipFlag(skip);
    }

    public boolean isSkipFlag() {
        return body.isSkipFlag();
    }

    public boolean handleControlWord(ControlWord word) {
        switch (word.getId()) {
        // The \rtf word itself is only consumed.
        case 1001: // \rtf
            return true;
        case 67: // \ansi
        case 671: // \mac
        case 766: // \pc
        case 767: // \pca
            // The word's own id is passed as the charset, so the reader tells \ansi, \mac, \pc and
            // \pca apart by id.
            getReader().setCharset(word.getId());
            return true;
        case 477: // \fonttbl
            getReader().startDestination(new FontTableDestination(getReader()));
            return true;
        case 257: // \colortbl
            getReader().startDestination(new ColorTableDestination(getReader()));
            return true;
        case 459: // \filetbl
            getReader().startDestination(new FileTableNestedDestination(getReader()));
            return true;
        case 821: // \pgptbl
            getReader().startDestination(new PgpTableDestination(getReader()));
            return true;
        case 691: // \nextfile
            getReader().startDestination(new NextFileDestination(getReader()));
            return true;
        case 1145: // \stylesheet
            getReader().startDestination(new StyleSheetDestination(getReader()));
            return true;
        case 652: // \listtable
            // The list table and the list override table both start a ListTableDestination.
            getReader().startDestination(new ListTableDestination(getReader()));
            return true;
        case 646: // \listoverridetable
            getReader().startDestination(new ListTableDestination(getReader()));
            return true;
        case 576: // \info
            getReader().startDestination(new InfoDestination(getReader()));
            return true;
        case 1177: // \template
            // The template destination fills the template object held by the document properties.
            getReader().startDestination(new TemplateDestination(getReader(), getReader().getDocument().getDocProperties().getTemplate()));
            return true;
        case 430: // \fchars
            getReader().startDestination(new DocPropsMainDestination(getReader(), getReader().getDocument().getDocProperties()));
            return true;
        case 601: // \lchars
            getReader().startDestination(new DocPropsSubDestination(getReader(), getReader().getDocument().getDocProperties()));
            return true;
        case 532: // \ftnsep
        case 533: // \ftnsepc
        case 505: // \ftncn
            // The id picks the separator, continuation-separator or continuation-notice class.
            EndnoteBaseDestination footnoteGroup = word.getId() == 532 ? new EndnoteSeparatorDestination(getReader())
                    : word.getId() == 533 ? new EndnoteContinuationSeparatorDestination(getReader())
                    : new EndnoteContinuationNoticeDestination(getReader());
            // The note info is registered on the document properties before the group's content is
            // read, so it is recorded even if the group turns out empty.
            getReader().getDocument().getDocProperties().addSeparator(footnoteGroup.getNoteInfo());
            getReader().startDestination(footnoteGroup);
            return true;
        case 54: // \aftnsep
        case 55: // \aftnsepc
        case 30: // \aftncn
            FootnoteBaseDestination endnoteGroup = word.getId() == 54 ? new FootnoteSeparatorDestination(getReader())
                    : word.getId() == 55 ? new FootnoteContinuationSeparatorDestination(getReader())
                    : new FootnoteContinuationNoticeDestination(getReader());
            getReader().getDocument().getDocProperties().addSeparator(endnoteGroup.getNoteInfo());
            getReader().startDestination(endnoteGroup);
            return true;
        }
        // Anything that is not a document-level word is body content.
        return body.handleControlWord(word);
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        switch (word.getId()) {
        case 68: // \ansicpg
            // The code page is set both in the global CodePage and on the reader, whose value
            // onEnterGroup starts from.
            CodePage.setCodePage(param);
            getReader().setCodePage(param);
            return true;
        case 279: // \deff
            // Only the number is kept here; getDocumentDefaults resolves its name against the font
            // table.
            defaultFont = param;
            return true;
        case 281: // \deflang
            // \deflang becomes the fallback language and \deflangfe the primary one.
            defaults.setFallback(param);
            return true;
        case 282: // \deflangfe
            defaults.setPrimary(param);
            return true;
        case 1144: // \stshfloch
            asciiFont = param;
            return true;
        case 1143: // \stshfhich
            highAnsiFont = param;
            return true;
        case 1142: // \stshfdbch
            eastAsiaFont = param;
            return true;
        case 1141: // \stshfbi
            complexScriptFont = param;
            return true;
        }
        // Parameterised words that are not header words are formatting for the body.
        return body.handleControlWordParam(word, param);
    }

    /** The document starts, in the reader's code page until \ansicpg says otherwise, and its body story with it. */
    public void onEnterGroup() {
        // Decoding starts in the reader's code page, and a later \ansicpg replaces it.
        CodePage.setCodePage(getReader().getCodePage());
        // The body story is created here, so the forwarding methods must not run before this.
        body = new StoryDestination(getReader());
        // The story's block list is attached to the document body straight away, so the paragraphs
        // handed to it later end up in the document.
        getReader().getDocument().getBody().add(body.getParagraphHandler().getContent());
    }

    public void onExitGroup() {
    }

    /** A group opens at the document level: it opens in the body too. */
    public void onBeginText() {
        // Opening a group here also raises the body story's group level, keeping the two in step.
        body.enterGroup();
    }

    /** A group closes at the document level: it closes in the body too. */
    public void onEndText() {
        // A close at level zero would take the body below its own bottom, so it is ignored there.
        if (body.getLevel() > 0) {
            body.exitGroup();
        }
    }
}
