/*
 * Holds drawing coordinates, either plain ints or (x,y) int pairs, with an element-size and count
 * header. It is built by parsing a semicolon-separated string or from int arrays, and toString
 * writes the same format back. For example, "2;3;(1,2);(1,2);(2,3)" parses to three pairs and
 * prints unchanged.
 */
package com.tf.writefilter.rtf.drawing;

import java.util.ArrayList;
import java.util.Iterator;

public class CoordinateList {

    public static final int KIND_NONE = 0;
    public static final int KIND_INT = 1;
    public static final int KIND_INT_PAIR = 2;

    private int elementSize;
    private int count;
    /**
     * MODE_INT means values holds Integer objects and MODE_PAIR means it holds two-element int
     * arrays; toString casts by this flag.
     */
    private int mode;
    private ArrayList values = new ArrayList();

    public static final int MODE_INT = 0;
    public static final int MODE_PAIR = 1;

    /**
     * decode "2;3;(1,2);(1,2);(2,3)" or "12;3;2;2;2000"
     * 
     * @throws NumberFormatException
     */
    public CoordinateList(String in_str) throws NumberFormatException {
        // Field 0 is the element size, field 1 the count, and fields from 2 on are the values;
        // fewer than three fields makes items[2] throw an index exception.
        String items[] = in_str.split(";");

        // An empty header field reads as 0, so ";;(1,2)" gives element size 0, count 0 and one
        // pair.
        if ("".equals(items[0]))
            elementSize = 0;
        else
            elementSize = Integer.parseInt(items[0]);

        if ("".equals(items[1]))
            count = 0;
        else
            count = Integer.parseInt(items[1]);

        // Only the first value decides the mode for the whole list.
        if (items[2].startsWith("(")) {

            // Array of point
            mode = MODE_PAIR;

            for (int i = 2; i < items.length; i++) {
                // Cuts the first and last character, the parentheses, so "(1,2)" becomes {1, 2}.
                String pair[] = items[i].substring(1, items[i].length() - 1)
                        .split(",");
                values.add(new int[] { Integer.parseInt(pair[0]),
                        Integer.parseInt(pair[1]) });
            }
        } else {

            // Array of int
            mode = MODE_INT;
            for (int i = 2; i < items.length; i++) {
                values.add(new Integer(Integer.parseInt(items[i])));
            }
        }
    }

    public CoordinateList(int in_elementSize, int in_array[]) {
        elementSize = in_elementSize;
        count = in_array.length;
        mode = MODE_INT;
        for (int i = 0; i < in_array.length; i++) {
            values.add(new Integer(in_array[i]));
        }
    }

    /**
     * Copies only the first two entries of each row into a new array.
     */
    public CoordinateList(int in_elementSize, int in_array[][]) {
        elementSize = in_elementSize;
        count = in_array.length;
        mode = MODE_PAIR;
        for (int i = 0; i < in_array.length; i++) {
            values.add(new int[] { in_array[i][0], in_array[i][1] });
        }
    }

    public Object[] toArray() {
        return values.toArray();
    }

    public Object getValue(int in_position) {
        return values.get(in_position);
    }

    public String toString() {
        // Writes exactly count entries by index, with count taken from the header or the array
        // length rather than from the size of values.
        StringBuffer buf = new StringBuffer(elementSize + ";" + count);
        if (mode == MODE_INT) {
            for (int i = 0; i < count; i++) {
                buf.append(";").append(((Integer) getValue(i)).intValue());
            }
        } else if (mode == MODE_PAIR) {
            for (int i = 0; i < count; i++) {
                int pair[] = (int[]) getValue(i);
                buf.append(";(").append(pair[0]).append(",").append(pair[1])
                        .append(")");
            }
        }
        return buf.toString();
    }

    public int getCount() {
        return count;
    }

    public int getElementSize() {
        return elementSize;
    }

    public Iterator iterator() {
        return values.iterator();
    }

}
