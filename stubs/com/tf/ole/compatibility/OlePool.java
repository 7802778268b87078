package com.tf.ole.compatibility;

/*
 * Stand-in for the maker's OLE library (com.tf.ole.compatibility): the embedded objects of a document, by key.
 */

import java.util.Hashtable;

public class OlePool {

    private final Hashtable objects = new Hashtable();
    private int lastKey = 0;

    /** Takes an object in and gives the key it is kept under. */
    public String add(OleTextConverter object) {
        String key = "oledata" + (++lastKey);
        objects.put(key, object);
        return key;
    }

    public void put(String key, OleTextConverter object) {
        objects.put(key, object);
    }

    public Object get(String key) {
        return objects.get(key);
    }
}
