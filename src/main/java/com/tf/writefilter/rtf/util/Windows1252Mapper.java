/*
 * Converts single-byte character codes to Unicode using a shared table filled once in the private
 * constructor. Codes 0x80 to 0x9F are looked up in the table, while codes from 0xA0 to 0xFF and
 * anything outside 0x80 to 0xFF come back unchanged. Callers get the one instance through
 * getInstance. They then choose between a char form that substitutes a space and an int form that
 * returns -1 for codes the table lacks.
 */
package com.tf.writefilter.rtf.util;

import java.util.Hashtable;

public class Windows1252Mapper {
    
    private static Windows1252Mapper instance = null;
    /**
     * Keys and values are Character objects, and five codes in 0x80 to 0x9F (0x81, 0x8D, 0x8F,
     * 0x90, 0x9D) have no entry.
     */
    private Hashtable mappings = new Hashtable();
    
    private Windows1252Mapper() {
    	mappings.put(new Character('\u0080'), new Character('\u20ac'));
    	mappings.put(new Character('\u0082'), new Character('\u201a'));
    	mappings.put(new Character('\u0083'), new Character('\u0192'));
    	mappings.put(new Character('\u0084'), new Character('\u201e'));
    	mappings.put(new Character('\u0085'), new Character('\u2026'));
    	mappings.put(new Character('\u0086'), new Character('\u2020'));
    	mappings.put(new Character('\u0087'), new Character('\u2021'));
    	mappings.put(new Character('\u0088'), new Character('\u02c6'));
    	mappings.put(new Character('\u0089'), new Character('\u2030'));
    	mappings.put(new Character('\u008a'), new Character('\u0160'));
    	mappings.put(new Character('\u008b'), new Character('\u2039'));
    	mappings.put(new Character('\u008c'), new Character('\u0152'));
    	mappings.put(new Character('\u008e'), new Character('\u017d'));
    	mappings.put(new Character('\u0091'), new Character('\u2018'));
    	mappings.put(new Character('\u0092'), new Character('\u2019'));
    	mappings.put(new Character('\u0093'), new Character('\u201c'));
    	mappings.put(new Character('\u0094'), new Character('\u201d'));
    	mappings.put(new Character('\u0095'), new Character('\u2022'));
    	mappings.put(new Character('\u0096'), new Character('\u2013'));
    	mappings.put(new Character('\u0097'), new Character('\u2014'));
    	mappings.put(new Character('\u0098'), new Character('\u02dc'));
    	mappings.put(new Character('\u0099'), new Character('\u2122'));
    	mappings.put(new Character('\u009a'), new Character('\u0161'));
    	mappings.put(new Character('\u009b'), new Character('\u203a'));
    	mappings.put(new Character('\u009c'), new Character('\u0153'));
    	mappings.put(new Character('\u009e'), new Character('\u017e'));
    	mappings.put(new Character('\u009f'), new Character('\u0178'));
    }
    
    /**
     * Creates the instance on the first call and returns that same object afterwards; the null
     * check and the assignment are not synchronized.
     */
    public static Windows1252Mapper getInstance() {
        if (instance == null) {
            instance = new Windows1252Mapper();
        }
        return instance;
    }
    
    /**
     * Covers 0x80 through 0xFF, the same range the two mapping methods treat specially.
     */
    public boolean isExtendedLatin(char c) {
        return (c >= 0x0080 && c < 0x0100);
    }
    
    public char mapToUnicode(char c) {
        if (c >= 0x0080 && c <= 0x00ff) {
            // Codes 0xA0 and above already equal their Unicode code points, so they are returned
            // as is.
            if (c >= 0x00a0) {
                return c;
            } else {
                // For example, 0x93 maps to U+201C, while 0x81 has no entry and yields a space.
                Character mapping = (Character)mappings.get(new Character(c));
                if (mapping != null) {
                    return mapping.charValue();
                } else {
                    return ' ';
                }
            }
        } else {
            return c;
        }
    }
    
    public int mapCodeToUnicode(int cd) {
        if (cd >= 0x0080 && cd <= 0x00ff) {
            if (cd >= 0x00a0) {
                return cd;
            } else {
                Character mapping = (Character)mappings.get(new Character((char)cd));
                if (mapping != null) {
                    return mapping.charValue();
                } else {
                    // Unlike mapToUnicode, an unmapped code gives -1 rather than a space, so
                    // callers can tell it apart from a real character.
                    return -1;
                }
            }
        } else {
            return cd;
        }
    }
    
}
