package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * The properties of a table cell (w:tcPr): preferred width (\clwWidth, \clftsWidth),
 * horizontal merge (\clmgf, \clmrg), vertical merge (\clvmgf, \clvmrg), vertical alignment
 * (\clvertalt, \clvertalc, \clvertalb), borders, shading, margins, \clNoWrap, \clFitText and text flow.
 */
public class CellProperties {

    private static final int UNSET = -1;

    /** The preferred width: in twips, or in fiftieths of a percent (\clwWidth). */
    private int width = 0;
    /** The unit of the width: 0 none, 1 auto, 2 fiftieths of a percent, 3 twips (\clftsWidth). */
    private int widthType = UNSET;
    /** 1 first cell of a horizontal merge (\clmgf), 2 merged into the previous (\clmrg). */
    private int horizontalMerge = 0;
    /** 1 first cell of a vertical merge (\clvmgf), 2 merged into the one above (\clvmrg). */
    private int verticalMerge = 0;
    /** 0 top, 1 centre, 2 bottom. */
    private int verticalAlign = UNSET;
    private boolean noWrap = false;
    private boolean fitText = false;
    private TextDirection textDirection;
    private CellBorders borders;
    private CellMargins margins;
    private ColumnProperties shading;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWidthType(int widthType) {
        this.widthType = widthType;
    }

    public void setHorizontalMerge(int horizontalMerge) {
        this.horizontalMerge = horizontalMerge;
    }

    /** 1 first cell of a horizontal merge, 2 merged into the previous; the row writes the merge as a w:gridSpan. */
    int getHorizontalMerge() {
        return horizontalMerge;
    }

    public void setVerticalMerge(int verticalMerge) {
        this.verticalMerge = verticalMerge;
    }

    public void setVerticalAlign(int verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public void setNoWrap(boolean noWrap) {
        this.noWrap = noWrap;
    }

    public void setFitText(boolean fitText) {
        this.fitText = fitText;
    }

    public void setTextDirection(TextDirection textDirection) {
        this.textDirection = textDirection;
    }

    public void setBorders(CellBorders borders) {
        this.borders = borders;
    }

    public void setMargins(CellMargins margins) {
        this.margins = margins;
    }

    public void setShading(ColumnProperties shading) {
        this.shading = shading;
    }

    /** Drops the borders, margins and shading (set again when the cell's definition ends). */
    public void clear() {
        borders = null;
        margins = null;
        shading = null;
    }

    /**
     * Writes <w:tcPr>. gridSpan is the number of grid columns the cell covers;
     * boundaryWidth its width from the \cellx boundaries in twips (-1 if unknown),
     * written as the width when the cell has no width of its own in twips or percent.
     */
    void write(XMLStreamWriter out, int gridSpan, int boundaryWidth) throws XMLStreamException {
        out.writeStartElement("w", "tcPr", XmlWriterFactory.W);
        if (widthType == 2) {
            // a percentage is held in fiftieths of a percent already: written as given
            WidthBefore.writeWidth(out, "tcW", width, "pct");
        } else if (widthType == 3 && width > 0) {
            WidthBefore.writeWidth(out, "tcW", width, "dxa");
        } else if (boundaryWidth >= 0) {
            WidthBefore.writeWidth(out, "tcW", boundaryWidth, 3);
        } else {
            WidthBefore.writeWidth(out, "tcW", 0, 1);
        }
        if (gridSpan > 1) {
            HyperlinkProps.empty(out, "gridSpan", String.valueOf(gridSpan));
        }
        if (verticalMerge == 1) {
            HyperlinkProps.empty(out, "vmerge", "restart");
        } else if (verticalMerge == 2) {
            out.writeEmptyElement("w", "vmerge", XmlWriterFactory.W);
        }
        if (borders != null) {
            borders.write(out);
        }
        if (shading != null) {
            shading.write(out);
        }
        if (noWrap) {
            out.writeEmptyElement("w", "noWrap", XmlWriterFactory.W);
        }
        if (margins != null) {
            margins.write(out);
        }
        if (textDirection != null) {
            textDirection.write(out);
        }
        if (fitText) {
            out.writeEmptyElement("w", "tcFitText", XmlWriterFactory.W);
        }
        if (verticalAlign == 0) {
            HyperlinkProps.empty(out, "vAlign", "top");
        } else if (verticalAlign == 1) {
            HyperlinkProps.empty(out, "vAlign", "center");
        } else if (verticalAlign == 2) {
            HyperlinkProps.empty(out, "vAlign", "bottom");
        }
        out.writeEndElement();
    }
}
