package com.tf.writefilter.xmlmodel.w;

/**
 * A kinsoku property: the characters a line may not start (\fchars) or end
 * (\lchars) with, and the language (an LCID) they are for.
 */
public class DocProperty {

    private String characters;
    private int language;

    /** The characters. */
    public void setName(String characters) {
        this.characters = characters;
    }

    public String getName() {
        return characters;
    }

    /** The language id. */
    public void setValue(int language) {
        this.language = language;
    }

    public int getValue() {
        return language;
    }
}
