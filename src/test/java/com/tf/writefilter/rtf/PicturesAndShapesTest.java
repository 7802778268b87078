/*
 * Checks how RTF pictures, shapes, shape groups, old drawing objects and OLE objects become Word
 * XML. Picture bytes become base64 w:binData that VML elements refer to by name, and shape
 * geometry, colors and placement become VML attributes. RTF positions are in twips, so most
 * expected point values are the twip value divided by 20. The helpers build shape property groups
 * and decode base64 output so that bytes can be compared.
 */
package com.tf.writefilter.rtf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

/** Pictures, shapes, text boxes, groups and OLE objects as w:pict / VML / w:object. */
class PicturesAndShapesTest {

    /** A 2x2 red PNG, 73 bytes. */
    private static final String PNG = "89504e470d0a1a0a0000000d4948445200000002000000020802000000fdd49a73"
            + "0000001049444154789c63f8cfc000440c100a001fee03fd8b5f14d40000000049454e44ae426082";
    /**
     * Shared document head: ANSI, with Arial as f0.
     */
    private static final String H = "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}}";
    /**
     * The PNG as hex text, 2 by 2 pixels natively, with a goal size of 600 by 600 twips.
     */
    private static final String PICT = "{\\pict\\pngblip\\picw2\\pich2\\picwgoal600\\pichgoal600\n" + PNG + "}";

    /**
     * Builds one \sp shape property group from a name and a value; the value goes in as its string
     * form.
     */
    private static String sp(String name, Object value) {
        return "{\\sp{\\sn " + name + "}{\\sv " + value + "}}";
    }

    /**
     * Decodes the base64 text at the path into bytes, so binary content can be compared with
     * assertArrayEquals.
     */
    private static byte[] base64(RtfTestSupport xml, String path) throws Exception {
        return Base64.getDecoder().decode(xml.text(path));
    }

    @Test
    void convertsTheIssueDocument() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read(H + "\\pard Picture: " + PICT + "\\par\n"
                + "\\pard {\\shp{\\*\\shpinst\\shpleft0\\shptop0\\shpright2000\\shpbottom1000\\shpfhdr0\\shpbxcolumn\\shpbypara\\shpwr3\\shpz0\n"
                + sp("shapeType", 1) + sp("fillColor", 255) + sp("lineColor", 16711680) + sp("fooBar", 7)
                + "\n{\\shptxt \\pard In the box\\par}}}\\par\n"
                + "\\pard {\\shpgrp{\\*\\shpinst\\shpleft0\\shptop0\\shpright4000\\shpbottom2000\\shpbxcolumn\\shpbypara\\shpwr3\n"
                + sp("groupLeft", 0) + sp("groupTop", 0) + sp("groupRight", 4000) + sp("groupBottom", 2000) + "\n"
                + "{\\shp{\\*\\shpinst" + sp("shapeType", 3) + sp("relLeft", 0) + sp("relTop", 0) + sp("relRight", 2000) + sp("relBottom", 2000) + "}}\n"
                + "{\\shp{\\*\\shpinst" + sp("shapeType", 20) + sp("relLeft", 2000) + sp("relTop", 0) + sp("relRight", 4000) + sp("relBottom", 2000) + "}}}}\\par\n"
                + "\\pard {\\object\\objemb{\\*\\objclass Package}\\objw600\\objh600"
                + "{\\*\\objdata 0105000002000000080000005061636b6167650000000000000000000400000041424344}"
                + "{\\result " + PICT + "}}\\par}");
        String p = "/w:wordDocument/w:body/w:p";

        // picture: its bytes, shown by a 30pt VML shape referring to them
        byte[] png = HexFormat.of().parseHex(PNG);
        assertEquals(73, png.length);
        assertArrayEquals(png, base64(xml, p + "[1]//w:binData"));
        // The image refers to the binary by the name that w:binData carries.
        assertEquals(xml.text(p + "[1]//w:binData/@w:name"), xml.text(p + "[1]//v:shape/v:imagedata/@src"));
        // The goal size of 600 twips becomes 30pt on each side.
        assertEquals("width:30pt;height:30pt", xml.text(p + "[1]//v:shape/@style"));

        // rectangle with a text box; the unknown property is skipped
        String rect = p + "[2]/w:r/w:pict/v:rect";
        // Shape colors are read with red in the low byte: fillColor 255 gives #FF0000, and
        // lineColor 16711680 (0xFF0000) gives #0000FF.
        assertEquals("#FF0000", xml.text(rect + "/@fillcolor"));
        assertEquals("#0000FF", xml.text(rect + "/@strokecolor"));
        // The shape's 2000 by 1000 twips give 100pt by 50pt, and \shpbxcolumn with \shpbypara
        // gives text-relative positions in both directions.
        assertEquals("position:absolute;margin-left:0pt;margin-top:0pt;width:100pt;height:50pt;"
                + "mso-position-horizontal-relative:text;mso-position-vertical-relative:text;z-index:1", xml.text(rect + "/@style"));
        assertEquals("In the box", xml.text(rect + "/v:textbox/w:txbxContent/w:p"));

        // group: an ellipse and a line side by side in the group's coordinates
        String group = p + "[3]/w:r/w:pict/v:group";
        // The group's coordinate space comes from groupRight and groupBottom: 4000 by 2000.
        assertEquals("4000,2000", xml.text(group + "/@coordsize"));
        // Children are placed in group units, not points. Shape type 3 becomes v:oval and type 20
        // becomes v:line.
        assertEquals("position:absolute;left:0;top:0;width:2000;height:2000", xml.text(group + "/v:oval/@style"));
        // The line runs from its relLeft,relTop point to its relRight,relBottom point.
        assertEquals("2000,0", xml.text(group + "/v:line/@from"));
        assertEquals("4000,2000", xml.text(group + "/v:line/@to"));

        // object: the result picture in place, then the object with its class and data
        assertArrayEquals(png, base64(xml, p + "[4]/w:r[1]/w:pict/w:binData"));
        String ole = p + "[4]/w:r[2]/w:object";
        assertEquals("Package", xml.text(ole + "/o:OLEObject/@ProgID"));
        assertEquals("Embed", xml.text(ole + "/o:OLEObject/@Type"));
        // The OLE object links to the shape that shows its result picture through ShapeID.
        assertEquals(xml.text(p + "[4]/w:r[1]//v:shape/@id"), xml.text(ole + "/o:OLEObject/@ShapeID"));
        // The embedded data is kept as given; the class name is expected at characters 12 to 18 of
        // the decoded bytes.
        assertEquals("Package", new String(base64(xml, ole + "/w:binData"), StandardCharsets.ISO_8859_1).substring(12, 19));
    }

    @Test
    void objectWhoseResultHasNoPictureIsKeptWithTheTextAfterIt() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read(H + "\\pard {\\object\\objemb{\\*\\objclass Word.Document.8}{\\*\\objdata 01050000}"
                + "{\\result {\\rtlch text}}} after\\par}");
        // The object is still written even though its result holds no picture, and the text after
        // the group continues the paragraph.
        assertEquals("Word.Document.8", xml.text("//w:object/o:OLEObject/@ProgID"));
        assertEquals(" after", xml.text("//w:r[last()]/w:t"));
    }

    @Test
    void binaryPictureDataGivesTheSameBytesAsHex() throws Exception {
        byte[] png = HexFormat.of().parseHex(PNG);
        // \bin takes the byte count as its parameter, followed by one space and the raw bytes.
        // ISO-8859-1 maps each byte to exactly one char, so the bytes pass through unchanged.
        String rtf = "{\\rtf1\\ansi\\pard {\\pict\\pngblip\\picwgoal600\\pichgoal600\\bin" + png.length + " "
                + new String(png, StandardCharsets.ISO_8859_1) + "}after\\par}";
        RtfTestSupport xml = RtfTestSupport.read(rtf);
        assertArrayEquals(png, base64(xml, "//w:binData"));
        // Reading exactly that many bytes leaves "after" to be parsed as text.
        assertEquals("after", xml.text("//w:r[last()]/w:t"));
    }

    @Test
    void pictureIsScaledAndCroppedAndGivenOnceForAShppictPair() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read(H + "\\pard {\\*\\shppict{\\pict\\pngblip\\picwgoal600\\pichgoal600"
                + "\\picscalex50\\picscaley200\\piccropl100\\piccropr100 " + PNG + "}}"
                + "{\\nonshppict{\\pict\\wmetafile8\\picwgoal600\\pichgoal600 0102}}\\par}");
        // Of a \shppict and \nonshppict pair, only one picture is written.
        assertEquals(1, xml.count("//w:binData"));
        assertEquals(1, xml.count("//v:shape"));
        // (600 - 200) * 50% = 200 twips wide, 600 * 200% = 1200 twips high
        assertEquals("width:10pt;height:60pt", xml.text("//v:shape/@style"));
        // Crops are fractions of 65536: 100 twips of a 600-twip picture is 100 * 65536 / 600 =
        // 10922.67, rounded to 10923.
        assertEquals("10923f", xml.text("//v:imagedata/@cropleft"));
        assertEquals("10923f", xml.text("//v:imagedata/@cropright"));
        assertEquals("", xml.text("//v:imagedata/@croptop"));
    }

    @Test
    void shapeIsPlacedRelativeToPageOrParagraph() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read(H + "\\pard "
                + "{\\shp{\\*\\shpinst\\shpleft1440\\shptop720\\shpright2880\\shpbottom1440\\shpbxpage\\shpbypage\\shpwr2\\shpwrk2"
                + sp("shapeType", 3) + "}}"
                + "{\\shp{\\*\\shpinst\\shpleft0\\shptop0\\shpright1000\\shpbottom1000\\shpbxcolumn\\shpbypara\\shpfblwtxt1"
                + sp("shapeType", 1) + sp("posh", 2) + sp("posrelh", 0) + "}}\\par}");
        // 1440 and 720 twips give 72pt and 36pt. The width 2880 - 1440 = 1440 gives 72pt and the
        // height 1440 - 720 = 720 gives 36pt. \shpbxpage and \shpbypage make both positions
        // page-relative.
        assertEquals("position:absolute;margin-left:72pt;margin-top:36pt;width:72pt;height:36pt;"
                + "mso-position-horizontal-relative:page;mso-position-vertical-relative:page;z-index:1",
                xml.text("//v:oval/@style"));
        // \shpwr2 becomes square wrapping and \shpwrk2 wrapping on the right side; the wrap
        // element is matched by local name, whatever its namespace.
        assertEquals("square", xml.text("//v:oval/*[local-name()='wrap']/@type"));
        assertEquals("right", xml.text("//v:oval/*[local-name()='wrap']/@side"));
        // posh 2 centers the shape horizontally and posrelh 0 relates that to the margin;
        // \shpfblwtxt1 puts the shape behind the text with z-index -1.
        assertEquals("position:absolute;margin-left:0pt;margin-top:0pt;width:50pt;height:50pt;"
                + "mso-position-horizontal:center;mso-position-horizontal-relative:margin;"
                + "mso-position-vertical-relative:text;z-index:-1", xml.text("//v:rect/@style"));
    }

    @Test
    void nestedGroupsPlaceChildrenInTheirParentsCoordinates() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read(H + "\\pard {\\shpgrp{\\*\\shpinst\\shpleft0\\shptop0\\shpright4000\\shpbottom2000"
                + sp("groupLeft", 100) + sp("groupTop", 50) + sp("groupRight", 500) + sp("groupBottom", 250)
                + "{\\shpgrp{\\*\\shpinst" + sp("groupRight", 10) + sp("groupBottom", 10)
                + sp("relLeft", 100) + sp("relTop", 50) + sp("relRight", 300) + sp("relBottom", 250)
                + "{\\shp{\\*\\shpinst" + sp("shapeType", 1) + sp("relRight", 5) + sp("relBottom", 5) + "}}}}}}\\par}");
        // The outer group's space starts at groupLeft,groupTop (100,50) and spans 500 - 100 by 250
        // - 50, which gives 400,200.
        assertEquals("100,50", xml.text("/w:wordDocument/w:body/w:p//w:pict/v:group/@coordorigin"));
        assertEquals("400,200", xml.text("//w:pict/v:group/@coordsize"));
        // The inner group is placed by its rel values in the outer group's units: 300 - 100 = 200
        // wide and 250 - 50 = 200 high.
        assertEquals("position:absolute;left:100;top:50;width:200;height:200", xml.text("//v:group/v:group/@style"));
        // With no groupLeft or groupTop, the inner space is 10 by 10, and the rectangle with no
        // relLeft or relTop starts at 0,0.
        assertEquals("10,10", xml.text("//v:group/v:group/@coordsize"));
        assertEquals("position:absolute;left:0;top:0;width:5;height:5", xml.text("//v:group/v:group/v:rect/@style"));
    }

    @Test
    void pathShapeWritesItsVerticesAndSegments() throws Exception {
        RtfTestSupport xml = RtfTestSupport.read(H + "\\pard {\\shp{\\*\\shpinst\\shpleft0\\shptop0\\shpright1000\\shpbottom1000"
                + sp("shapeType", 0) + sp("geoRight", 100) + sp("geoBottom", 100)
                + sp("pVerticies", "8;3;(0,0);(100,0);(50,100)")
                // moveto, 2 x lineto, close, end
                + sp("pSegmentInfo", "2;4;16384;2;24577;32768") + sp("lineWidth", 25400) + "}}\\par}");
        // Zero coordinates are left out of the path, so (0,0) becomes "m," and (100,0) becomes
        // "l100,"; then x closes the path and e ends it.
        assertEquals("m,l100,,50,100xe", xml.text("//v:shape/@path"));
        assertEquals("0,0", xml.text("//v:shape/@coordorigin"));
        // geoRight and geoBottom give the coordinate size; with no geoLeft or geoTop the origin is
        // 0,0.
        assertEquals("100,100", xml.text("//v:shape/@coordsize"));
        // lineWidth is in EMUs, 12700 to the point, so 25400 gives 2pt.
        assertEquals("2pt", xml.text("//v:shape/@strokeweight"));
    }

    @Test
    void oldDrawingObjectsBecomeVmlShapesInTheirParagraph() throws Exception {
        // Shared start of each \do group: positions relative to the column and the paragraph.
        String d = "{\\*\\do\\dobxcolumn\\dobypara";
        RtfTestSupport xml = RtfTestSupport.read(H + "\\pard Old drawing objects:\\par\n"
                + d + "\\dodhgt8192\\dprect\\dpx0\\dpy0\\dpxsize2000\\dpysize1000\\dpfillfgcr255\\dpfillfgcg0\\dpfillfgcb0"
                + "\\dpfillpat1\\dplinecor0\\dplinecog0\\dplinecob255\\dplinew15}\n"
                + d + "\\dodhgt8193\\dpellipse\\dpx2400\\dpy0\\dpxsize1000\\dpysize1000\\dpfillfgcr0\\dpfillfgcg255\\dpfillfgcb0"
                + "\\dpfillpat1\\dplinew15}\n"
                + d + "\\dodhgt8194\\dpline\\dpx0\\dpy1200\\dpxsize2000\\dpysize600\\dplinew15\\dpaendl9}\n"
                + d + "\\dodhgt8195\\dptxbx{\\dptxbxtext\\pard\\plain\\f0 In the old box\\par}\\dpx0\\dpy2000\\dpxsize2000\\dpysize600"
                + "\\dpfillfgcr255\\dpfillfgcg255\\dpfillfgcb255\\dpfillpat1\\dplinew15}\n"
                + "\\pard After.\\par}");
        String p = "/w:wordDocument/w:body/w:p[2]";
        // The drawing objects join the second paragraph as four runs, so "After." is in the fifth
        // run.
        assertEquals(2, xml.count("/w:wordDocument/w:body/w:p"));
        assertEquals("After.", xml.text(p + "/w:r[5]/w:t"));
        String place = ";mso-position-horizontal-relative:text;mso-position-vertical-relative:text;z-index:1";

        String rect = p + "/w:r[1]/w:pict/v:rect";
        // \dpxsize2000 and \dpysize1000 give 100pt by 50pt; the fill color is built from the
        // separate red, green and blue words.
        assertEquals("position:absolute;margin-left:0pt;margin-top:0pt;width:100pt;height:50pt" + place, xml.text(rect + "/@style"));
        assertEquals("#FF0000", xml.text(rect + "/@fillcolor"));
        assertEquals("#0000FF", xml.text(rect + "/@strokecolor"));

        String oval = p + "/w:r[2]/w:pict/v:oval";
        // \dpx2400 gives a left margin of 120pt.
        assertEquals("position:absolute;margin-left:120pt;margin-top:0pt;width:50pt;height:50pt" + place, xml.text(oval + "/@style"));
        assertEquals("#00FF00", xml.text(oval + "/@fillcolor"));

        String line = p + "/w:r[3]/w:pict/v:line";
        // The line starts at \dpx,\dpy (0 and 1200 twips, so 60pt) and ends at that point plus the
        // size: 2000 and 1800 twips, so 100pt and 90pt.
        assertEquals("0pt,60pt", xml.text(line + "/@from"));
        assertEquals("100pt,90pt", xml.text(line + "/@to"));

        String box = p + "/w:r[4]/w:pict/v:rect";
        // \dpy2000 gives 100pt and \dpysize600 gives 30pt; the \dptxbxtext paragraphs fill the
        // text box.
        assertEquals("position:absolute;margin-left:0pt;margin-top:100pt;width:100pt;height:30pt" + place, xml.text(box + "/@style"));
        assertEquals("In the old box", xml.text(box + "/v:textbox/w:txbxContent/w:p"));
    }
}
