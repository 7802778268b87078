/*
 * Checks the RTF reader's text path end to end. RTF source, either a sample file or an inline
 * string, goes through RTFReader, and the resulting Word XML is queried with XPath through
 * RtfTestSupport. The tests cover the font table, paragraph properties, run formatting and how
 * groups and reset words scope it, code-page decoding of hex escapes, and skipping of unknown
 * content.
 */
package com.tf.writefilter.rtf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The root dispatcher and body text: paragraphs, runs and their formatting. */
class BodyTextTest {

    /**
     * Absolute path to the body paragraphs; indexed forms such as P + "[2]" pick a paragraph by
     * its 1-based position.
     */
    private static final String P = "/w:wordDocument/w:body/w:p";

    @Test
    void convertsTheSampleDocumentFileToFile(@TempDir Path dir) throws Exception {
        // The file-to-file route writes into a JUnit temporary directory, so no output is left
        // behind after the run.
        Path out = dir.resolve("sample.xml");
        new RTFReader("examples/sample.rtf").readFile(out.toString());
        RtfTestSupport xml = RtfTestSupport.parse(Files.readAllBytes(out));

        assertEquals("Roman", xml.text("//w:fonts/w:font[@w:name='Times New Roman']/w:family/@w:val"));
        assertEquals("Swiss", xml.text("//w:fonts/w:font[@w:name='Arial']/w:family/@w:val"));
        // The charset value is expected with two digits, so "00" rather than "0".
        assertEquals("00", xml.text("//w:fonts/w:font[@w:name='Arial']/w:charset/@w:val"));
        assertEquals(3, xml.count(P));

        assertEquals("center", xml.text(P + "[1]/w:pPr/w:jc/@w:val"));
        assertEquals("Title", xml.text(P + "[1]/w:r[w:rPr/w:b[not(@w:val)]]/w:t"));
        // w:sz is in half-points, so 32 gives a 16-point title.
        assertEquals("32", xml.text(P + "[1]/w:r[w:t='Title']/w:rPr/w:sz/@w:val"));

        String second = P + "[2]";
        // Indents and spacing are in twips, 1440 to the inch: 360 is a quarter inch and 720 a half
        // inch.
        assertEquals("360", xml.text(second + "/w:pPr/w:ind/@w:first-line"));
        assertEquals("720", xml.text(second + "/w:pPr/w:ind/@w:left"));
        assertEquals("120", xml.text(second + "/w:pPr/w:spacing/@w:after"));
        assertEquals("Plain, italic, underlined, red, Arial, caf\u00e9 and \u20ac sign.", xml.text("string(" + second + ")"));
        // Every run of the second paragraph must carry size 24, so the count of runs without it
        // must be zero.
        assertEquals(0, xml.count(second + "/w:r[not(w:rPr/w:sz/@w:val='24')]"));
        assertEquals("italic", xml.text(second + "/w:r[w:rPr/w:i[not(@w:val)]]/w:t"));
        assertEquals("underlined", xml.text(second + "/w:r[w:rPr/w:u/@w:val='single']/w:t"));
        assertEquals("red", xml.text(second + "/w:r[w:rPr/w:color/@w:val='FF0000']/w:t"));
        assertEquals("Arial", xml.text(second + "/w:r[w:rPr/w:rFonts/@w:ascii='Arial']/w:t"));

        String third = P + "[3]";
        assertEquals("both", xml.text(third + "/w:pPr/w:jc/@w:val"));
        assertEquals("single", xml.text(third + "/w:pPr/w:pBdr/w:bottom/@w:val"));
        assertEquals(1, xml.count(third + "//w:br[not(@w:type)]"));
        assertEquals(1, xml.count(third + "//w:tab"));
        assertEquals(1, xml.count(third + "//w:br[@w:type='page']"));
        // string() joins only the text nodes, so the line break, tab and page break add no
        // characters; this is why "oneline" and "twotabbed" run together.
        assertEquals("Line oneline twotabbed\u2014endNext page", xml.text("string(" + third + ")"));
    }

    @Test
    void togglesEndWithTheirZeroFormAndGroupsRestoreFormatting() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read("{\\rtf1 \\b bold\\b0  plain {\\i in} out\\par}");
        assertEquals("bold", xml.text("//w:r[w:rPr/w:b[not(@w:val)]]/w:t"));
        assertEquals("in", xml.text("//w:r[w:rPr/w:i[not(@w:val)]]/w:t"));
        assertEquals(" out", xml.text("//w:r[last()]/w:t"));
        // Neither italic nor bold may remain on the last run, after \b0 and after the closing
        // brace of the italic group.
        assertEquals(0, xml.count("//w:r[last()]/w:rPr/w:i[not(@w:val)] | //w:r[last()]/w:rPr/w:b[not(@w:val)]"));
        // turned off, so that a bold style does not hold
        assertEquals("off", xml.text("//w:r[w:t=' plain ']/w:rPr/w:b/@w:val"));
    }

    @Test
    void plainAndPardResetTheFormatting() throws Exception {
        // \qc, \b and \fs40 apply to the first paragraph; \pard then clears the paragraph
        // properties and \plain the character properties before "two".
        RtfTestSupport xml = RtfTestSupport.read("{\\rtf1 \\qc\\b\\fs40 one\\par \\pard\\plain two\\par}");
        assertEquals("center", xml.text("//w:p[1]/w:pPr/w:jc/@w:val"));
        assertEquals(0, xml.count("//w:p[2]/w:pPr/w:jc"));
        assertEquals(0, xml.count("//w:p[2]//w:rPr/w:b[not(@w:val)] | //w:p[2]//w:rPr/w:sz"));
    }

    @Test
    void asianTypographyAndLineNumberWordsReachTheParagraph() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read(
                "{\\rtf1 \\nocwrap\\nowwrap\\nooverflow\\nosnaplinegrid\\aspalpha\\noline one\\par \\pard two\\par}");
        String first = "//w:p[1]/w:pPr/";
        assertEquals("off", xml.text(first + "w:kinsoku/@w:val"));
        assertEquals("off", xml.text(first + "w:wordWrap/@w:val"));
        assertEquals("off", xml.text(first + "w:overflowPunct/@w:val"));
        assertEquals("off", xml.text(first + "w:snapToGrid/@w:val"));
        assertEquals(1, xml.count(first + "w:autoSpaceDE"));
        assertEquals(1, xml.count(first + "w:supressLineNumbers"));
        // After \pard the second paragraph may hold only widow control, spacing and indent
        // settings, so none of the first paragraph's flags carries over.
        assertEquals(0, xml.count("//w:p[2]/w:pPr/*[not(self::w:widowControl or self::w:spacing or self::w:ind)]"));
    }

    @Test
    void decodesHexWithTheCodePageAndSkipsTheUnicodeFallback() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read("{\\rtf1\\ansi\\ansicpg1251 \\'c4\\'e0 \\u1103?\\par}");
        assertEquals("\u0414\u0430 \u044f", xml.text("string(//w:p)"));
        // Without \ansicpg, the byte e9 decodes to U+00E9.
        assertEquals("\u00e9", RtfTestSupport.read("{\\rtf1\\ansi \\'e9\\par}").text("string(//w:p)"));
    }

    @Test
    void skipsUnknownGroupsAndWords() throws Exception {
        // The ignorable \* destination, the header group and the unknown word \foo add no text, so
        // only "seen" reaches the body.
        RtfTestSupport xml = RtfTestSupport.read(
                "{\\rtf1{\\*\\unknown hidden}{\\header head}\\foo seen\\par}");
        assertEquals("seen", xml.text("string(//w:body)"));
    }
}
