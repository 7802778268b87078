package com.tf.writefilter;

/**
 * Unit conversions. Units: 0 twips, 1 EMU, 2 points.
 */
public final class MathUtil {

    public static final int TWIP = 0;
    public static final int EMU = 1;
    public static final int POINT = 2;

    /** How many of each unit make one point. */
    private static final float[] PER_POINT = { 20f, 12700f, 1f };

    private MathUtil() {
    }

    /** Converts value from the unit from to the unit to. */
    public static float convert(int from, float value, int to) {
        // Divides before multiplying, so every conversion goes through points: 254 twips / 20 *
        // 12700 = 161290 EMU. A unit outside 0..2 throws ArrayIndexOutOfBoundsException.
        return value / PER_POINT[from] * PER_POINT[to];
    }

    public static float convert(int from, int value, int to) {
        return convert(from, (float) value, to);
    }

    /** Converts value from the unit from to the unit to, rounded. */
    public static int convertRounded(int from, int value, int to) {
        return Math.round(convert(from, value, to));
    }
}
