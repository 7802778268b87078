package com.tf.io;

/*
 * Stand-in for the maker's file library (com.tf.io): a file named by its path.
 */
public class XFile {

    private final String path;

    public XFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
