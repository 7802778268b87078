package com.tf.common.i18n;

import java.util.Locale;

/*
 * Stand-in for the maker's i18n library (com.tf.common.i18n): Windows
 * language ids (LCID, as \lang gives them) to java.util.Locale.
 */
public final class LanguageIds {

    /** The ISO 639 language of each primary language id (the low ten bits of an LCID). */
    private static final String[] PRIMARY = {
        null, "ar", "bg", "ca", "zh", "cs", "da", "de", "el", "en", "es", "fi",
        "fr", "he", "hu", "is", "it", "ja", "ko", "nl", "no", "pl", "pt", "rm",
        "ro", "ru", "hr", "sk", "sq", "sv", "th", "tr", "ur", "id", "uk", "be",
        "sl", "et", "lv", "lt", "tg", "fa", "vi", "hy", "az", "eu", "hsb", "mk",
        null, null, null, null, null, null, "af", "ka", "fo", "hi" };

    private LanguageIds() {
    }

    /** The locale of a language id, or null where it is not known. */
    public static Locale toLocale(int languageId) {
        int primary = languageId & 0x3ff;
        if (primary <= 0 || primary >= PRIMARY.length || PRIMARY[primary] == null) {
            return null;
        }
        return new Locale(PRIMARY[primary]);
    }
}
