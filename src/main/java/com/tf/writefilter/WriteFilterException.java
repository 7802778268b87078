package com.tf.writefilter;

import com.tf.io.XFile;

/**
 * A document that can't be read: the code says why (1: the stream could not
 * be read, 2: the document's format is broken), the file says which.
 */
public class WriteFilterException extends Exception {

    public static final int READ_ERROR = 1;
    public static final int FORMAT_ERROR = 2;

    private final int code;
    private final XFile file;

    public WriteFilterException(int code, XFile file) {
        super((code == READ_ERROR ? "can't read " : "bad format in ")
                + (file != null ? file.getPath() : "the document"));
        this.code = code;
        this.file = file;
    }

    public int getCode() {
        return code;
    }

    public XFile getFile() {
        return file;
    }
}
