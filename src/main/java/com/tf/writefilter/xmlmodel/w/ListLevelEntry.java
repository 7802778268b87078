package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A level of a list (\listlevel, w:lvl): its number format, start, level text,
 * justification, indents and the character formatting of its number. In a list
 * override (\lfolevel, w:lvlOverride) it holds the start that overrides the
 * list's (\listoverridestartat) and the level that replaces the list's
 * (\listoverrideformat).
 */
public class ListLevelEntry extends XmlModel {

    private static final String[] JUSTIFICATIONS = { "left", "center", "right" };
    private static final String[] SUFFIXES = { "Tab", "Space", "Nothing" };

    /** The level's number (w:ilvl). */
    private int level;
    /** \levelstartat */
    private int start = 1;
    /** \levelnfc: 0 decimal, 1 upper roman, 2 lower roman, 3 upper letter, 4 lower letter, 23 bullet, 255 none. */
    private int numberFormat;
    /** \leveljc: 0 left, 1 center, 2 right. */
    private int justification;
    /** \levelfollow: 0 tab, 1 space, 2 nothing. */
    private int follow;
    /** \levellegal */
    private boolean legal;
    /** \leveltext, with its level numbers written %1 .. %9. */
    private String levelText = "";
    /** \li (\lin) in twips. */
    private Integer leftIndent;
    /** \fi in twips. */
    private Integer firstLineIndent;
    /** The number's character formatting. */
    private HyperlinkProps runProperties;
    /** The start of an override (\levelstartat after \listoverridestartat). */
    private Integer startOverride;
    /** The level of an override (\listoverrideformat). */
    private ListLevelEntry format;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelNumber() {
        return level;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setNumberFormat(int numberFormat) {
        this.numberFormat = numberFormat;
    }

    public void setJustification(int justification) {
        this.justification = justification;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setLegal(boolean legal) {
        this.legal = legal;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public void setLeftIndent(int leftIndent) {
        this.leftIndent = new Integer(leftIndent);
    }

    public void setFirstLineIndent(int firstLineIndent) {
        this.firstLineIndent = new Integer(firstLineIndent);
    }

    public void setRunProperties(HyperlinkProps runProperties) {
        this.runProperties = runProperties;
    }

    public void setStartOverride(int startOverride) {
        this.startOverride = new Integer(startOverride);
    }

    public void setFormat(ListLevelEntry format) {
        this.format = format;
    }

    /** The level that an override puts in place of the list's, or null. */
    public ListLevelEntry getFormat(int level) {
        return format;
    }

    /** The level's indents, as a paragraph in the list takes them. */
    public SectionProperties getProperties() {
        if (leftIndent == null && firstLineIndent == null) {
            return null;
        }
        SectionProperties properties = new SectionProperties();
        properties.setLeftIndent(leftIndent != null ? leftIndent.intValue() : 0, 0);
        properties.setFirstLineIndent(firstLineIndent != null ? firstLineIndent.intValue() : 0, 0);
        return properties;
    }

    /** Writes the level (w:lvl). */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "lvl", XmlWriterFactory.W);
        HyperlinkProps.attribute(out, "ilvl", Integer.toString(level));
        // Always written; 1 unless setStart was called.
        HyperlinkProps.empty(out, "start", Integer.toString(start));
        HyperlinkProps.empty(out, "nfc", Integer.toString(numberFormat));
        if (legal) {
            out.writeEmptyElement("w", "isLgl", XmlWriterFactory.W);
        }
        // Tab (0) is not written, so only space (1) and nothing (2) give w:suff. Other values
        // write nothing.
        if (follow > 0 && follow < SUFFIXES.length) {
            HyperlinkProps.empty(out, "suff", SUFFIXES[follow]);
        }
        HyperlinkProps.empty(out, "lvlText", levelText);
        // Always written; a justification outside 0..2 is written as left.
        HyperlinkProps.empty(out, "lvlJc",
                JUSTIFICATIONS[justification >= 0 && justification < JUSTIFICATIONS.length ? justification : 0]);
        if (leftIndent != null || firstLineIndent != null) {
            out.writeStartElement("w", "pPr", XmlWriterFactory.W);
            // The attributes written next go on this empty w:ind, so nothing may be written
            // between it and them.
            out.writeEmptyElement("w", "ind", XmlWriterFactory.W);
            if (leftIndent != null) {
                HyperlinkProps.attribute(out, "left", leftIndent.toString());
            }
            if (firstLineIndent != null) {
                int first = firstLineIndent.intValue();
                // A negative \fi is a hanging indent: -360 gives hanging 360.
                HyperlinkProps.attribute(out, first < 0 ? "hanging" : "first-line", Integer.toString(Math.abs(first)));
            }
            out.writeEndElement();
        }
        if (runProperties != null) {
            runProperties.write(out);
        }
        out.writeEndElement();
    }

    /** Writes the override (w:lvlOverride). */
    public void writeOverride(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "lvlOverride", XmlWriterFactory.W);
        HyperlinkProps.attribute(out, "ilvl", Integer.toString(level));
        // w:startOverride appears only where setStartOverride was called. The replacing level, if
        // any, follows it.
        if (startOverride != null) {
            HyperlinkProps.empty(out, "startOverride", startOverride.toString());
        }
        if (format != null) {
            // The replacing level writes its own w:ilvl, taken from its own level number.
            format.write(out);
        }
        out.writeEndElement();
    }
}
