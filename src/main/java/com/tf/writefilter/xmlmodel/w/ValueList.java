package com.tf.writefilter.xmlmodel.w;

import java.util.Vector;

/**
 * The right boundaries of a row's cells (\cellx), in twips from the left edge of the column,
 * in the order of the cells. The table's grid (w:tblGrid) is made of them.
 */
public class ValueList {

    private Vector values = new Vector();

    public void add(Integer value) {
        values.add(value);
    }

    public int size() {
        return values.size();
    }

    public int get(int index) {
        return ((Integer) values.get(index)).intValue();
    }
}
