package com.tf.writefilter.rtf.drawing;

/**
 * Holds a key and its value.
 * 
 */
public class KeyValuePair {

    private String key;
    private Object value;

    /**
     * Constructor
     */
    public KeyValuePair(String in_key, Object in_value) {
        key = in_key;
        value = in_value;
    }

    /**
     * gets key
     * 
     * @return returns key
     */
    public String getKey() {
        return key;
    }

    /**
     * gets property value
     * 
     * @return returns property value
     */
    public Object getValue() {
        return value;
    }

    /**
     * gets string representation
     * 
     * @return returns string
     */
    public String toString() {
        return key;
    }

}
