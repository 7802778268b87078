/*
 * Builds a VML path string from a segment list and a vertex-pair list. VmlPathUtil splits each
 * segment int into a command and a repeat count. The command character is written, then count
 * times the command's parameter count of pairs are taken from one shared iterator. Vertices are
 * therefore consumed in order across all segments, and null or empty input gives "".
 */
package com.tf.writefilter.rtf.drawing;

import com.tf.drawing.vml.util.VmlPathConstants;
import com.tf.drawing.vml.util.VmlPathUtil;

import java.util.Iterator;

public class VmlPathEncoder implements VmlPathConstants {

    public static String encodePath(CoordinateList vertices,
            CoordinateList segment) {

        if (vertices == null || segment == null) return "";
        if (vertices.getCount() == 0 || segment.getCount() == 0) return "";

        Iterator varpos = vertices.iterator();
        Iterator segpos = segment.iterator();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < segment.getCount(); i++) {
            int segmentInfo = ((Integer) segment.getValue(i)).intValue();

            int cmd = VmlPathUtil.getCommand(segmentInfo);
            int num = VmlPathUtil.getCount(segmentInfo);

            int param = VmlPathUtil.getParamCount(cmd);

            // Command 1 gets 256 added to its count, and command 64 gets at least one repetition,
            // which changes how many pairs are consumed.
            if (cmd == 1) {
                num += 256;
            }

            if (cmd == 64 && num < 1) {
                num = 1;
            }

            char c = VmlPathUtil.getCommandChar(cmd);
            buf.append(c);
            String output = encodeValues(varpos, num * param);
            buf.append(output);
        }

        return buf.toString();
    }

    public static String encodeValues(Iterator vertices, int nbValues) {
        if (vertices == null || nbValues < 1) return "";

        StringBuffer buf = new StringBuffer();

        // Stops once the iterator runs out, so a short vertex list truncates the output.
        for (int i = 0; i < nbValues && vertices.hasNext(); i++) {
            int[] pair = (int[]) vertices.next();

            String s = encodeNumber(pair[0]);
            String s1 = encodeNumber(pair[1]);

            // The first pair loses its leading comma. An x of 0 then leaves "", and "0" is
            // restored only when y starts with neither a digit nor a comma. So (10,20) gives
            // "10,20" and (0,0) gives ",".
            if (i == 0 && s.startsWith(",")) {
                s = s.substring(",".length());
                char c = s1.charAt(0);
                    boolean insertZero =
                        s.length() == 0
                            && !Character.isDigit(c)
                            && c != ",".charAt(0);
                if (insertZero) {
                    s = "0";
                }
            }
            buf.append(s);
            buf.append(s1);
        }

        return buf.toString();
    }

    private static String encodeNumber(int i) {
        String s = null;
        // values with the high bit set are written as references
        if ((i & 0x80000000) != 0) {
            int value = i ^ 0x80000000;
            // Only values up to 0xFFFF become references, so 0x80000005 gives the prefix plus "5",
            // while -1 falls through to ",-1".
            if (value >= 0 && value <= 0xFFFF) {
                s = REFERENCE_PREFIX + String.valueOf(value);
            }
        }

        if (s == null) {
            s = ",";
            // Zero becomes a bare comma, so encodeNumber never returns an empty string.
            if (i != 0) {
                s += String.valueOf(i);
            }
        }

        return s;
    }

}
