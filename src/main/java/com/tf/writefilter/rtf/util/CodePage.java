package com.tf.writefilter.rtf.util;

import com.tf.common.i18n.CodePageCharsets;
import com.tf.writefilter.DebugLog;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Hashtable;

/**
 * Static class
 */
public final class CodePage implements CodePageSource {

    /**
     * These constants are exactly the code pages isSupportedCodePage accepts. Adding one needs a
     * matching case there.
     */
    public static final int CP437 = 437;// MS-DOS United States
    public static final int CP708 = 708;// Arabic (ASMO 708)
    public static final int CP709 = 709;// Arabic (ASMO 449+, BCON V4)
    public static final int CP710 = 710;// Arabic (Transparent Arabic)
    public static final int CP711 = 711;// Arabic
    public static final int CP720 = 720;// Arabic (Transparent DOS Code Page) (Transparent ASMO)
    public static final int CP819 = 819;// Windows 3.1 (United States and Western Europe)
    public static final int CP850 = 850;// MS-DOS Multilingual (Latin I)
    public static final int CP852 = 852;// MS-DOS Slavic (Latin II)
    public static final int CP860 = 860;// MS-DOS Portuguese
    public static final int CP862 = 862;// MS-DOS Hebrew
    public static final int CP863 = 863;// MS-DOS Canadian French
    public static final int CP864 = 864;// MS-DOS Arabic
    public static final int CP865 = 865;// MS-DOS Nordic
    public static final int CP866 = 866;// MS-DOS Russian
    public static final int CP874 = 874;// Windows 3.1 (Thai)
    public static final int CP932 = 932;// Windows 3.1 (Japanese Shift-JIS)
    public static final int CP936 = 936;// Windows 3.1 (Simplified Chinese GBK)
    public static final int CP949 = 949;// Windows 3.1 (Korean Wansung)
    public static final int CP950 = 950;// Windows 3.1 (Traditional Chinese Big5)
    public static final int CP1250 = 1250;// Windows 3.1 (Eastern European)
    public static final int CP1251 = 1251;// Windows 3.1 (Cyrillic)
    public static final int CP1252 = 1252;// Windows 3.1 (US & Western European)
    public static final int CP1253 = 1253;// Windows 3.1 (Greek)
    public static final int CP1254 = 1254;// Windows 3.1 (Turkish)
    public static final int CP1255 = 1255;// Windows 3.1 (Hebrew)
    public static final int CP1256 = 1256;// Windows 3.1 (Arabic)
    public static final int CP1257 = 1257;// Windows 3.1 (Baltic)
    public static final int CP1258 = 1258;// Windows 3.1 (Vietnamese)
    public static final int CP1361 = 1361;// Windows 3.1 (Johab)

    /** Default code page */
    public static final int DEFAULT_CP = CodePageCharsets.getDefaultCodePage();
    
    /**
     * Shared by every caller. setCodePage and setCharsetName change it for all later decode and
     * getCodePageName calls.
     */
    private static String charsetName = null;
    private static String decodedText = null;
    
    private static Hashtable codePageNames = null;
    
    /**
     * Resolves the default charset, falling back to code page 1252.
     */
    static {
        charsetName = CodePageCharsets.getCharsetName(DEFAULT_CP);
        if (charsetName == null) {
            charsetName = CodePageCharsets.getCharsetName(1252);
        }
        System.out.println(charsetName);
    }
    
    /**
     * Constructor
     */
    private CodePage() {
    }
    
    /**
     * 
     * @return charsetName process charset like "MS932", "MS949" and so on
     */
    public static String getCharsetName() {
        return charsetName; 
    }
    
    /**
     * 
     * @param codePage code page for the converting string
     */
    public static boolean setCodePage(int codePage) {
        // All three checks must pass before charsetName changes. On any failure the method returns
        // false and keeps the current charset.
        if (! isSupportedCodePage(codePage)) {
            return false;
        }
        
        String charsetName0 = CodePageCharsets.getCharsetName(codePage);
        if (charsetName0 == null) {
            return false;
        }
        // An illegal charset name makes Charset.isSupported throw IllegalCharsetNameException
        // instead of returning false.
        if (! Charset.isSupported(charsetName0)) {
            return false;
        }
        
        charsetName = charsetName0;
        System.out.println(charsetName);
        return true;
    }

    /**
     * 
     * @param charsetName process charset like "MS932", "MS949" and so on
     */
    public static void setCharsetName(String charsetName) {
        // Not validated. An unknown name only shows up at decode time, which then falls back to
        // the platform default charset.
        CodePage.charsetName = charsetName;
    }
    
    /**
     * The caller should set the charsetName before using this method.
     * See setCharsetName and getCharsetName
     * 
     * @param bytes the text for conversion
     * @return the converted string
     */
    public static String decode(byte[] bytes) {
        decodedText = null;
        try {
            // A null charsetName makes this String constructor throw NullPointerException; only an
            // unsupported name reaches the fallback below.
            decodedText = new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            decodedText = new String(bytes);
            if (DebugLog.ENABLED) DebugLog.check(false,
                    "unsupported code page", true);
        }
        return decodedText;
    }
    
    public static String decodeWith(byte[] bytes, String charsetName) {
        decodedText = null;
        // Unlike decode, a null charset name means the platform default, not an exception.
        if (charsetName == null) {
            // use default
            return new String(bytes);
        }
        
        try {
            decodedText = new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            decodedText = new String(bytes);
            if (DebugLog.ENABLED) DebugLog.check(false,
                    "unsupported code page", true);
        }
        return decodedText;
    }
    
    /**
     * 
     * @return null byte[]
     */
    public static byte[] getNullBytes() {
        // Always returns null.
        return null;
    }

    /**
     * Is supported code page
     * 
     * @param cp code page number
     * @return is supported
     */
    public static final boolean isSupportedCodePage(int cp) {
        boolean supported = false;
        // Every listed case falls through to true; any other number, including DEFAULT_CP values
        // not listed, is unsupported.
        switch (cp) {
            case CP437:
            case CP708:
            case CP709:
            case CP710:
            case CP711:
            case CP720:
            case CP819:
            case CP850:
            case CP852:
            case CP860:
            case CP862:
            case CP863:
            case CP864:
            case CP865:
            case CP866:
            case CP874:
            case CP932:
            case CP936:
            case CP949:
            case CP950:
            case CP1250:
            case CP1251:
            case CP1252:
            case CP1253:
            case CP1254:
            case CP1255:
            case CP1256:
            case CP1257:
            case CP1258:
            case CP1361:
                supported = true;
                break;
            default:
                supported = false;
        }
        return supported;
    }
    
    /**
     * Fills the table of charset names by character set number.
     */
    private static final void initCodePageNames() {
        // Keys are character set numbers, not code pages. The table is built on the first
        // getCodePageName call.
        codePageNames = new Hashtable();
        codePageNames.put(new Integer(  0), "Cp1252");	// ANSI: this value is an ANSI code page identifier
        codePageNames.put(new Integer(  2), "ISO-8859-1"); // Symbol: this value specifies the Symbol character set
        codePageNames.put(new Integer( 77), "x-MacRoman"); // Macintosh: this value specifies the Macintosh character set
        codePageNames.put(new Integer(128), "MS932");	// Shift Jis: this value specifies the Japanese character set
        codePageNames.put(new Integer(129), "MS949");	// Hangul: this value specifies the Hangul Korean character set
        codePageNames.put(new Integer(130), "Johab");	// Johab: this value specifies the Hangul (Johab) Korean character set
        codePageNames.put(new Integer(134), "MS936");	// GB2312: this value specifies the Simplified Chinese character set
        codePageNames.put(new Integer(136), "MS950");	// Big5: this value specifies the Traditional Chinese character set
        codePageNames.put(new Integer(161), "Cp1253");	// Greek: this value specifies the Greek character set
        codePageNames.put(new Integer(162), "Cp1254");	// Turkish: this value specifies the Turkish character set
        codePageNames.put(new Integer(163), "Cp1258");	// Vietnamese: this value specifies the Vietnamese character set
        codePageNames.put(new Integer(177), "Cp1255");	// Hebrew: this value specifies the Hebrew character set
        codePageNames.put(new Integer(178), "Cp1256");	// Arabic: this value specifies the Arabic character set
        codePageNames.put(new Integer(186), "Cp1257");	// Baltic: this value specifies the Baltic character set
        codePageNames.put(new Integer(204), "Cp1251");	// Russian: this value specifies the Russian character set
        codePageNames.put(new Integer(222), "MS874");	// Thai: this value specifies the Thai character set
        codePageNames.put(new Integer(238), "Cp852");	// Eastern European: this value specifies the Eastern European character set
    }

    /**
     * Returns the charset name for the given character set number,
     * or the current charset name when it is unknown.
     */
    public static final String getCodePageName(int fontCharset) {
        if (codePageNames == null) {
            initCodePageNames();
        }
        
        String cpName = (String) codePageNames.get(new Integer(fontCharset));
        if (cpName != null) {
            return cpName;
        }
        
        // An unknown number yields the current charsetName, which follows setCodePage and
        // setCharsetName and is null if set to null.
        return charsetName; // use default
    }
}
