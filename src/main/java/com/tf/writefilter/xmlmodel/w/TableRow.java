package com.tf.writefilter.xmlmodel.w;

import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

/**
 * A table row (w:tr): its cells, its properties (w:trPr), where it lies (RowFormat: \trleft, \trgaph)
 * and the right boundaries of its cells (\cellx).
 */
public class TableRow extends XmlModel {

    private Vector cells = new Vector();
    private RowProperties properties;
    private RowFormat rowFormat;
    private ValueList cellBoundaries;

    public void addCell(TableCell cell) {
        cells.add(cell);
    }

    public void setProperties(RowProperties properties) {
        this.properties = properties;
    }

    public void setRowFormat(RowFormat rowFormat) {
        this.rowFormat = rowFormat;
    }

    /** Sets the right boundaries of the cells (\cellx), in the order of the cells. */
    public void setCellBoundaries(ValueList gaps) {
        this.cellBoundaries = gaps;
    }

    RowFormat getRowFormat() {
        return rowFormat;
    }

    /**
     * The edges of the row's cells in twips: the left edge (\trleft), then each cell's right
     * boundary (\cellx). A cell without a boundary, or whose boundary does not lie right of
     * the previous one, is given 1440 twips.
     */
    int[] getEdges() {
        int[] edges = new int[cells.size() + 1];
        edges[0] = (rowFormat != null) ? rowFormat.getLeftOffset() : 0;
        for (int i = 0; i < cells.size(); i++) {
            int right = (cellBoundaries != null && i < cellBoundaries.size()) ? cellBoundaries.get(i) : Integer.MIN_VALUE;
            // An edge that does not lie right of the previous one gets 1440 more. With \trleft 0
            // and \cellx 3000, 2500, the edges are 0, 3000, 4440.
            edges[i + 1] = (right > edges[i]) ? right : edges[i] + 1440;
        }
        return edges;
    }

    /** Writes the row on a grid of its own edges. */
    public void write(XMLStreamWriter out) throws XMLStreamException {
        write(out, getEdges());
    }

    /**
     * Writes <w:tr> on the table's grid (the sorted edges of all its rows): w:trPr with the
     * grid columns before and after the row, then each cell with the grid columns it spans.
     * A horizontal merge (\clmgf, then \clmrg cells) is written as one cell spanning the
     * grid columns of the cells it merges (w:gridSpan, which Word prefers to w:hmerge).
     */
    void write(XMLStreamWriter out, int[] grid) throws XMLStreamException {
        int[] edges = getEdges();
        out.writeStartElement("w", "tr", XmlWriterFactory.W);
        // A row without properties still writes w:trPr, for its grid columns before and after.
        RowProperties props = (properties != null) ? properties : new RowProperties();
        // With grid 0, 1000, 2000, 3000 and edges 1000, 2000, gridBefore is 1 and gridAfter is 1.
        int gridBefore = indexOf(grid, edges[0]);
        int gridAfter = grid.length - 1 - indexOf(grid, edges[edges.length - 1]);
        props.write(out, gridBefore, gridAfter);
        for (int i = 0; i < cells.size(); i++) {
            Vector merged = new Vector();
            int last = i;
            // Gathers the \clmrg cells that follow. A leading \clmrg cell has nothing before it
            // and is written as a cell of its own.
            while (last + 1 < cells.size() && ((TableCell) cells.get(last + 1)).isMergedIntoPrevious()) {
                merged.add(cells.get(++last));
            }
            int span = indexOf(grid, edges[last + 1]) - indexOf(grid, edges[i]);
            ((TableCell) cells.get(i)).write(out, Math.max(1, span), edges[last + 1] - edges[i], merged);
            // Skips the cells just merged; the loop's i++ then moves to the next unmerged cell.
            i = last;
        }
        out.writeEndElement();
    }

    /** The index of the edge in the grid (the grid holds every edge of every row). */
    private static int indexOf(int[] grid, int edge) {
        // The grid must be sorted ascending. This returns the first grid edge at or past the given
        // edge, and the last index where none is.
        for (int i = 0; i < grid.length; i++) {
            if (grid[i] >= edge) {
                return i;
            }
        }
        return grid.length - 1;
    }
}
