/*
 * Checks that comments, footnotes and endnotes become annotations and note elements in the right
 * runs. It also checks that the info, template, file table, kinsoku and note separator groups
 * either feed document properties or are dropped, and never leak into the body text. Each test
 * builds its RTF inline and queries the output with XPath.
 */
package com.tf.writefilter.rtf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Comments, footnotes and endnotes, and the document-level groups that stay out of the body. */
class NotesAndCommentsTest {

    private static final String P = "/w:wordDocument/w:body/w:p";
    /**
     * Matches only the comment element itself; its start and end marks carry the types
     * Word.Comment.Start and Word.Comment.End.
     */
    private static final String COMMENT = "//aml:annotation[@w:type='Word.Comment']";

    @Test
    void convertsCommentsNotesTemplateAndUnicodeText() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}}\n"
                + "{\\info{\\title Doc title}{\\author Ann}{\\creatim\\yr2024\\mo5\\dy6\\hr7\\min8}}\n"
                + "{\\*\\template C:\\\\templates\\\\Report.dot}\n"
                + "{\\*\\filetbl{\\file\\fid1\\frelative0\\fosnum1{\\fname C:\\\\docs\\\\sub.rtf}}}\n"
                + "{\\*\\pgptbl{\\pgp\\ipgp0\\itap0\\li0\\ri0\\sb0\\sa0}}\n"
                + "\\pard Text {\\*\\atrfstart 1}commented{\\*\\atrfend 1}{\\*\\atnid AA}{\\*\\atnauthor Ann Author}\\chatn"
                + "{\\*\\annotation{\\*\\atnref 1}{\\*\\atndate 1715000000}\\pard A remark.}.\\par\n"
                + "\\pard Footnoted{\\super\\chftn}{\\footnote\\pard\\plain{\\super\\chftn} The note.} text.\\par\n"
                + "\\pard Ended{\\super\\chftn}{\\footnote\\ftnalt\\pard\\plain{\\super\\chftn} The endnote.} text.\\par\n"
                + "\\pard {\\upr{\\f0 plain version}{\\*\\ud{\\f0 unicode \\u8364? version}}}\\par}");

        // the comment, anchored to "commented"
        assertEquals("Ann Author", xml.text(COMMENT + "/@aml:author"));
        // \atnid gives the initials and \atnauthor the author. The creation date comes from
        // \atndate, so only its presence is checked.
        assertEquals("AA", xml.text(COMMENT + "/@w:initials"));
        assertTrue(xml.text(COMMENT + "/@aml:createdate").length() > 0);
        assertEquals("A remark.", xml.text(COMMENT + "/aml:content/w:p"));
        String id = xml.text(COMMENT + "/@aml:id");
        // The commented run must lie after the start mark and before the end mark that share this
        // comment's id, which ties the anchor to the comment.
        assertEquals("commented", xml.text(P + "[1]/w:r[preceding-sibling::aml:annotation[@w:type='Word.Comment.Start'][@aml:id='"
                + id + "']][following-sibling::aml:annotation[@w:type='Word.Comment.End'][@aml:id='" + id + "']]/w:t"));
        // The period after the annotation group stays in the same paragraph, as the last run.
        assertEquals(".", xml.text(P + "[1]/w:r[last()]/w:t"));

        // each note in the run after its anchor, with its reference mark
        assertEquals(" The note.", xml.text(P + "[2]/w:r[preceding-sibling::w:r[1]/w:t='Footnoted']/w:footnote/w:p/w:r/w:t"));
        // The \chftn inside the note becomes its reference mark; with \ftnalt the note becomes an
        // endnote, which carries an endnoteRef.
        assertEquals(1, xml.count(P + "[2]//w:footnote//w:footnoteRef"));
        assertEquals(" The endnote.", xml.text(P + "[3]/w:r[preceding-sibling::w:r[1]/w:t='Ended']/w:endnote/w:p/w:r/w:t"));
        assertEquals(1, xml.count(P + "[3]//w:endnote//w:endnoteRef"));
        // One note of each kind: the \chftn in the body text does not create a second note.
        assertEquals(1, xml.count("//w:footnote"));
        assertEquals(1, xml.count("//w:endnote"));

        assertEquals("C:\\templates\\Report.dot", xml.text("/w:wordDocument/w:docPr/w:attachedTemplate/@w:val"));
        assertEquals("unicode \u20ac version", xml.text("string(" + P + "[4])"));
        assertEquals(0, xml.count("//w:t[contains(., 'Doc title') or contains(., 'Ann') or contains(., 'sub.rtf')"
                + " or contains(., 'plain') or contains(., '1715') or contains(., 'Report')]"));
        // Four paragraphs only: the comment and note contents live inside their own elements, not
        // as body paragraphs.
        assertEquals(4, xml.count(P));
    }

    @Test
    void aNoteWithoutItsNumberMarkSuppressesTheReferenceAndAnEndnoteTakesTheEndnoteMark() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read("{\\rtf1\\ansi Custom*{\\footnote\\pard Own mark.}"
                + " then{\\chftn}{\\footnote\\ftnalt\\pard{\\chftn} End.}\\par}");
        // A footnote with no \chftn gets suppressRef="on" and no footnoteRef; the custom mark
        // stays as ordinary run text.
        assertEquals("on", xml.text("//w:footnote/@w:suppressRef"));
        assertEquals(0, xml.count("//w:footnote//w:footnoteRef | //w:endnote//w:footnoteRef"));
        assertEquals(0, xml.count("//w:endnote/@w:suppressRef"));
        // The endnote has its \chftn, so it keeps a reference, and that reference is an
        // endnoteRef.
        assertEquals(1, xml.count("//w:endnote//w:endnoteRef"));
        assertEquals("Custom*", xml.text("//w:r[w:footnote]/w:t"));
    }

    @Test
    void separatorContinuationAndKinsokuGroupsGoToTheDocumentProperties() throws Exception {
        // \deflangfe1041 sets the East Asian language, which appears as JA on the line-break rule.
        RtfTestSupport xml = RtfTestSupport.read("{\\rtf1\\ansi\\deflang1033\\deflangfe1041"
                + "{\\*\\fchars !),.?}{\\*\\lchars ([}"
                + "{\\ftnsep \\pard\\plain{\\chftnsep}\\par}{\\ftnsepc \\pard\\plain{\\chftnsepc}\\par}{\\ftncn \\pard\\plain F cont\\par}"
                + "{\\aftnsep \\pard\\plain{\\chftnsep}\\par}{\\aftnsepc \\pard\\plain{\\chftnsepc}\\par}{\\aftncn \\pard\\plain E cont\\par}"
                + "\\pard Body\\par}");
        String docPr = "/w:wordDocument/w:docPr";
        assertEquals("!),.?", xml.text(docPr + "/w:noLineBreaksBefore/@w:val"));
        assertEquals("([", xml.text(docPr + "/w:noLineBreaksAfter/@w:val"));
        assertEquals("JA", xml.text(docPr + "/w:noLineBreaksAfter/@w:lang"));
        // Footnote and endnote settings are checked the same way, under w:footnotePr and
        // w:endnotePr of docPr.
        for (String kind : new String[] { "footnote", "endnote" }) {
            String notes = docPr + "/w:" + kind + "Pr/w:" + kind;
            assertEquals(1, xml.count(notes + "[@w:type='separator']//w:separator"));
            assertEquals(1, xml.count(notes + "[@w:type='continuation-separator']//w:continuationSeparator"));
            // The continuation notices start with F and E, so the expected text is built from the
            // first letter of the kind.
            assertEquals(kind.substring(0, 1).toUpperCase() + " cont", xml.text(notes + "[@w:type='continuation-notice']"));
        }
        // None of the separator or notice groups adds text to the body.
        assertEquals("Body", xml.text("string(/w:wordDocument/w:body)"));
    }

    @Test
    void aCommentWithoutAuthorStillCarriesItsTextAndTheParagraphGoesOn() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read("{\\rtf1\\ansi Before\\chatn{\\*\\annotation\\pard Anonymous.} after\\par}");
        // A comment with no author has no aml:author attribute but still gets an id.
        assertEquals(0, xml.count(COMMENT + "/@aml:author"));
        assertTrue(xml.text(COMMENT + "/@aml:id").length() > 0);
        assertEquals("Anonymous.", xml.text(COMMENT + "/aml:content/w:p"));
        // The annotation does not split the paragraph: the text before and after it stays in one
        // w:p.
        assertEquals(1, xml.count(P));
        assertEquals("Before", xml.text(P + "/w:r[1]/w:t"));
        assertEquals(" after", xml.text(P + "/w:r[last()]/w:t"));
    }

    @Test
    void aRevisionGroupOfOldPropertiesKeepsTheCurrentFormatting() throws Exception {
        // \oldcprops holds the properties from before a revision. They are not applied and its
        // text is dropped, so the enclosing group's italic carries on.
        RtfTestSupport xml = RtfTestSupport.read("{\\rtf1\\ansi {\\i Italic {\\*\\oldcprops\\b\\ul old} still}\\par}");
        assertEquals(" still", xml.text("//w:r[last()][w:rPr/w:i[not(@w:val)]]/w:t"));
        assertEquals(0, xml.count("//w:rPr/w:b[not(@w:val)] | //w:rPr/w:u | //w:t[contains(., 'old')]"));
    }
}
