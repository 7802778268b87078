package com.tf.writefilter.rtf;

/**
 * An RTF control word of the keyword table: its name, id, group, kind and
 * default value.
 * Kind -1: unknown; 0: a destination; 1: a flag; 2: a symbol;
 * 3: a toggle (no parameter means 1); 4: a value (no parameter means the
 * default value).
 */
public class ControlWord {

    private final String name;
    private final int id;
    private final int group;
    private final int kind;
    private final int value;

    public ControlWord(String name, int id, int group, int kind) {
        this(name, id, group, kind, 0);
    }

    public ControlWord(String name, int id, int group, int kind, int value) {
        this.name = name;
        this.id = id;
        this.group = group;
        this.kind = kind;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /** The id, as the switches of the destinations read it. */
    public int getCode() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    /** The default value of a value word written without a parameter. */
    public int getValue() {
        return value;
    }
}
