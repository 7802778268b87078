package com.tf.writefilter.rtf.util;

import java.nio.charset.Charset;

/**
 * The character each byte 0-255 stands for in the character sets that
 * \ansi, \mac, \pc and \pca select.
 */
public final class CharsetTables {

    /** \ansi: Windows code page 1252. */
    public static final char[] ANSI_CHARSET = table("windows-1252");
    /** \mac: Apple Macintosh Roman. */
    public static final char[] MAC_CHARSET = table("x-MacRoman");
    /** \pc: IBM PC code page 437. */
    public static final char[] PC_CHARSET = table("IBM437");
    /** \pca: IBM PC code page 850. */
    public static final char[] PCA_CHARSET = table("IBM850");

    private CharsetTables() {
    }

    private static char[] table(String charsetName) {
        byte[] bytes = new byte[256];
        for (int i = 0; i < 256; i++) {
            bytes[i] = (byte) i;
        }
        char[] chars = new String(bytes, Charset.forName(charsetName)).toCharArray();
        if (chars.length != 256) {
            throw new IllegalStateException(charsetName);
        }
        return chars;
    }
}
