/*
 * Builds small RTF tables on HEAD, converts them through RtfTestSupport and checks the WordML
 * table by XPath. HEAD's colour table has an empty entry 0, yellow as entry 1 and red as entry 2,
 * which is why FFFF00 and FF0000 appear in the assertions. The grid helper joins the table's
 * w:gridCol widths in document order, so tests can compare them with the \cellx boundaries of
 * every row. TBL addresses tables that sit directly in the body.
 */
package com.tf.writefilter.rtf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Tables: rows, cells, the grid, merges, cell borders and shading. */
class TablesTest {

    private static final String HEAD = "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}}{\\colortbl;\\red255\\green255\\blue0;\\red255\\green0\\blue0;}\n";
    private static final String TBL = "/w:wordDocument/w:body/w:tbl";

    /** The widths of the table's grid columns, joined by spaces. */
    private static String grid(RtfTestSupport xml) throws Exception {
        // The columns are read one by one so that their widths stay in document order.
        StringBuilder widths = new StringBuilder();
        for (int i = 1; i <= xml.count(TBL + "/w:tblGrid/w:gridCol"); i++) {
            widths.append(xml.text(TBL + "/w:tblGrid/w:gridCol[" + i + "]/@w:w")).append(' ');
        }
        // trim removes the trailing space. A table with no grid columns gives an empty string.
        return widths.toString().trim();
    }

    @Test
    void convertsTheIssueDocument() throws Exception {
        // In row 1, A1 has top and bottom borders, and B1 has fill colour 1 and is centred
        // vertically. Row 2 merges across with \clmgf/\clmrg. Rows 3 and 4 merge down with
        // \clvmgf/\clvmrg.
        RtfTestSupport xml = RtfTestSupport.read(HEAD
            + "\\trowd\\trgaph108\\trleft0\\trrh400\\clbrdrt\\brdrs\\brdrw10\\clbrdrb\\brdrs\\brdrw10\\cellx3000\\clcbpat1\\clvertalc\\cellx6000\n"
            + "\\pard\\intbl A1\\cell B1\\cell\\row\n"
            + "\\trowd\\trgaph108\\trleft0\\clmgf\\cellx3000\\clmrg\\cellx6000\n"
            + "\\pard\\intbl Merged\\cell\\cell\\row\n"
            + "\\trowd\\trgaph108\\trleft0\\clvmgf\\cellx3000\\cellx6000\n"
            + "\\pard\\intbl Top\\cell X\\cell\\row\n"
            + "\\trowd\\trgaph108\\trleft0\\clvmrg\\cellx3000\\cellx6000\n"
            + "\\pard\\intbl \\cell Y\\cell\\row\n"
            + "\\pard After the table.\\par}");
        assertEquals(1, xml.count(TBL));
        assertEquals(4, xml.count(TBL + "/w:tr"));
        // Every row ends its cells at 3000 and 6000, so the grid has two columns of 3000.
        assertEquals("3000 3000", grid(xml));
        assertEquals(2, xml.count(TBL + "/w:tr[1]/w:tc/w:tcPr/w:tcW[@w:w='3000' and @w:type='dxa']"));
        assertEquals("400", xml.text(TBL + "/w:tr[1]/w:trPr/w:trHeight/@w:val"));

        String a1 = TBL + "/w:tr[1]/w:tc[1]";
        assertEquals("A1", xml.text(a1 + "/w:p"));
        assertEquals("single", xml.text(a1 + "/w:tcPr/w:tcBorders/w:top/@w:val"));
        assertEquals("single", xml.text(a1 + "/w:tcPr/w:tcBorders/w:bottom/@w:val"));
        // Only the sides named by a \clbrdr word get a border.
        assertEquals(0, xml.count(a1 + "/w:tcPr/w:tcBorders/w:left"));
        String b1 = TBL + "/w:tr[1]/w:tc[2]";
        assertEquals("FFFF00", xml.text(b1 + "/w:tcPr/w:shd/@w:fill"));
        assertEquals("center", xml.text(b1 + "/w:tcPr/w:vAlign/@w:val"));
        // A1's borders do not carry over to B1.
        assertEquals(0, xml.count(b1 + "/w:tcPr/w:tcBorders"));

        // merged across: one cell over both grid columns
        assertEquals(1, xml.count(TBL + "/w:tr[2]/w:tc"));
        // The merged cell spans the two grid columns that end at 3000 and 6000.
        assertEquals("2", xml.text(TBL + "/w:tr[2]/w:tc/w:tcPr/w:gridSpan/@w:val"));
        assertEquals(1, xml.count(TBL + "//w:t[.='Merged']"));

        // merged down
        assertEquals("restart", xml.text(TBL + "/w:tr[3]/w:tc[1]/w:tcPr/w:vmerge/@w:val"));
        // A continuation may be written either bare or as continue; both forms pass.
        assertEquals(1, xml.count(TBL + "/w:tr[4]/w:tc[1]/w:tcPr/w:vmerge[not(@w:val) or @w:val='continue']"));
        assertEquals(1, xml.count(TBL + "//w:t[.='Top']"));
        assertEquals("Y", xml.text(TBL + "/w:tr[4]/w:tc[2]/w:p"));

        // Text after the last \row and a plain \pard goes into a paragraph after the table, not
        // into the table.
        assertEquals("After the table.", xml.text(TBL + "/following-sibling::w:p[1]"));
        assertEquals(0, xml.count(TBL + "//w:t[contains(., 'After')]"));
    }

    @Test
    void cellBoundariesBecomeTheGridAndTheCellWidths() throws Exception {
        // \trleft-108 puts each row's left edge at -108, so the first column runs from -108 to
        // 2000, a width of 2108.
        RtfTestSupport xml = RtfTestSupport.read(HEAD
            + "\\trowd\\trgaph108\\trleft-108\\cellx2000\\cellx5000\n"
            + "\\pard\\intbl a\\cell b\\cell\\row\n"
            + "\\trowd\\trgaph108\\trleft-108\\cellx2000\\cellx3000\\clftsWidth2\\clwWidth2000\\cellx5000\n"
            + "\\pard\\intbl c\\cell d\\cell e\\cell\\row\n"
            + "\\pard\\par}");
        // the grid holds every row's edges: -108, 2000, 3000, 5000
        assertEquals("2108 1000 2000", grid(xml));
        // The indent is the left edge plus the gap: -108 + 108 = 0.
        assertEquals("0", xml.text(TBL + "/w:tblPr/w:tblInd/@w:w"));
        // \trgaph108 becomes the left cell margin.
        assertEquals("108", xml.text(TBL + "/w:tblPr/w:tblCellMar/w:left/@w:w"));
        String wide = TBL + "/w:tr[1]/w:tc[2]/w:tcPr";
        // Row 1's second cell runs from 2000 to 5000, which is 3000 wide. Row 2 adds an edge at
        // 3000, so this cell covers two grid columns.
        assertEquals("3000", xml.text(wide + "/w:tcW/@w:w"));
        assertEquals("2", xml.text(wide + "/w:gridSpan/@w:val"));
        // Row 2's second cell runs from 2000 to 3000.
        assertEquals("1000", xml.text(TBL + "/w:tr[2]/w:tc[2]/w:tcPr/w:tcW/@w:w"));
        // a width of its own (\clftsWidth2: fiftieths of a percent) comes before the boundaries
        assertEquals("pct", xml.text(TBL + "/w:tr[2]/w:tc[3]/w:tcPr/w:tcW/@w:type"));
        assertEquals("2000", xml.text(TBL + "/w:tr[2]/w:tc[3]/w:tcPr/w:tcW/@w:w"));
    }

    @Test
    void mergedCellsKeepTheTextOfTheCellsTheyMerge() throws Exception {
        // Cells 1 to 3 merge across, and cell 4 stands alone.
        RtfTestSupport xml = RtfTestSupport.read(HEAD
            + "\\trowd\\clmgf\\cellx1000\\clmrg\\cellx2000\\clmrg\\cellx3000\\cellx4000\n"
            + "\\pard\\intbl one\\cell two\\cell\\cell four\\cell\\row\n"
            + "\\pard\\par}");
        assertEquals(2, xml.count(TBL + "/w:tr/w:tc"));
        String merged = TBL + "/w:tr/w:tc[1]";
        // The merged cell covers three columns, from 0 to 3000.
        assertEquals("3", xml.text(merged + "/w:tcPr/w:gridSpan/@w:val"));
        assertEquals("3000", xml.text(merged + "/w:tcPr/w:tcW/@w:w"));
        // A merge is written as one cell with gridSpan, not as hmerge markers.
        assertEquals(0, xml.count(TBL + "//w:hmerge"));
        // the empty paragraph of the third cell is left out
        assertEquals(2, xml.count(merged + "/w:p"));
        // The texts of the merged cells follow as paragraphs of the first cell, in order.
        assertEquals("two", xml.text(merged + "/w:p[2]"));
        assertEquals("four", xml.text(TBL + "/w:tr/w:tc[2]/w:p"));
    }

    @Test
    void cellBordersAndShadingBelongToTheirCell() throws Exception {
        // \trrh-500 is negative, which makes the height exact, and \trhdr marks a header row. Cell
        // 1 has a double left border of width 30 in colour 2, 20% shading in colour 2 over fill
        // colour 1. Cell 2 has only \clbgdkcross.
        RtfTestSupport xml = RtfTestSupport.read(HEAD
            + "\\trowd\\trrh-500\\trhdr\\clbrdrl\\brdrdb\\brdrw30\\brdrcf2\\clshdng2000\\clcfpat2\\clcbpat1\\cellx2000"
            + "\\clbgdkcross\\cellx4000\\cellx6000\n"
            + "\\pard\\intbl a\\cell b\\cell c\\cell\\row\n"
            + "\\pard\\par}");
        assertEquals("exact", xml.text(TBL + "/w:tr/w:trPr/w:trHeight/@w:h-rule"));
        assertEquals("500", xml.text(TBL + "/w:tr/w:trPr/w:trHeight/@w:val"));
        assertEquals(1, xml.count(TBL + "/w:tr/w:trPr/w:tblHeader"));

        String first = TBL + "/w:tr/w:tc[1]/w:tcPr";
        assertEquals("double", xml.text(first + "/w:tcBorders/w:left/@w:val"));
        // \brdrw is in twips and w:sz in eighths of a point, so 30 twips / 20 × 8 = 12.
        assertEquals("12", xml.text(first + "/w:tcBorders/w:left/@w:sz"));
        assertEquals("FF0000", xml.text(first + "/w:tcBorders/w:left/@w:color"));
        // \clshdng is in hundredths of a percent, so 2000 is 20% and is written as pct-20.
        assertEquals("pct-20", xml.text(first + "/w:shd/@w:val"));
        assertEquals("FF0000", xml.text(first + "/w:shd/@w:color"));
        assertEquals("FFFF00", xml.text(first + "/w:shd/@w:fill"));
        // the next cells take neither the borders nor the shading of the first
        assertEquals("horz-cross", xml.text(TBL + "/w:tr/w:tc[2]/w:tcPr/w:shd/@w:val"));
        // The count covers every cell after the first.
        assertEquals(0, xml.count(TBL + "/w:tr/w:tc[position() > 1]/w:tcPr/w:tcBorders"));
        assertEquals(0, xml.count(TBL + "/w:tr/w:tc[3]/w:tcPr/w:shd"));
    }

    @Test
    void aTableThatEndsTheDocumentIsKeptWithItsFormatting() throws Exception {
        // The document ends right after \row with no paragraph following it, so the table must
        // still be written as the last body element.
        RtfTestSupport xml = RtfTestSupport.read(HEAD
            + "\\pard Before\\par\n"
            + "\\trowd\\cellx2000\\cellx4000\n"
            + "\\pard\\intbl {\\b Bold} plain\\cell\\i first\\i0\\par second\\cell\\row}");
        assertEquals("Before", xml.text("/w:wordDocument/w:body/w:p"));
        assertEquals(1, xml.count("/w:wordDocument/w:body/*[last()][self::w:tbl]"));
        String a = TBL + "/w:tr/w:tc[1]/w:p";
        // Formatting set inside a {...} group ends with the group, so " plain" is not bold.
        assertEquals("Bold", xml.text(a + "/w:r[w:rPr/w:b[not(@w:val)]]/w:t"));
        assertEquals(" plain", xml.text(a + "/w:r[not(w:rPr/w:b[not(@w:val)])]/w:t"));
        String b = TBL + "/w:tr/w:tc[2]";
        // A \par inside a cell splits it into two paragraphs. \i0 ends the italic before that
        // \par, so "second" is plain.
        assertEquals(2, xml.count(b + "/w:p"));
        assertEquals("first", xml.text(b + "/w:p[1]/w:r[w:rPr/w:i[not(@w:val)]]/w:t"));
        assertEquals("second", xml.text(b + "/w:p[2]/w:r[not(w:rPr/w:i[not(@w:val)])]/w:t"));
    }
}
