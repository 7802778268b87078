package com.tf.common.i18n;

import java.nio.charset.Charset;

/*
 * Stand-in for the maker's i18n library (com.tf.common.i18n): Windows code
 * page numbers to the JDK's charset names.
 */
public final class CodePageCharsets {

    private static final String[] PREFIXES = { "windows-", "x-windows-", "IBM", "x-IBM", "MS", "x-mswin-" };

    private CodePageCharsets() {
    }

    /** The JDK's name of the charset of a Windows code page, or null where the JDK has none. */
    public static String getCharsetName(int codePage) {
        if (codePage == 936) {
            return "GBK";
        }
        if (codePage == 1361) {
            return Charset.isSupported("x-Johab") ? "x-Johab" : null;
        }
        for (int i = 0; i < PREFIXES.length; i++) {
            String name = PREFIXES[i] + codePage;
            if (Charset.isSupported(name)) {
                return Charset.forName(name).name();
            }
        }
        return null;
    }

    /** The ANSI code page of this machine: that of its default charset, else 1252. */
    public static int getDefaultCodePage() {
        String name = Charset.defaultCharset().name();
        if (name.startsWith("windows-")) {
            try {
                return Integer.parseInt(name.substring("windows-".length()));
            } catch (NumberFormatException e) {
                // not a numbered code page
            }
        }
        return 1252;
    }
}
