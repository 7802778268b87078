package com.tf.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * Stand-in for the maker's file library (com.tf.io): opens an XFile for
 * reading or writing on the local file system.
 */
public final class XFUtil {

    private XFUtil() {
    }

    /** Opens the file for reading. */
    public static InputStream a(XFile file) throws FileNotFoundException {
        return new BufferedInputStream(new FileInputStream(file.getPath()));
    }

    /** Opens the file for writing, replacing what it held. */
    public static OutputStream getOutputStream(XFile file) throws FileNotFoundException {
        return new BufferedOutputStream(new FileOutputStream(file.getPath()));
    }
}
