package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.BorderReference;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * A shading (w:shd) of a paragraph, a run or a table cell: a pattern (\shading, \bghoriz, \clshdng, \chbgdkvert, ...),
 * its colour (\cfpat, \clcfpat, \chcfpat) and the fill behind it (\cbpat, \clcbpat, \chcbpat).
 * Pattern values: 0 clear, 1..100 a percentage (100 solid), 101..112 the hatches
 * (101 dark horizontal, 102 dark vertical, 103 dark forward diagonal, 104 dark backward diagonal,
 * 105 dark cross, 106 dark diagonal cross, 107 horizontal, 108 vertical, 109 forward diagonal,
 * 110 backward diagonal, 111 cross, 112 diagonal cross).
 */
public class ColumnProperties extends XmlModel {

    /** No shading (written as nothing). */
    public static final ColumnProperties DEFAULT = new ColumnProperties();

    /**
     * UNSET keeps "no pattern given" apart from 0 (clear). isSet relies on the difference.
     */
    private static final int UNSET = -1;

    /** Word 2003 names of the patterns 101..112. */
    private static final String[] HATCHES = {
        "horz-stripe", "vert-stripe", "reverse-diag-stripe", "diag-stripe", "horz-cross", "diag-cross",
        "thin-horz-stripe", "thin-vert-stripe", "thin-reverse-diag-stripe", "thin-diag-stripe",
        "thin-horz-cross", "thin-diag-cross"
    };

    /** The percentages Word 2003 has a pattern for. */
    private static final int[] PERCENTS = {
        5, 10, 12, 15, 20, 25, 30, 35, 37, 40, 45, 50, 55, 60, 62, 65, 70, 75, 80, 85, 87, 90, 95
    };

    /** The pattern (see the class comment), or UNSET. */
    private int pattern = UNSET;
    /** The pattern colour as 0xRRGGBB, -1 auto. */
    private int color = -1;
    /** The fill (background) colour as 0xRRGGBB, -1 auto. */
    private int fill = -1;
    /**
     * The colours use -1 for auto even once set, so these flags tell "set to auto" apart from
     * "never set".
     */
    private boolean colorSet = false;
    private boolean fillSet = false;

    /** Sets the pattern (see the class comment). */
    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    /** Sets the pattern colour (\clcfpat). */
    public void setColor(BorderReference color) {
        // A null reference becomes -1 (auto) but still counts as set, so the element is written.
        this.color = rgb(color);
        this.colorSet = true;
    }

    /** Sets the pattern colour (\cfpat). */
    public void setForeground(BorderReference color) {
        setColor(color);
    }

    /** Sets the pattern colour (\chcfpat). */
    public void setPatternColor(BorderReference color) {
        setColor(color);
    }

    /** Sets the fill colour (\clcbpat). */
    public void setFill(BorderReference fill) {
        this.fill = rgb(fill);
        this.fillSet = true;
    }

    /** Sets the fill colour (\cbpat). */
    public void setBackground(BorderReference fill) {
        setFill(fill);
    }

    /** Sets the fill colour (\chcbpat). */
    public void setFillColor(BorderReference fill) {
        setFill(fill);
    }

    private static int rgb(BorderReference ref) {
        return (ref == null) ? -1 : ref.getRgb();
    }

    /** Whether anything has been set (else nothing is written). */
    public boolean isSet() {
        // Setting any one of the three writes the whole element. The other two are then written as
        // their defaults: the clear pattern, or colour -1.
        return pattern != UNSET || colorSet || fillSet;
    }

    /** A copy. */
    public ColumnProperties copy() {
        ColumnProperties copy = new ColumnProperties();
        copy.pattern = pattern;
        copy.color = color;
        copy.fill = fill;
        copy.colorSet = colorSet;
        copy.fillSet = fillSet;
        return copy;
    }

    /** The Word 2003 name of the pattern. */
    private String getPatternName() {
        if (pattern >= 101 && pattern <= 112) {
            // 101 maps to index 0 and 112 to index 11.
            return HATCHES[pattern - 101];
        }
        // Negatives land here, and so does UNSET when only a colour or fill was set. All of them
        // read as clear.
        if (pattern <= 0) {
            return "clear";
        }
        // Values above 112 also read as solid.
        if (pattern >= 100) {
            return "solid";
        }
        // Picks the nearest listed percentage, and on a tie the lower one, since the comparison is
        // strict. For example, 3 gives 5, 11 gives 10 (10 and 12 are equally near), 36 gives 35
        // and 98 gives 95.
        int best = PERCENTS[0];
        for (int i = 1; i < PERCENTS.length; i++) {
            if (Math.abs(PERCENTS[i] - pattern) < Math.abs(best - pattern)) {
                best = PERCENTS[i];
            }
        }
        return "pct-" + best;
    }

    /** Writes <w:shd w:val=".." w:color=".." w:fill=".."/>, or nothing if nothing is set. */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        // With nothing set, no w:shd is written at all.
        if (!isSet()) {
            return;
        }
        out.writeEmptyElement("w", "shd", XmlWriterFactory.W);
        out.writeAttribute("w", XmlWriterFactory.W, "val", getPatternName());
        // Colour and fill are always written, -1 included.
        out.writeAttribute("w", XmlWriterFactory.W, "color", BorderReference.toXml(color));
        out.writeAttribute("w", XmlWriterFactory.W, "fill", BorderReference.toXml(fill));
    }
}
