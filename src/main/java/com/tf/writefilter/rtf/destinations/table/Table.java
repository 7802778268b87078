/*
 * Holds the rows of one table with its table-level properties, and toTableXml builds a
 * SpanProperties output tree from them.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.w.RowProperties;
import com.tf.writefilter.xmlmodel.w.SpanProperties;
import com.tf.writefilter.xmlmodel.w.TableRow;
import com.tf.writefilter.xmlmodel.w.TableRowProperties;

import java.util.Vector;

public class Table{

    private TableRowProperties tableProps;
    private Vector rows = new Vector();

    public void addRow(Row row){
        rows.add(row);
    }

    public Vector getRows(){
        return rows;
    }

    public Row getLastRow(){
        if(rows.size() == 0){
            DebugLog.check(DebugLog.ENABLED, "Table에 row가 하나도 없습니다.");
            return null;
        }
        return (Row)rows.get(rows.size() - 1);
    }

    public boolean isEmpty(){
        if(rows.size() == 0) return true;
        return false;
    }

    public void setTableProps(TableRowProperties props) {
        this.tableProps = props;
    }

    public TableRowProperties getTableProps(){
        return tableProps;
    }
    
    /**
     * Precondition: at least one row and non-null table properties, since the last row's
     * properties are read before anything is checked.
     */
    public SpanProperties toTableXml(){
    	SpanProperties table = new SpanProperties();
    	RowProperties rowProps = getLastRow().getRowProperties();
    	// 마지막 row에 셀 간격이 있으면 테이블 속성에 적용한다.
    	if (rowProps != null && rowProps.getCellSpacing() != null) {
    		// Copies the cell spacing and its type from the last row only, overwriting whatever
    		// the table properties held.
    		tableProps.setCellSpacingType(rowProps.getCellSpacingType());
    		tableProps.setCellSpacing(rowProps.getCellSpacing());
    	}
    	table.setProperties(tableProps);
        for(int i = 0; i < rows.size(); i++) {
        	TableRow row = ((Row)rows.get(i)).toRowXml();
        	// Rows without cells convert to null and are left out, so the output can have fewer
        	// rows than this table holds.
        	if (row != null) {
        		table.addRow(row);
        	}
        }
        return table;
    }
}
