package com.tf.writefilter.xmlmodel.w;

/**
 * A kinsoku property: the characters a line may not start (\fchars) or end
 * (\lchars) with, and the language (an LCID) they are for.
 */
public class DocProperty {

    private String characters;
    /**
     * 0 when never set. DocPropsSink then writes no lang attribute.
     */
    private int language;

    /** The characters. */
    public void setCharacters(String characters) {
        this.characters = characters;
    }

    public String getCharacters() {
        return characters;
    }

    /** The language id. */
    public void setLanguage(int language) {
        this.language = language;
    }

    public int getLanguage() {
        return language;
    }
}
