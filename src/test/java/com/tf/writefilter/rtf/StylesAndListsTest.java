/*
 * Converts RTF that has a stylesheet, list tables and old-style \pn numbering through
 * RtfTestSupport, then checks the WordML it produces by XPath. One test reads a document from the
 * test resources. The others build small RTF strings on HEAD, which declares the Symbol font as
 * font 1 so that \f1 and \pnf1 in list levels resolve to a named font. Where the converter picks
 * identifiers itself, the assertions follow references instead of fixing values. A paragraph's
 * pStyle is compared with the style's styleId, and listDefOf walks from a paragraph's ilfo to its
 * w:listDef.
 */
package com.tf.writefilter.rtf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** The stylesheet and the list tables: w:styles, w:lists and the paragraphs and runs that refer to them. */
class StylesAndListsTest {

    private static final String HEAD = "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Times New Roman;}{\\f1 Symbol;}}";
    private static final String STYLE = "//w:styles/w:style";

    /** The w:listDef that the paragraph's w:listPr leads to. */
    private static String listDefOf(String paragraph) {
        // The path takes two hops. First, the paragraph's w:listPr/w:ilfo picks the w:list with
        // the same @w:ilfo. That list's w:ilst then gives the @w:listDefId to match. For paragraph
        // '//w:body/w:p[3]', the result is the listDef that p[3]'s list points to.
        return "//w:listDef[@w:listDefId=//w:list[@w:ilfo=" + paragraph + "/w:pPr/w:listPr/w:ilfo/@w:val]/w:ilst/@w:val]";
    }

    /** The document of issue 6 (src/test/resources). */
    @Test
    void convertsTheIssueDocument() throws Exception {
        // The bytes are decoded as Latin-1 so that each byte becomes one char.
        // RtfTestSupport.convert turns them back into the same bytes.
        RtfTestSupport xml = RtfTestSupport.read(new String(
                getClass().getResourceAsStream("/styles-and-lists.rtf").readAllBytes(), StandardCharsets.ISO_8859_1));

        String heading = STYLE + "[w:name/@w:val='heading 1']";
        // A w:b without w:val means bold is on. A written value such as off would not be counted
        // here.
        assertEquals(1, xml.count(heading + "/w:rPr/w:b[not(@w:val)]"));
        assertEquals("32", xml.text(heading + "/w:rPr/w:sz/@w:val"));
        assertEquals("Normal", xml.text(heading + "/w:basedOn/@w:val"));
        String emphasis = STYLE + "[w:name/@w:val='Emphasis']";
        assertEquals("character", xml.text(emphasis + "/@w:type"));
        assertEquals(1, xml.count(emphasis + "/w:rPr/w:i[not(@w:val)]"));

        String p = "//w:body/w:p";
        // The paragraph's pStyle is compared with the style's own styleId rather than a fixed
        // string, because the converter derives the id (Body Text becomes BodyText in a later
        // test).
        assertEquals(xml.text(heading + "/@w:styleId"), xml.text(p + "[1]/w:pPr/w:pStyle/@w:val"));
        assertEquals(xml.text(emphasis + "/@w:styleId"), xml.text("//w:r[w:t='emphasised']/w:rPr/w:rStyle/@w:val"));

        // w:lsid is the \listid in eight hex digits, as \listid7 gives 00000007 below. So 00000064
        // is list id 100, and 000000C8 is list id 200.
        String decimal = "//w:listDef[w:lsid/@w:val='00000064']/w:lvl[@w:ilvl='0']";
        // w:nfc keeps the \levelnfc number, and 0 is decimal numbering.
        assertEquals("0", xml.text(decimal + "/w:nfc/@w:val"));
        assertEquals("1", xml.text(decimal + "/w:start/@w:val"));
        assertEquals("%1.", xml.text(decimal + "/w:lvlText/@w:val"));
        // Indents are in twips. The hanging value is the level's negative first-line indent made
        // positive, as fi-300 gives 300 in a later test.
        assertEquals("720", xml.text(decimal + "/w:pPr/w:ind/@w:left"));
        assertEquals("360", xml.text(decimal + "/w:pPr/w:ind/@w:hanging"));
        String bullet = "//w:listDef[w:lsid/@w:val='000000C8']/w:lvl";
        // nfc 23 is the bullet format, which the old-style \pn bullets also give.
        assertEquals("23", xml.text(bullet + "/w:nfc/@w:val"));
        assertEquals("\u2022", xml.text(bullet + "/w:lvlText/@w:val"));

        assertEquals("0", xml.text(p + "[3]/w:pPr/w:listPr/w:ilvl/@w:val"));
        assertEquals("1", xml.text(p + "[4]/w:pPr/w:listPr/w:ilfo/@w:val"));
        assertEquals("00000064", xml.text(listDefOf(p + "[3]") + "/w:lsid/@w:val"));
        assertEquals("000000C8", xml.text(listDefOf(p + "[5]") + "/w:lsid/@w:val"));
        assertEquals("%1.", xml.text(listDefOf(p + "[6]") + "/w:lvl/w:lvlText/@w:val"));
        // the cached numbers of \listtext and \pntext are not text
        assertEquals("HeadingSome emphasised words.firstsecondbulletold style", xml.text("string(//w:body)"));
        // The \tab inside those cached numbers is dropped with them.
        assertEquals(0, xml.count("//w:body//w:tab"));
    }

    @Test
    void stylesResolveLaterStylesAndAnEntryWithoutNumberIsTheDefault() throws Exception {
        // Quote refers to style 3 before style 3 is defined, so references are resolved only after
        // the whole stylesheet has been read. The first entry has no \s number and is taken as
        // style 0, the default.
        RtfTestSupport xml = RtfTestSupport.read(HEAD + "{\\stylesheet{\\ql\\snext0 Normal;}"
                + "{\\s2\\sbasedon3\\snext3\\qc\\li360 Quote,Q;}{\\s3\\sbasedon0 Body Text;}}\\pard\\s2 x\\par}");
        String quote = STYLE + "[w:name/@w:val='Quote']";
        // Body Text becomes the id BodyText with its space removed. The alias after the comma in
        // "Quote,Q" stays out of the name, since the style is still found by the name Quote.
        assertEquals("BodyText", xml.text(quote + "/w:basedOn/@w:val"));
        assertEquals("BodyText", xml.text(quote + "/w:next/@w:val"));
        assertEquals("center", xml.text(quote + "/w:pPr/w:jc/@w:val"));
        assertEquals("360", xml.text(quote + "/w:pPr/w:ind/@w:left"));
        // The numberless first entry is the one marked as default.
        assertEquals("Normal", xml.text(STYLE + "[@w:default='on']/w:name/@w:val"));
        assertEquals("Normal", xml.text(STYLE + "[w:name/@w:val='Body Text']/w:basedOn/@w:val"));
    }

    @Test
    void aLaterPardDropsTheParagraphStyle() throws Exception {
        // \par alone keeps the paragraph properties, so B still has Title. Only the second \pard
        // resets them.
        RtfTestSupport xml = RtfTestSupport.read(HEAD + "{\\stylesheet{\\s0 Normal;}{\\s1 Title;}}"
                + "\\pard\\s1 A\\par B\\par\\pard C\\par}");
        assertEquals("Title", xml.text("//w:p[w:r/w:t='A']/w:pPr/w:pStyle/@w:val"));
        assertEquals("Title", xml.text("//w:p[w:r/w:t='B']/w:pPr/w:pStyle/@w:val"));
        // A reset paragraph gets no pStyle at all, rather than one naming Normal.
        assertEquals(0, xml.count("//w:p[w:r/w:t='C']/w:pPr/w:pStyle"));
    }

    @Test
    void listLevelsTakeTheirFormatStartAndOverrides() throws Exception {
        // Level 0 uses \levelnfc4, right alignment (\leveljc2), a space after the number
        // (\levelfollow1), start 3, and text \'00 followed by ")". Level 1 has the text \'00.\'01.
        // and uses font 1. In the level text, the bytes \'00 and \'01 are the placeholders for
        // levels 0 and 1, written out as %1 and %2. The override table maps \ls4 to \listid7 and
        // restarts level 0 at 5.
        RtfTestSupport xml = RtfTestSupport.read(HEAD + "{\\*\\listtable{\\list\\listsimple"
                + "{\\listlevel\\levelnfc4\\leveljc2\\levelfollow1\\levelstartat3{\\leveltext\\'02\\'00);}\\fi-200\\li400}"
                + "{\\listlevel\\levelnfc2\\levelstartat1{\\leveltext\\'04\\'00.\\'01.;}\\f1\\fi-300\\li900}\\listid7}}"
                + "{\\*\\listoverridetable{\\listoverride\\listid7\\listoverridecount1{\\lfolevel\\listoverridestartat\\levelstartat5}\\ls4}}"
                + "\\pard\\ls4\\ilvl1 sub\\par}");
        String list = "//w:listDef[w:lsid/@w:val='00000007']";
        // \listsimple gives plt SingleLevel, yet the second level is still written, as the
        // assertions below show.
        assertEquals("SingleLevel", xml.text(list + "/w:plt/@w:val"));
        String first = list + "/w:lvl[@w:ilvl='0']";
        assertEquals("4", xml.text(first + "/w:nfc/@w:val"));
        assertEquals("3", xml.text(first + "/w:start/@w:val"));
        assertEquals("right", xml.text(first + "/w:lvlJc/@w:val"));
        assertEquals("Space", xml.text(first + "/w:suff/@w:val"));
        assertEquals("%1)", xml.text(first + "/w:lvlText/@w:val"));
        String second = list + "/w:lvl[@w:ilvl='1']";
        assertEquals("2", xml.text(second + "/w:nfc/@w:val"));
        assertEquals("%1.%2.", xml.text(second + "/w:lvlText/@w:val"));
        // The level's own \f1 becomes the rFonts of its number.
        assertEquals("Symbol", xml.text(second + "/w:rPr/w:rFonts/@w:ascii"));
        // The override's start goes under the w:list for ilfo 4, while the listDef keeps its own
        // start of 3.
        assertEquals("5", xml.text("//w:list[@w:ilfo='4']/w:lvlOverride[@w:ilvl='0']/w:startOverride/@w:val"));

        String p = "//w:body/w:p";
        assertEquals("1", xml.text(p + "/w:pPr/w:listPr/w:ilvl/@w:val"));
        assertEquals("4", xml.text(p + "/w:pPr/w:listPr/w:ilfo/@w:val"));
        // The paragraph takes the indents of the level picked by \ilvl1 (\li900, \fi-300), though
        // it sets no indent itself.
        assertEquals("900", xml.text(p + "/w:pPr/w:ind/@w:left"));
        assertEquals("300", xml.text(p + "/w:pPr/w:ind/@w:hanging"));
    }

    @Test
    void oldStyleGroupsNumberTheirParagraphsAndShareListsUntilRestart() throws Exception {
        // \pntext holds the cached bullet and tab. \pnlvlblt marks a bullet level, \pnindent360
        // with \pnhang gives the hanging indent, and \pntxtb holds the bullet text.
        String bullet = "\\pard{\\pntext\\f1 \\'b7\\tab}{\\*\\pn\\pnlvlblt\\pnf1\\pnindent360\\pnhang{\\pntxtb \\'b7}}";
        // Lower-case letters (\pnlcltr) starting at 3, with "(" before the number and ")" after
        // it, so the level text is (%1).
        String letter = "\\pard{\\pntext (c)\\tab}{\\*\\pn\\pnlvlbody\\pnlcltr\\pnstart3{\\pntxtb (}{\\pntxta )}}";
        RtfTestSupport xml = RtfTestSupport.read(HEAD
                + "{\\*\\listtable{\\list{\\listlevel{\\leveltext\\'02\\'00.;}}\\listid9}}"
                + "{\\*\\listoverridetable{\\listoverride\\listid9\\ls1}}"
                + bullet + "b1\\par" + bullet + "b2\\par" + letter + "c\\par"
                + "\\pard{\\*\\pn\\pnlvlbody\\pnlcltr\\pnstart3\\pnrestart{\\pntxtb (}{\\pntxta )}}again\\par"
                + letter + "on\\par}");
        String p = "//w:body/w:p";
        String bulletList = listDefOf(p + "[1]") + "/w:lvl";
        assertEquals("23", xml.text(bulletList + "/w:nfc/@w:val"));
        assertEquals("\u00b7", xml.text(bulletList + "/w:lvlText/@w:val"));
        assertEquals("Symbol", xml.text(bulletList + "/w:rPr/w:rFonts/@w:ascii"));
        assertEquals("360", xml.text(bulletList + "/w:pPr/w:ind/@w:hanging"));
        // Two bullet paragraphs in a row with the same \pn settings share one list.
        assertEquals(xml.text(p + "[1]/w:pPr/w:listPr/w:ilfo/@w:val"), xml.text(p + "[2]/w:pPr/w:listPr/w:ilfo/@w:val"));

        String letterList = listDefOf(p + "[3]") + "/w:lvl";
        assertEquals("4", xml.text(letterList + "/w:nfc/@w:val"));
        assertEquals("3", xml.text(letterList + "/w:start/@w:val"));
        assertEquals("(%1)", xml.text(letterList + "/w:lvlText/@w:val"));
        // \pnrestart starts a new list, so p[4] does not continue p[3]'s list.
        assertNotEquals(xml.text(p + "[3]/w:pPr/w:listPr/w:ilfo/@w:val"), xml.text(p + "[4]/w:pPr/w:listPr/w:ilfo/@w:val"));
        // the paragraph after the restart goes on in the restarted list
        assertEquals(xml.text(p + "[4]/w:pPr/w:listPr/w:ilfo/@w:val"), xml.text(p + "[5]/w:pPr/w:listPr/w:ilfo/@w:val"));
        // the lists made for \pn take numbers that \ls left free
        assertEquals(4, xml.count("//w:lists/w:list"));
        assertEquals(1, xml.count("//w:list[@w:ilfo='1']"));
        // None of the cached \pntext numbers appear in the body text.
        assertEquals("b1b2cagainon", xml.text("string(//w:body)"));
    }
}
