package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * The properties of a table (w:tblPr): cell spacing (from the rows' \trspd*), and, from the
 * first row, the indent (\trleft + \trgaph) and the default cell margins (\trgaph).
 */
public class TableRowProperties {

    /** The cell spacing, in the unit of cellSpacingType. */
    private Integer cellSpacing;
    /** 0 none, 3 twips. */
    private Integer cellSpacingType;

    public void setCellSpacing(Integer cellSpacing) {
        this.cellSpacing = cellSpacing;
    }

    public void setCellSpacingType(Integer cellSpacingType) {
        this.cellSpacingType = cellSpacingType;
    }

    /** Writes <w:tblPr>; firstRow (may be null) gives the indent and the cell margins. */
    void write(XMLStreamWriter out, RowFormat firstRow) throws XMLStreamException {
        out.writeStartElement("w", "tblPr", XmlWriterFactory.W);
        WidthBefore.writeWidth(out, "tblW", 0, "auto");
        if (cellSpacing != null && cellSpacingType != null && cellSpacingType.intValue() == 3) {
            WidthBefore.writeWidth(out, "tblCellSpacing", cellSpacing.intValue(), "dxa");
        }
        if (firstRow != null) {
            WidthBefore.writeWidth(out, "tblInd", firstRow.getLeftOffset() + firstRow.getGap(), "dxa");
            out.writeStartElement("w", "tblCellMar", XmlWriterFactory.W);
            WidthBefore.writeWidth(out, "left", firstRow.getGap(), "dxa");
            WidthBefore.writeWidth(out, "right", firstRow.getGap(), "dxa");
            out.writeEndElement();
        }
        out.writeEndElement();
    }
}
