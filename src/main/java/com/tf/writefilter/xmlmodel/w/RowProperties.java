package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * The properties of a table row (w:trPr): height (\trrh), \trkeep (can't split), \trhdr (header row),
 * alignment, cell spacing (\trspd*), and the widths before and after the row (\trwWidthB, \trwWidthA).
 */
public class RowProperties {

    private int height = 0;
    /** 0 at least, 1 exact, 2 auto. */
    private int heightRule = 0;
    private boolean heightSet = false;
    private boolean cantSplit = false;
    private boolean header = false;
    /** 0 left, 1 centre, 2 right. */
    private int justification = 0;
    /** The cell spacing (twice \trspd), in the unit of cellSpacingType. */
    private Integer cellSpacing;
    /** 0 none, 3 twips. */
    private Integer cellSpacingType;
    private WidthBefore widthBefore;
    private WidthAfter widthAfter;

    public void setHeight(int height) {
        this.height = height;
        this.heightSet = true;
    }

    public void setHeightRule(int heightRule) {
        this.heightRule = heightRule;
    }

    public void setCantSplit(boolean cantSplit) {
        this.cantSplit = cantSplit;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setJustification(int justification) {
        this.justification = justification;
    }

    public void setCellSpacing(int cellSpacing) {
        this.cellSpacing = Integer.valueOf(cellSpacing);
    }

    public Integer getCellSpacing() {
        return cellSpacing;
    }

    public void setCellSpacingType(int cellSpacingType) {
        this.cellSpacingType = Integer.valueOf(cellSpacingType);
    }

    public Integer getCellSpacingType() {
        return cellSpacingType;
    }

    public void setWidthBefore(WidthBefore widthBefore) {
        this.widthBefore = widthBefore;
    }

    public void setWidthAfter(WidthAfter widthAfter) {
        this.widthAfter = widthAfter;
    }

    /** Drops the widths before and after the row (set again when the row's definition ends). */
    public void clear() {
        widthBefore = null;
        widthAfter = null;
    }

    /**
     * Writes <w:trPr>, with the number of grid columns skipped before and after the row's cells,
     * or nothing if there is nothing to write.
     */
    void write(XMLStreamWriter out, int gridBefore, int gridAfter) throws XMLStreamException {
        boolean spacing = cellSpacing != null && cellSpacingType != null && cellSpacingType.intValue() == 3;
        if (gridBefore <= 0 && gridAfter <= 0 && widthBefore == null && widthAfter == null && !cantSplit
                && !heightSet && !header && !spacing && justification == 0) {
            return;
        }
        out.writeStartElement("w", "trPr", XmlWriterFactory.W);
        if (gridBefore > 0) {
            HyperlinkProps.empty(out, "gridBefore", String.valueOf(gridBefore));
        }
        if (gridAfter > 0) {
            HyperlinkProps.empty(out, "gridAfter", String.valueOf(gridAfter));
        }
        if (widthBefore != null) {
            widthBefore.write(out);
        }
        if (widthAfter != null) {
            widthAfter.write(out);
        }
        if (cantSplit) {
            out.writeEmptyElement("w", "cantSplit", XmlWriterFactory.W);
        }
        if (heightSet) {
            out.writeEmptyElement("w", "trHeight", XmlWriterFactory.W);
            out.writeAttribute("w", XmlWriterFactory.W, "val", String.valueOf(height));
            out.writeAttribute("w", XmlWriterFactory.W, "h-rule", heightRule == 1 ? "exact" : heightRule == 2 ? "auto" : "at-least");
        }
        if (header) {
            out.writeEmptyElement("w", "tblHeader", XmlWriterFactory.W);
        }
        if (spacing) {
            WidthBefore.writeWidth(out, "tblCellSpacing", cellSpacing.intValue(), "dxa");
        }
        if (justification == 1) {
            HyperlinkProps.empty(out, "jc", "center");
        } else if (justification == 2) {
            HyperlinkProps.empty(out, "jc", "right");
        }
        out.writeEndElement();
    }
}
