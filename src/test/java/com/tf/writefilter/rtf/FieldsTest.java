/*
 * Checks how RTF fields, bookmarks, and index and table-of-contents entries become Word XML field
 * characters, instruction text and annotations. Two helpers flatten a paragraph's field structure:
 * one lists the field character types in document order, and the other joins the instruction text.
 * A single assertion can then compare a whole field, nested fields included. concat does the same
 * for the visible w:t text, to show that no instruction leaks into it.
 */
package com.tf.writefilter.rtf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Fields, hyperlinks, bookmarks, index and TOC entries. */
class FieldsTest {

    /**
     * Shared RTF head: a font table with Arial as f0 and a technical font f1, which the SYMBOL
     * field's result uses.
     */
    private static final String HEAD = "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}{\\f1\\ftech Symbol;}}\n";
    private static final String P = "/w:wordDocument/w:body/w:p";

    /** The w:fldCharType values under the path, in order. */
    private static String chars(RtfTestSupport xml, String path) throws Exception {
        StringBuilder types = new StringBuilder();
        // XPath positions are 1-based, and the parenthesized node set indexes across the whole
        // path in document order rather than within each parent.
        for (int i = 1; i <= xml.count(path + "//w:fldChar"); i++) {
            types.append(xml.text("(" + path + "//w:fldChar)[" + i + "]/@w:fldCharType")).append(' ');
        }
        // trim drops the space after the last type; with no field characters the loop never runs.
        return types.toString().trim();
    }

    /** The instruction text under the path. */
    private static String instr(RtfTestSupport xml, String path) throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= xml.count(path + "//w:instrText"); i++) {
            // Pieces are joined with no separator, so instruction text split across several runs
            // compares as one string.
            text.append(xml.text("(" + path + "//w:instrText)[" + i + "]"));
        }
        return text.toString();
    }

    @Test
    void convertsTheIssueDocument() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read(HEAD
            + "\\pard Visit {\\field{\\*\\fldinst{HYPERLINK \"http://example.com/\"}}{\\fldrslt{\\ul example}}} now.\\par\n"
            + "\\pard {\\*\\bkmkstart mark1}Marked text{\\*\\bkmkend mark1}.\\par\n"
            + "\\pard Page {\\field{\\*\\fldinst{ PAGE }}{\\fldrslt{1}}} and {\\field{\\*\\fldinst SYMBOL 183 \\\\f \"Symbol\"}{\\fldrslt{\\f1\\'b7}}}.\\par\n"
            + "\\pard See {\\field\\fldlock{\\*\\fldinst{ REF mark1 \\\\h }}{\\fldrslt{Marked text}}}.\\par\n"
            + "\\pard Index entry{\\xe\\bxe {\\v term}}.\\par\n"
            + "\\pard {\\field{\\*\\fldinst{ TOC \\\\o \"1-3\" }}{\\fldrslt {\\tc\\tcl2 {\\v Chapter One}}Chapter One}}\\par}");
        // nothing of an instruction shows as text
        String[] text = { "Visit example now.", "Marked text.", "Page 1 and .", "See Marked text.", "Index entry.", "Chapter One" };
        // concat takes a 1-based paragraph number, hence i + 1.
        for (int i = 0; i < text.length; i++) {
            assertEquals(text[i], concat(xml, i + 1));
        }

        String link = P + "[1]";
        // A hyperlink with a result gives begin, separate and end, and the underline of the result
        // text stays on its own run.
        assertEquals("begin separate end", chars(xml, link));
        assertEquals("HYPERLINK \"http://example.com/\"", instr(xml, link));
        assertEquals("example", xml.text(link + "/w:r[w:rPr/w:u/@w:val='single']/w:t"));

        // The start and end annotations must share one non-empty aml:id, and the marked text must
        // be the first run after the start.
        String id = xml.text(P + "[2]/aml:annotation[@w:type='Word.Bookmark.Start' and @w:name='mark1']/@aml:id");
        assertTrue(!id.isEmpty());
        assertEquals(id, xml.text(P + "[2]/aml:annotation[@w:type='Word.Bookmark.End']/@aml:id"));
        assertEquals("Marked text", xml.text(P + "[2]/aml:annotation[1]/following-sibling::w:r[1]/w:t"));

        assertEquals("begin separate end", chars(xml, P + "[3]"));
        assertEquals(" PAGE ", instr(xml, P + "[3]"));
        assertEquals("Symbol", xml.text(P + "[3]//w:sym/@w:font"));
        // 183 is hex B7; the character code is written with an F0 prefix, beside the font name
        // taken from the instruction.
        assertEquals("F0B7", xml.text(P + "[3]//w:sym/@w:char"));

        // \fldlock becomes fldLock="on" on the begin character only.
        assertEquals("on", xml.text(P + "[4]//w:fldChar[@w:fldCharType='begin']/@w:fldLock"));
        assertEquals(" REF mark1 \\h ", instr(xml, P + "[4]"));

        // An index entry has no result and so no separate character; \bxe becomes the \b switch
        // and the hidden term follows it in quotes.
        assertEquals("begin end", chars(xml, P + "[5]"));
        assertEquals(" XE  \\b\"term\"", instr(xml, P + "[5]"));

        // the TC field sits inside the TOC field's result
        assertEquals("begin separate begin end end", chars(xml, P + "[6]"));
        // The TC instruction comes after the TOC instruction and before both end characters, so
        // instr reads them as one string.
        assertEquals(" TOC \\o \"1-3\" tc \"Chapter One\" \\l 2 ", instr(xml, P + "[6]"));
    }

    /** The text (w:t) of the n-th paragraph. */
    private static String concat(RtfTestSupport xml, int n) throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= xml.count(P + "[" + n + "]//w:t"); i++) {
            text.append(xml.text("(" + P + "[" + n + "]//w:t)[" + i + "]"));
        }
        return text.toString();
    }

    @Test
    void nestsAFieldInAResultAndClosesAFieldWithoutOne() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read(HEAD
            + "\\pard {\\b A{\\field{\\*\\fldinst{ IF 1 = 1 }}{\\fldrslt {\\field{\\*\\fldinst{ PAGE }}{\\fldrslt{3}}} tail}}B}\\par\n"
            + "\\pard A{\\field{\\*\\fldinst{ TC \"entry\" }}}B\\par}");
        // The inner PAGE field lies between the outer field's separate and end characters, which
        // gives two nested begin-to-end spans.
        assertEquals("begin separate begin separate end end", chars(xml, P + "[1]"));
        assertEquals(" IF 1 = 1  PAGE ", instr(xml, P + "[1]"));
        assertEquals("A3 tailB", concat(xml, 1));
        // the field leaves the formatting around it as it was
        assertEquals("B", xml.text(P + "[1]/w:r[last()][w:rPr/w:b[not(@w:val)]]/w:t"));

        // A field with no \fldrslt group still gets its end character, and the text on both sides
        // is kept.
        assertEquals("begin end", chars(xml, P + "[2]"));
        assertEquals(" TC \"entry\" ", instr(xml, P + "[2]"));
        assertEquals("AB", concat(xml, 2));
    }

    @Test
    void keepsAFormFieldsDataButNotItsSettings() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read(HEAD
            + "\\pard {\\field{\\*\\fldinst{ FORMTEXT {\\*\\datafield 0001ff}{\\*\\formfield{\\fftype0"
            + "{\\*\\ffname Text1}{\\*\\ffdeftext hi}}}}}{\\fldrslt{ hello}}}\\par}");
        // Only the data is kept: the name and default text from \formfield show up in neither the
        // instruction nor the text.
        assertEquals("begin separate end", chars(xml, P));
        // the data bytes and a closing zero, base64
        assertEquals("AAH/AA==", xml.text(P + "//w:fldChar[@w:fldCharType='begin']/w:fldData"));
        assertEquals(" FORMTEXT ", instr(xml, P));
        assertEquals(" hello", concat(xml, 1));
    }

    @Test
    void marksTableColumnsAndDropsAnEndWithoutItsStart() throws Exception {
        // \bkmkcolf1 and \bkmkcoll2 give the first and last columns the bookmark covers in the
        // row; its end lies in the third cell.
        RtfTestSupport xml = RtfTestSupport.read(HEAD
            + "\\trowd\\cellx1000\\cellx2000\\cellx3000\\pard\\intbl {\\*\\bkmkstart\\bkmkcolf1\\bkmkcoll2 cols}A\\cell"
            + " B\\cell C{\\*\\bkmkend cols}\\cell\\row\n"
            + "\\pard x{\\*\\bkmkend nostart}y\\par}");
        String start = "//w:tc[1]//aml:annotation[@w:type='Word.Bookmark.Start' and @w:name='cols']";
        assertEquals("1", xml.text(start + "/@w:col-first"));
        assertEquals("2", xml.text(start + "/@w:col-last"));
        assertEquals(xml.text(start + "/@aml:id"), xml.text("//w:tc[3]//aml:annotation[@w:type='Word.Bookmark.End']/@aml:id"));

        // An end bookmark whose name has no start is dropped, and the text on both sides joins as
        // "xy".
        assertEquals(0, xml.count(P + "/aml:annotation"));
        assertEquals("xy", concat(xml, 1));
    }
}
