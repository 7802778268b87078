/*
 * Collects a run's character formatting and writes it as one w:rPr element. The setters store RTF
 * values in fields where null, -1, 0 or Integer.MIN_VALUE mean "not given", and write emits only
 * the given ones, in a fixed order, with child elements such as border and shading writing
 * themselves. Index fields become names through the static tables, and language ids become
 * upper-cased tags through LanguageIds. clone copies the fields shallowly but gives the copy its
 * own FontInfo, so shading, border, colours and the style stay shared. The package-visible empty
 * and attribute helpers also serve the other writers of this package.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.common.i18n.LanguageIds;
import com.tf.writefilter.xmlmodel.BorderReference;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import java.util.Locale;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A run's character formatting (w:rPr), as RtfFormattingDestination sets it.
 */
public class HyperlinkProps extends XmlModel implements Cloneable {

    /**
     * Indexed by underline; index 0 ("none") is never written, since write needs underline > 0.
     */
    private static final String[] UNDERLINES = { "none", "words", "single", "double", "thick",
        "dotted", "dotted-heavy", "dash", "dashed-heavy", "dash-long", "dash-long-heavy", "dot-dash",
        "dash-dot-heavy", "dot-dot-dash", "dash-dot-dot-heavy", "wave", "wavy-heavy", "wavy-double" };
    /**
     * Indexed by highlight; 0 has no name and is skipped, so highlight 7 writes w:highlight val
     * "yellow".
     */
    private static final String[] HIGHLIGHTS = { null, "black", "blue", "cyan", "green", "magenta",
        "red", "yellow", "white", "dark-blue", "dark-cyan", "dark-green", "dark-magenta", "dark-red",
        "dark-yellow", "dark-gray", "light-gray" };
    /**
     * Indexed by effect; write skips 0 and any index past the end.
     */
    private static final String[] EFFECTS = { "none", "lights", "blink-background", "sparkle",
        "ants-black", "ants-red", "shimmer" };
    /**
     * Matches setEmphasis: 0 (none) is never written, 1 gives "dot", 2 "comma".
     */
    private static final String[] EMPHASIS = { "none", "dot", "comma" };

    /**
     * Boolean rather than boolean so that null means not given and writes nothing, while false
     * writes val "off".
     */
    private Boolean bold, italic, caps, smallCaps, strike, doubleStrike, outline, shadow,
            emboss, imprint, vanish, webHidden, noProof, snapToGrid, boldComplex, italicComplex,
            complexScript;
    /**
     * The int properties below use -1 for not given; write also drops 0 and any value past its
     * table.
     */
    private int underline = -1;
    private int verticalAlign = -1;
    private int emphasis = -1;
    private int effect = -1;
    /**
     * 0 serves both as the default and as "no highlight".
     */
    private int highlight = 0;
    /**
     * Only a positive width percentage is written.
     */
    private int scale = -1;
    /**
     * Integer.MIN_VALUE marks "not given" here because 0 and negative values are meaningful: a
     * lowered run, condensed spacing.
     */
    private int position = Integer.MIN_VALUE;
    private int characterSpacing = Integer.MIN_VALUE;
    /**
     * Held in points and doubled on writing, so 12 becomes w:kern val 24.
     */
    private int kern = -1;
    /**
     * Held in points as a float and written as rounded half-points: 10.5 gives w:sz val 21.
     */
    private float size = -1;
    private float sizeComplex = -1;
    private BorderReference color;
    private BorderReference underlineColor;
    /**
     * Windows language ids; only positive ones produce w:lang attributes.
     */
    private int language = -1, languageAsian = -1, languageComplex = -1;
    /**
     * Fallback fonts, used where fontInfo lacks a name.
     */
    private String asciiFont, eastAsiaFont;
    private FontInfo fontInfo;
    private ColumnProperties shading;
    private ListProperties border;
    private String styleName;
    private CharacterStyle characterStyle;
    /**
     * Written only when the width is non-negative and the id has been set.
     */
    private int fitTextWidth = -1, fitTextId = -1;
    private String hyperlinkUri;
    /**
     * A note's reference mark: it changes the default rStyle, forces superscript and lets
     * ContentContainer add w:footnoteRef or w:endnoteRef.
     */
    private boolean footnoteReference, endnoteReference;

    /** \b */
    public void setBold(boolean value) { bold = Boolean.valueOf(value); }
    /** \i */
    public void setItalic(boolean value) { italic = Boolean.valueOf(value); }
    /** \caps */
    public void setCaps(boolean value) { caps = Boolean.valueOf(value); }
    /** \scaps */
    public void setSmallCaps(boolean value) { smallCaps = Boolean.valueOf(value); }
    /** \strike */
    public void setStrike(boolean value) { strike = Boolean.valueOf(value); }
    /** \striked */
    public void setDoubleStrike(boolean value) { doubleStrike = Boolean.valueOf(value); }
    /** \outl */
    public void setOutline(boolean value) { outline = Boolean.valueOf(value); }
    /** \shad */
    public void setShadow(boolean value) { shadow = Boolean.valueOf(value); }
    /** \embo */
    public void setEmboss(boolean value) { emboss = Boolean.valueOf(value); }
    /** \impr */
    public void setImprint(boolean value) { imprint = Boolean.valueOf(value); }
    /** \v */
    public void setVanish(boolean value) { vanish = Boolean.valueOf(value); }
    /** \webhidden */
    public void setWebHidden(boolean value) { webHidden = Boolean.valueOf(value); }
    /** \noproof */
    public void setNoProof(boolean value) { noProof = Boolean.valueOf(value); }
    /** \cgrid */
    public void setSnapToGrid(boolean value) { snapToGrid = Boolean.valueOf(value); }
    /** \ab */
    public void setBoldComplex(boolean value) { boldComplex = Boolean.valueOf(value); }
    /** \ai */
    public void setItalicComplex(boolean value) { italicComplex = Boolean.valueOf(value); }
    /** \rtlch: the run is complex script. */
    public void setComplexScript(boolean value) { complexScript = Boolean.valueOf(value); }
    /** The underline (ul) and its kinds: the underline, an index of UNDERLINES. */
    public void setUnderline(int value) { underline = value; }
    /** \super 1, \sub 2, \nosupersub 0. */
    public void setVerticalAlign(int value) { verticalAlign = value; }
    /** \accnone 0, \accdot 1, \acccomma 2. */
    public void setEmphasis(int value) { emphasis = value; }
    /** \animtext: the text effect. */
    public void setEffect(int value) { effect = value; }
    /** \highlight: the highlight colour's index. */
    public void setHighlight(int value) { highlight = value; }
    /** \charscalex: the width in percent. */
    public void setScale(int value) { scale = value; }
    /** up and dn: the raise in half-points. */
    public void setPosition(int value) { position = value; }
    /** \expnd, \expndtw: the spacing in twips. */
    public void setCharacterSpacing(int value) { characterSpacing = value; }
    /** \kerning: the size in points above which to kern. */
    public void setKerning(int value) { kern = value; }
    /** \fs: the size in points. */
    public void setFontSize(float value) { size = value; }
    /** \afs: the complex script size in points. */
    public void setFontSizeComplex(float value) { sizeComplex = value; }
    /** \cf */
    public void setColor(BorderReference value) { color = value; }
    /** ulc: the underline colour. */
    public void setUnderlineColor(BorderReference value) { underlineColor = value; }
    /**
     * The run's Latin language id, written as w:lang val.
     */
    public void setLanguage(int value) { language = value; }
    /**
     * The East Asian language id, written as w:lang fareast.
     */
    public void setLanguageAsian(int value) { languageAsian = value; }
    /**
     * The complex script language id, written as w:lang bidi.
     */
    public void setLanguageComplex(int value) { languageComplex = value; }
    /** The document's default Latin font. */
    public void setFontName(String value) { asciiFont = value; }
    /** The document's default East Asian font. */
    public void setFontNameAsian(String value) { eastAsiaFont = value; }
    /**
     * The FontInfo is kept by reference; only a clone gets its own copy.
     */
    public void setFontInfo(FontInfo value) { fontInfo = value; }
    public FontInfo getFontInfo() { return fontInfo; }
    /** \chshdng, \chcbpat ...: the run's shading. */
    public void setShading(ColumnProperties value) { shading = value; }
    public ColumnProperties getShading() { return shading; }
    /** \chbrdr: the run's border. */
    public void setBorder(ListProperties value) { border = value; }
    public ListProperties getBorder() { return border; }
    public void setStyleName(String value) { styleName = value; }
    public void setCharacterStyle(CharacterStyle value) { characterStyle = value; }
    /** \fittext: the run's fit-text width. */
    public void setFitTextWidth(int value) { fitTextWidth = value; }
    /** \fittext: the run's fit-text id. */
    public void setFitTextId(int value) { fitTextId = value; }
    public void setUri(String value) { hyperlinkUri = value; }
    public String getHyperlinkUri() { return hyperlinkUri; }
    /** \chftn in an endnote (\footnote\ftnalt: FootnoteDestination): the endnote's reference mark. */
    public void setEndnoteReference(boolean value) { endnoteReference = value; }
    /** \chftn in a footnote (\footnote: EndnoteDestination): the footnote's reference mark. */
    public void setFootnoteReference(boolean value) { footnoteReference = value; }

    /** Writes the reference mark (w:footnoteRef, w:endnoteRef) of a run that is a note's. */
    public void writeNoteReference(XMLStreamWriter out) throws XMLStreamException {
        // Where both flags are set, the footnote mark wins.
        if (footnoteReference || endnoteReference) {
            out.writeEmptyElement("w", footnoteReference ? "footnoteRef" : "endnoteRef", XmlWriterFactory.W);
        }
    }

    public Object clone() {
        try {
            // Object.clone copies each field, so object fields still point at the same instances.
            HyperlinkProps copy = (HyperlinkProps) super.clone();
            if (fontInfo != null) {
                // Copying FontInfo lets a cloned run take new \loch, \hich or \dbch fonts without
                // changing the run it was cloned from.
                copy.fontInfo = (FontInfo) fontInfo.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "rPr", XmlWriterFactory.W);
        // An explicit character style takes precedence over the note reference styles.
        if (characterStyle != null) {
            empty(out, "rStyle", characterStyle.getStyleId());
        } else if (footnoteReference || endnoteReference) {
            empty(out, "rStyle", footnoteReference ? "FootnoteReference" : "EndnoteReference");
        }
        // Each font falls back separately: ascii to asciiFont; h-ansi to the ascii already
        // resolved, fallback included; fareast to eastAsiaFont. With only the East Asian font in
        // fontInfo and asciiFont "Times", ascii and h-ansi are both "Times".
        String ascii = fontInfo != null && fontInfo.getAscii() != null ? fontInfo.getAscii() : asciiFont;
        String highAnsi = fontInfo != null && fontInfo.getHighAnsi() != null ? fontInfo.getHighAnsi() : ascii;
        String eastAsia = fontInfo != null && fontInfo.getEastAsia() != null ? fontInfo.getEastAsia() : eastAsiaFont;
        // A null font leaves its attribute out, as attribute skips nulls.
        if (ascii != null || eastAsia != null) {
            out.writeEmptyElement("w", "rFonts", XmlWriterFactory.W);
            attribute(out, "ascii", ascii);
            attribute(out, "h-ansi", highAnsi);
            attribute(out, "fareast", eastAsia);
        }
        // Each toggle writes nothing, a bare element, or val "off" (see toggle).
        toggle(out, "b", bold);
        toggle(out, "b-cs", boldComplex);
        toggle(out, "i", italic);
        toggle(out, "i-cs", italicComplex);
        toggle(out, "caps", caps);
        toggle(out, "smallCaps", smallCaps);
        toggle(out, "strike", strike);
        toggle(out, "dstrike", doubleStrike);
        toggle(out, "outline", outline);
        toggle(out, "shadow", shadow);
        toggle(out, "emboss", emboss);
        toggle(out, "imprint", imprint);
        toggle(out, "noProof", noProof);
        toggle(out, "snapToGrid", snapToGrid);
        toggle(out, "vanish", vanish);
        toggle(out, "webHidden", webHidden);
        // BorderReference.DEFAULT is compared by identity and stands for auto, so it writes no
        // w:color.
        if (color != null && color != BorderReference.DEFAULT) {
            empty(out, "color", color.getValue());
        }
        // Written as given, in twips.
        if (characterSpacing != Integer.MIN_VALUE) {
            empty(out, "spacing", Integer.toString(characterSpacing));
        }
        if (scale > 0) {
            empty(out, "w", Integer.toString(scale));
        }
        if (kern >= 0) {
            empty(out, "kern", Integer.toString(kern * 2));
        }
        if (position != Integer.MIN_VALUE) {
            empty(out, "position", Integer.toString(position));
        }
        if (size > 0) {
            // Math.round on a float gives an int, so the half-point count has no decimals.
            empty(out, "sz", Integer.toString(Math.round(size * 2)));
        }
        if (sizeComplex > 0) {
            empty(out, "sz-cs", Integer.toString(Math.round(sizeComplex * 2)));
        }
        // The bounds check keeps an unknown colour index from writing anything.
        if (highlight > 0 && highlight < HIGHLIGHTS.length) {
            empty(out, "highlight", HIGHLIGHTS[highlight]);
        }
        // The underline colour is written only inside a w:u that is written, so without an
        // underline it is dropped.
        if (underline > 0 && underline < UNDERLINES.length) {
            out.writeEmptyElement("w", "u", XmlWriterFactory.W);
            attribute(out, "val", UNDERLINES[underline]);
            if (underlineColor != null && underlineColor != BorderReference.DEFAULT) {
                attribute(out, "color", underlineColor.getValue());
            }
        }
        if (effect > 0 && effect < EFFECTS.length) {
            empty(out, "effect", EFFECTS[effect]);
        }
        // A run border, written by ListProperties itself.
        if (border != null) {
            border.write(out);
        }
        // ColumnProperties.write writes nothing when no shading value has been set.
        if (shading != null) {
            shading.write(out);
        }
        // A note reference mark is always superscript, whatever verticalAlign holds.
        if (footnoteReference || endnoteReference) {
            empty(out, "vertAlign", "superscript");
        } else if (verticalAlign == 1 || verticalAlign == 2) {
            empty(out, "vertAlign", verticalAlign == 1 ? "superscript" : "subscript");
        }
        // Unlike the toggles, false writes nothing here: w:cs is only ever written bare.
        if (toggleOn(complexScript)) {
            out.writeEmptyElement("w", "cs", XmlWriterFactory.W);
        }
        if (emphasis > 0 && emphasis < EMPHASIS.length) {
            empty(out, "em", EMPHASIS[emphasis]);
        }
        // One w:lang element carries all three languages; an id that is unset or has no locale
        // drops just its attribute.
        if (language > 0 || languageAsian > 0 || languageComplex > 0) {
            out.writeEmptyElement("w", "lang", XmlWriterFactory.W);
            attribute(out, "val", languageTag(language));
            attribute(out, "fareast", languageTag(languageAsian));
            attribute(out, "bidi", languageTag(languageComplex));
        }
        // Both values are needed, so the width alone writes nothing.
        if (fitTextWidth >= 0 && fitTextId != -1) {
            out.writeEmptyElement("w", "fitText", XmlWriterFactory.W);
            attribute(out, "val", Integer.toString(fitTextWidth));
            attribute(out, "id", Integer.toString(fitTextId));
        }
        out.writeEndElement();
    }

    /** The language tag of a Windows language id, or null where it has none. */
    private static String languageTag(int languageId) {
        // A non-positive id skips the lookup and yields null.
        Locale locale = languageId > 0 ? LanguageIds.toLocale(languageId) : null;
        // The tag is upper-cased, so a locale whose tag is "en-US" gives "EN-US".
        return locale != null ? locale.toLanguageTag().toUpperCase() : null;
    }

    private static boolean toggleOn(Boolean value) {
        return value != null && value.booleanValue();
    }

    /** Writes w:name on, or off where the run turns it off (so that a style's on does not hold). */
    private static void toggle(XMLStreamWriter out, String name, Boolean value) throws XMLStreamException {
        // null writes nothing, true the bare element, false val "off" to override an "on" coming
        // from a style.
        if (toggleOn(value)) {
            out.writeEmptyElement("w", name, XmlWriterFactory.W);
        } else if (value != null) {
            empty(out, name, "off");
        }
    }

    /**
     * Writes an empty w:name element with w:val; a null value leaves the element without the
     * attribute.
     */
    static void empty(XMLStreamWriter out, String name, String value) throws XMLStreamException {
        out.writeEmptyElement("w", name, XmlWriterFactory.W);
        attribute(out, "val", value);
    }

    /**
     * Writes a w: attribute only when the value is not null, so callers can pass optional values
     * directly.
     */
    static void attribute(XMLStreamWriter out, String name, String value) throws XMLStreamException {
        if (value != null) {
            out.writeAttribute("w", XmlWriterFactory.W, name, value);
        }
    }
}
