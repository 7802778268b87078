package com.tf.writefilter.rtf.drawing;

/**
 * This is common class for property value
 * 
 */
public class ShapePropertyImpl implements DrawingPropertyIds {

    /** Human-readable string */
    private String name;
    /** property type */
    private int type;
    /** property id */
    private int id;
    /** Extra field */
    private int extra;
    /** property value */
    private Object value;

    /**
     * Constructor without an extra value.
     */
    public ShapePropertyImpl(String in_name, int in_type, int in_id,
            Object in_value) {
        this(in_name, in_type, in_id, -1, in_value);
    }

    /**
     * Constructor with an extra value.
     */
    public ShapePropertyImpl(String in_name, int in_type, int in_id, int in_extra,
            Object in_value) {
        name = in_name;
        type = in_type;
        id = in_id;
        extra = in_extra;
        value = in_value;
    }

    /**
     * gets property name
     * 
     * @return returns name
     */
    public String getName() {
        return name;
    }

    /**
     * gets property type
     * 
     * @return returns type
     */
    public int getType() {
        return type;
    }

    /**
     * gets property id
     * 
     * @return returns id
     */
    public int getId() {
        return id;
    }

    public int getExtra() {
    	return extra;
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
        StringBuffer buff = new StringBuffer();
        buff.append("[").append(name).append("]");
        return buff.toString();
    }
}
