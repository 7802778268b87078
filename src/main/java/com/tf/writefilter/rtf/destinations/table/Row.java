/*
 * Collects the cells of one table row together with its row properties, row format and cell
 * boundary list, and converts them to a TableRow through toRowXml. applyCellProps can reassign
 * cell properties by position after the cells exist.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.w.CellProperties;
import com.tf.writefilter.xmlmodel.w.RowFormat;
import com.tf.writefilter.xmlmodel.w.RowProperties;
import com.tf.writefilter.xmlmodel.w.TableRow;
import com.tf.writefilter.xmlmodel.w.ValueList;

import java.util.Vector;

/**
 * 테이블의 row를 나타내는 클래스이다.
 */
public class Row{
    private RowFormat rowProps;
    /**
     * Starts as an empty RowProperties rather than null, which is what Table.toTableXml reads from
     * the last row unless a caller replaces it.
     */
    private RowProperties rowProperties = new RowProperties();
    private ValueList cellBoundaries;
    private Vector cells = new Vector();
    private boolean flag = false;

    public void addCell(Cell cell){
        cells.add(cell);
    }

    public Vector getCells(){
        return cells;
    }

    /**
     * Returns null for a row with no cells, so callers must check the result before using it.
     */
    public Cell getLastCell(){
        if(cells.size() == 0){
            DebugLog.check(DebugLog.ENABLED, "Row에 cell이 하나도 없습니다.");
            return null;
        }
        return (Cell)cells.get(cells.size() - 1);
    }

    public int cellCount(){
        return cells.size();
    }

    /**
     * 셀의 개수에 맞는 cellPr이 없어서 안맞을때 안전장치로서 중간에서 find&replace를 하기 위함
     */
    public void applyCellProps(Vector vector){
        if (DebugLog.ENABLED) DebugLog.check(cells.size() == vector.size(), "cell 갯수와 cellPr 갯수가 맞지 않습니다.");
        // Pairs cells and properties by index up to the shorter list. Three cells with two
        // properties leave the third cell's existing properties untouched, and two cells with
        // three properties ignore the last one.
        int size = (cells.size() < vector.size())? cells.size() : vector.size();
        for(int i = 0; i < size; i++){
            ((Cell)cells.get(i)).setProps((CellProperties)vector.get(i));
        }
    }

    public void setFlag(boolean b){
        this.flag = b;
    }
    public boolean isFlag(){
        return this.flag;
    }

    public boolean isEmpty(){
        if(cells.size() == 0) return true;
        return false;
    }

    public void setRowProperties(RowProperties rowProperties) {
        this.rowProperties = rowProperties;
    }

    public RowProperties getRowProperties(){
        return rowProperties;
    }

    public void setCellBoundaries(ValueList cellBoundaries) {
        this.cellBoundaries = cellBoundaries;
    }

    /**
     * A row with no cells yields null, which Table.toTableXml skips. Otherwise each cell is
     * converted in order, and the format, properties and boundaries are attached as they are, so
     * any of them may be null if never set.
     */
    public TableRow toRowXml(){
        if (cells.size() == 0) return null;
		TableRow row = new TableRow();
        ValueList gapList = new ValueList();

        for(int i = 0; i < cells.size(); i++)
            row.addCell(((Cell)cells.get(i)).toCellXml());
        row.setRowFormat(rowProps);

        row.setProperties(rowProperties);

        row.setCellBoundaries(cellBoundaries);

		return row;
	}

    public RowFormat getRowProps() {
        return rowProps;
    }

    public void setRowProps(RowFormat props) {
        this.rowProps = props;
    }

}
