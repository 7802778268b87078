package com.tf.writefilter.rtf.util;

import java.io.ByteArrayOutputStream;

/**
 * Collects the bytes of \'hh escapes until they are decoded with the
 * current code page.
 */
public class ControlBuffer {

    private byte[] bytes = new byte[64];
    private int count = 0;

    public void append(byte b) {
        if (count == bytes.length) {
            byte[] larger = new byte[bytes.length * 2];
            System.arraycopy(bytes, 0, larger, 0, count);
            bytes = larger;
        }
        bytes[count++] = b;
    }

    public int size() {
        return count;
    }

    public int capacity() {
        return bytes.length;
    }

    /** Removes the bytes from start (inclusive) to end (exclusive). */
    public void delete(int start, int end) {
        System.arraycopy(bytes, end, bytes, start, count - end);
        count -= end - start;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream(count);
        out.write(bytes, 0, count);
        return out.toByteArray();
    }
}
