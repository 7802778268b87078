package com.tf.drawing.vml.util;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing.vml.util): reads the segments of a shape path (pSegmentInfo, MSOPATHINFO values) for writing the path in VML.
 */
public final class VmlPathUtil implements VmlPathConstants {

    private VmlPathUtil() {
    }

    /**
     * The command of a segment: its high byte. A line-to keeps the count's high
     * bits there (1 means 256 more points); the others give their type
     * (curve-to 0x20, move-to 0x40, close 0x60, end 0x80) or, for an escape, the
     * whole high byte.
     */
    public static int getCommand(int segment) {
        int high = (segment >> 8) & 0xFF;
        int type = high >> 5;
        if (type == 0 || type >= 5) {
            return high;
        }
        return type << 5;
    }

    /** How many times the segment's command repeats. */
    public static int getCount(int segment) {
        int type = ((segment >> 8) & 0xFF) >> 5;
        if (type == 0 || type >= 5) {
            return segment & 0xFF;
        }
        return segment & 0x1FFF;
    }

    /** How many points one command takes. */
    public static int getParamCount(int command) {
        switch (command) {
            case LINE_TO:
            case 0x01:
            case MOVE_TO:
                return 1;
            case CURVE_TO:
                return 3;
            default:
                return 0;
        }
    }

    /** The VML letter of the command (l, c, m, x, e); a space for the escapes VML has no letter for. */
    public static char getCommandChar(int command) {
        switch (command) {
            case LINE_TO:
            case 0x01:
                return 'l';
            case CURVE_TO:
                return 'c';
            case MOVE_TO:
                return 'm';
            case CLOSE:
                return 'x';
            case END:
                return 'e';
            default:
                return ' ';
        }
    }
}
