package com.tf.writefilter.rtf.destinations;

/**
 * The document's defaults: its default languages and fonts.
 */
public class DefaultValues {

    private int primary = 0;
    private int fallback = 0;
    private String defaultFontName;
    private String defaultFontNameAsian;

    /** \deflangfe: the default East Asian language. */
    public int getPrimary() {
        return primary;
    }

    public void setPrimary(int language) {
        primary = language;
    }

    /** \deflang: the default language. */
    public int getFallback() {
        return fallback;
    }

    public void setFallback(int language) {
        fallback = language;
    }

    /** The name of the default font (\deff). */
    public String getDefaultFontName() {
        return defaultFontName;
    }

    public void setDefaultFontName(String name) {
        defaultFontName = name;
    }

    /** The name of the default East Asian font (\stshfdbch). */
    public String getDefaultFontNameAsian() {
        return defaultFontNameAsian;
    }

    public void setDefaultFontNameAsian(String name) {
        defaultFontNameAsian = name;
    }
}
