package com.tf.common.i18n;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/*
 * Stand-in for the maker's i18n library (com.tf.common.i18n): what script a
 * locale's language is written in.
 */
public final class LocaleUtil {

    /** Languages not written in the Latin alphabet. */
    private static final List NON_LATIN = Arrays.asList(new String[] {
        "ar", "fa", "ur", "he", "yi", "th", "hi", "ja", "ko", "zh", "ru", "uk",
        "be", "bg", "mk", "el", "hy", "ka", "tg" });

    private LocaleUtil() {
    }

    /** True where the locale's language is written in the Latin alphabet. */
    public static boolean isLatin(Locale locale) {
        return locale != null && !NON_LATIN.contains(locale.getLanguage());
    }
}
