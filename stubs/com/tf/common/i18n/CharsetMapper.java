package com.tf.common.i18n;

/*
 * Stand-in for the maker's i18n library (com.tf.common.i18n): an RTF/Windows
 * font character set (\fcharset) to the JDK's charset name.
 */
public final class CharsetMapper {

    /** Pairs of a character set and its code page. */
    private static final int[] CODE_PAGES = {
        0, 1252, 77, 10000, 128, 932, 129, 949, 130, 1361, 134, 936, 136, 950,
        161, 1253, 162, 1254, 163, 1258, 177, 1255, 178, 1256, 186, 1257,
        204, 1251, 222, 874, 238, 1250, 254, 437, 255, 850 };

    private CharsetMapper() {
    }

    /** The charset name for the character set, or null where it has none (the default applies). */
    public static String toEncoding(int charset) {
        for (int i = 0; i < CODE_PAGES.length; i += 2) {
            if (CODE_PAGES[i] == charset) {
                return CODE_PAGES[i + 1] == 10000 ? "x-MacRoman"
                        : CodePageCharsets.getCharsetName(CODE_PAGES[i + 1]);
            }
        }
        return null;
    }
}
