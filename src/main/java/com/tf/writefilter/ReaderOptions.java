package com.tf.writefilter;

/**
 * The options of a read, as bit flags.
 */
public class ReaderOptions {

    private int flags = 0;

    public void setOption(int option) {
        flags |= option;
    }
}
