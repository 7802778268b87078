/*
 * Holds a paragraph's formatting as plain fields filled through setters, and serializes it as one
 * w:pPr element in write. Flags, measurements and index values are stored raw and turned into
 * WordprocessingML only at write time, through the string tables for alignment, line rule, font
 * alignment and text flow. The frame, list, border, shading and tab parts are written by their own
 * models, at the point where write calls them. clone gives the copy its own borders, shading,
 * frame and list objects through their copy or clone methods, while style and tabs stay shared
 * with the original.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A paragraph's properties (w:pPr), as DocumentDestination sets them.
 */
public class SectionProperties extends XmlModel implements Cloneable {

    /** The paragraph borders of a paragraph that has none. */
    public static final ShadingModel DEFAULT_BORDERS = new ShadingModel();

    /**
     * Indexed by alignment. Index 0 is never looked up, because write needs alignment above 0, and
     * an index past the end writes no w:jc.
     */
    private static final String[] ALIGNMENTS = { "left", "center", "right", "both", "medium-kashida",
        "distribute", "distribute", "high-kashida", "low-kashida", "thai-distribute" };
    /**
     * Indexed by lineSpacingRule, which write looks up without a range check, so the rule must be
     * 0, 1 or 2 or the lookup throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] LINE_RULES = { "auto", "at-least", "exact" };
    /**
     * Indexed by textAlignment. The last entry, auto, matches the field's default of 4, which
     * write leaves out.
     */
    private static final String[] TEXT_ALIGNMENTS = { "top", "center", "baseline", "bottom", "auto" };
    /**
     * Indexed by textFlow. The default of -1, or any value outside 0 to 4, writes no w:textFlow.
     */
    private static final String[] TEXT_FLOWS = { "lr-tb", "tb-rl", "bt-lr", "lr-tb-v", "tb-rl-v" };

    /**
     * Used for w:pStyle only when styleId is null.
     */
    private DocumentSection style;
    private String styleId;
    private int alignment;
    /**
     * These flags are off by default, and write emits each one as an empty element only when it is
     * true.
     */
    private boolean keepNext, keepLines, pageBreakBefore, widowControl, suppressLineNumbers;
    /**
     * kinsoku, wordWrap and overflowPunctuation are on by default, and each is written only when
     * turned off, as w:val off.
     */
    private boolean kinsoku = true, wordWrap = true, overflowPunctuation = true, topLinePunctuation;
    private boolean autoSpaceAlpha, autoSpaceNumeric, bidi, adjustRightIndent, snapToGrid = true;
    private boolean spaceBeforeAuto, spaceAfterAuto, suppressAutoHyphens, suppressOverlap;
    /**
     * 4 stands for auto, the default that write leaves out.
     */
    private int textAlignment = 4;
    /**
     * 9 means no outline level, so only 0 to 8 become w:outlineLvl.
     */
    private int outlineLevel = 9;
    private int spaceBefore, spaceAfter, beforeLines, afterLines;
    /**
     * A spacing of 240 with rule 0 is the untouched default, and both values are always written in
     * w:spacing.
     */
    private int lineSpacing = 240, lineSpacingRule;
    private int textboxTightWrap;
    private int textFlow = -1;
    private int leftIndent, rightIndent, firstLineIndent;
    /**
     * Integer.MIN_VALUE marks a character-based indent as unset, because 0 is a real value that
     * must still be written.
     */
    private int leftChars = Integer.MIN_VALUE, rightChars = Integer.MIN_VALUE, firstLineChars = Integer.MIN_VALUE;
    private ParagraphProperties listProperties;
    private ShadingModel borders;
    private ColumnProperties shading;
    private CharacterProperties frame;
    private BorderEntryList tabs;

    public void setStyle(DocumentSection style) {
        this.style = style;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    /** \ql 0, \qc 1, \qr 2, \qj 3, \qd 5, \qt 9, \qk 4, 7 or 8. */
    public void setAlignment(int alignment) { this.alignment = alignment; }
    public void setKeepNext(boolean value) { keepNext = value; }
    public void setKeepLines(boolean value) { keepLines = value; }
    public void setPageBreakBefore(boolean value) { pageBreakBefore = value; }
    public void setWidowControl(boolean value) { widowControl = value; }
    public void setSuppressLineNumbers(boolean value) { suppressLineNumbers = value; }
    public void setKinsoku(boolean value) { kinsoku = value; }
    public void setWordWrap(boolean value) { wordWrap = value; }
    public void setOverflowPunctuation(boolean value) { overflowPunctuation = value; }
    public void setTopLinePunctuation(boolean value) { topLinePunctuation = value; }
    public void setAutoSpaceAlpha(boolean value) { autoSpaceAlpha = value; }
    public void setAutoSpaceNumeric(boolean value) { autoSpaceNumeric = value; }
    public void setBidi(boolean value) { bidi = value; }
    public void setAdjustRightIndent(boolean value) { adjustRightIndent = value; }
    public void setSnapToGrid(boolean value) { snapToGrid = value; }
    public void setSpaceBeforeAuto(boolean value) { spaceBeforeAuto = value; }
    public void setSpaceAfterAuto(boolean value) { spaceAfterAuto = value; }
    public void setSuppressAutoHyphens(boolean value) { suppressAutoHyphens = value; }
    public void setSuppressOverlap(boolean value) { suppressOverlap = value; }
    /** \fahang 0, \facenter 1, \faroman 2, \favar 3, \faauto 4. */
    public void setFontAlignment(int value) { textAlignment = value; }
    public void setOutlineLevel(int value) { outlineLevel = value; }
    /** \sb in twips (unit 0). */
    public void setSpaceBefore(int value, int unit) { spaceBefore = value; }
    /** \sa in twips (unit 0). */
    public void setSpaceAfter(int value, int unit) { spaceAfter = value; }
    public void setBeforeLines(int value) { beforeLines = value; }
    public void setAfterLines(int value) { afterLines = value; }
    public void setLineSpacing(int value) { lineSpacing = value; }
    /** 0 auto (multiple of 240), 1 at least, 2 exact. */
    public void setLineSpacingRule(int value) { lineSpacingRule = value; }
    public void setTextboxTightWrap(int value) { textboxTightWrap = value; }
    /** \frmtx...: the text flow. */
    public void setTextDirection(int value) { textFlow = value; }

    /** \li in twips (unit 0) or \culi in hundredths of a character (unit 1). */
    public void setLeftIndent(int value, int unit) {
        // Any unit other than 0 is taken as hundredths of a character. This lets a twip indent and
        // a character indent be kept, and written, side by side.
        if (unit == 0) {
            leftIndent = value;
        } else {
            leftChars = value;
        }
    }

    /** \ri in twips (unit 0) or \curi in hundredths of a character (unit 1). */
    public void setRightIndent(int value, int unit) {
        if (unit == 0) {
            rightIndent = value;
        } else {
            rightChars = value;
        }
    }

    /** \fi in twips (unit 0) or \cufi in hundredths of a character (unit 1). */
    public void setFirstLineIndent(int value, int unit) {
        if (unit == 0) {
            firstLineIndent = value;
        } else {
            firstLineChars = value;
        }
    }

    /** Takes the indents of a list level. */
    public void applyListLevelProperties(SectionProperties level) {
        // A null level leaves everything unchanged. Only the twip left and first-line indents are
        // taken, and the level's tabs replace this paragraph's only when the level has some.
        if (level != null) {
            leftIndent = level.leftIndent;
            firstLineIndent = level.firstLineIndent;
            if (level.tabs != null) {
                tabs = level.tabs;
            }
        }
    }

    public void setListProperties(ParagraphProperties value) { listProperties = value; }
    public ParagraphProperties getListProperties() { return listProperties; }
    public void setBorders(ShadingModel value) { borders = value; }
    public ShadingModel getBorders() { return borders; }
    public void setShading(ColumnProperties value) { shading = value; }
    public ColumnProperties getShading() { return shading; }
    public void setFrame(CharacterProperties value) { frame = value; }
    public CharacterProperties getFrame() { return frame; }
    public void setTabs(BorderEntryList value) { tabs = value; }
    public BorderEntryList getTabs() { return tabs; }

    /**
     * Object.clone copies every field shallowly, and then the borders, shading, frame and list
     * properties are replaced by copies. Style and tabs remain shared, so changing the tab list of
     * one object changes it for the other.
     */
    public Object clone() {
        try {
            SectionProperties copy = (SectionProperties) super.clone();
            if (borders != null) {
                copy.borders = borders.copy();
            }
            if (shading != null) {
                copy.shading = shading.copy();
            }
            if (frame != null) {
                copy.frame = (CharacterProperties) frame.clone();
            }
            if (listProperties != null) {
                copy.listProperties = (ParagraphProperties) listProperties.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // This catch is not reached, because the class implements Cloneable; wrapping the
            // exception spares callers a checked exception.
            throw new IllegalStateException(e);
        }
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        // Children are emitted in exactly this order, so moving a call changes the order of the
        // elements in the output.
        out.writeStartElement("w", "pPr", XmlWriterFactory.W);
        // An explicit style id wins over the style object, and with neither of them no w:pStyle is
        // written.
        String id = styleId != null ? styleId : style != null ? style.getStyleId() : null;
        if (id != null) {
            HyperlinkProps.empty(out, "pStyle", id);
        }
        flag(out, "keepNext", keepNext);
        flag(out, "keepLines", keepLines);
        flag(out, "pageBreakBefore", pageBreakBefore);
        if (frame != null) {
            frame.write(out);
        }
        // Unlike the other flags, widow control is always stated: as an empty element when on, and
        // with w:val off when off.
        if (widowControl) {
            out.writeEmptyElement("w", "widowControl", XmlWriterFactory.W);
        } else {
            HyperlinkProps.empty(out, "widowControl", "off");
        }
        if (listProperties != null) {
            listProperties.write(out);
        }
        flag(out, "supressLineNumbers", suppressLineNumbers);
        if (borders != null) {
            borders.write(out);
        }
        if (shading != null) {
            shading.write(out);
        }
        // An empty tab list writes nothing at all, rather than an empty tabs element.
        if (tabs != null && tabs.size() > 0) {
            tabs.write(out);
        }
        flag(out, "suppressAutoHyphens", suppressAutoHyphens);
        off(out, "kinsoku", kinsoku);
        off(out, "wordWrap", wordWrap);
        off(out, "overflowPunct", overflowPunctuation);
        flag(out, "topLinePunct", topLinePunctuation);
        flag(out, "autoSpaceDE", autoSpaceAlpha);
        flag(out, "autoSpaceDN", autoSpaceNumeric);
        flag(out, "bidi", bidi);
        flag(out, "adjustRightInd", adjustRightIndent);
        off(out, "snapToGrid", snapToGrid);
        // w:spacing is always written with before, after, line and line-rule, and the autospacing
        // attributes are added only when set.
        out.writeEmptyElement("w", "spacing", XmlWriterFactory.W);
        HyperlinkProps.attribute(out, "before", Integer.toString(spaceBefore));
        if (spaceBeforeAuto) {
            HyperlinkProps.attribute(out, "before-autospacing", "on");
        }
        HyperlinkProps.attribute(out, "after", Integer.toString(spaceAfter));
        if (spaceAfterAuto) {
            HyperlinkProps.attribute(out, "after-autospacing", "on");
        }
        HyperlinkProps.attribute(out, "line", Integer.toString(lineSpacing));
        HyperlinkProps.attribute(out, "line-rule", LINE_RULES[lineSpacingRule]);
        // w:ind is always written, with left and right in twips.
        out.writeEmptyElement("w", "ind", XmlWriterFactory.W);
        HyperlinkProps.attribute(out, "left", Integer.toString(leftIndent));
        if (leftChars != Integer.MIN_VALUE) {
            HyperlinkProps.attribute(out, "left-chars", Integer.toString(leftChars));
        }
        HyperlinkProps.attribute(out, "right", Integer.toString(rightIndent));
        if (rightChars != Integer.MIN_VALUE) {
            HyperlinkProps.attribute(out, "right-chars", Integer.toString(rightChars));
        }
        // A negative first-line indent is a hanging one. For example, -360 is written as hanging
        // 360, while 0 or 360 go out as first-line.
        if (firstLineIndent < 0) {
            HyperlinkProps.attribute(out, "hanging", Integer.toString(-firstLineIndent));
        } else {
            HyperlinkProps.attribute(out, "first-line", Integer.toString(firstLineIndent));
        }
        // The character form follows the same sign rule, so -150 becomes hanging-chars 150. The
        // sentinel check means Math.abs never sees Integer.MIN_VALUE.
        if (firstLineChars != Integer.MIN_VALUE) {
            HyperlinkProps.attribute(out, firstLineChars < 0 ? "hanging-chars" : "first-line-chars",
                    Integer.toString(Math.abs(firstLineChars)));
        }
        flag(out, "suppressOverlap", suppressOverlap);
        // Left alignment, 0, is the default and writes no w:jc. For example, 3 writes both and 7
        // writes high-kashida.
        if (alignment > 0 && alignment < ALIGNMENTS.length) {
            HyperlinkProps.empty(out, "jc", ALIGNMENTS[alignment]);
        }
        if (textFlow >= 0 && textFlow < TEXT_FLOWS.length) {
            HyperlinkProps.empty(out, "textFlow", TEXT_FLOWS[textFlow]);
        }
        // The default of 4 is left out, and 1, for example, writes center.
        if (textAlignment != 4 && textAlignment < TEXT_ALIGNMENTS.length) {
            HyperlinkProps.empty(out, "textAlignment", TEXT_ALIGNMENTS[textAlignment]);
        }
        // For example, outline level 0 writes w:outlineLvl 0, while the default of 9 writes
        // nothing.
        if (outlineLevel >= 0 && outlineLevel < 9) {
            HyperlinkProps.empty(out, "outlineLvl", Integer.toString(outlineLevel));
        }
        out.writeEndElement();
    }

    /**
     * Serves the properties that are off by default: it writes w:name as an empty element when on,
     * and nothing when off.
     */
    private static void flag(XMLStreamWriter out, String name, boolean on) throws XMLStreamException {
        if (on) {
            out.writeEmptyElement("w", name, XmlWriterFactory.W);
        }
    }

    /** Writes w:name off where the property, on by default, is turned off. */
    private static void off(XMLStreamWriter out, String name, boolean on) throws XMLStreamException {
        if (!on) {
            HyperlinkProps.empty(out, name, "off");
        }
    }
}
