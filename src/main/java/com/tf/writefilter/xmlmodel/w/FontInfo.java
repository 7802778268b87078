package com.tf.writefilter.xmlmodel.w;

/**
 * The fonts of a run (w:rFonts), as \f and \af with \loch, \hich and \dbch set them.
 */
public class FontInfo implements Cloneable {

    /**
     * A null slot means unset, and HyperlinkProps.write falls back to its own default for it.
     */
    private String ascii;
    private String highAnsi;
    private String eastAsia;

    /** \f or \af in a \rtlch font context: the one font of the run. */
    public void setFontName(String name) {
        // Sets all three slots. A later \loch, \hich or \dbch overrides only its own slot, while a
        // later call here overrides all three again.
        ascii = name;
        highAnsi = name;
        eastAsia = name;
    }

    /** \loch: the font of low ANSI characters. */
    public void setFontNameAscii(String name) {
        ascii = name;
    }

    /** \hich: the font of high ANSI characters. */
    public void setFontNameHighAnsi(String name) {
        highAnsi = name;
    }

    /** \dbch: the font of double-byte (East Asian) characters. */
    public void setFontNameAsian(String name) {
        eastAsia = name;
    }

    public String getAscii() {
        return ascii;
    }

    public String getHighAnsi() {
        return highAnsi;
    }

    public String getEastAsia() {
        return eastAsia;
    }

    /**
     * A field-by-field copy. The fields are immutable Strings, so a copy's setters never change
     * the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
