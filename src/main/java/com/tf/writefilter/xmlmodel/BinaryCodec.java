package com.tf.writefilter.xmlmodel;

import java.util.Base64;

/**
 * Binary data as text: base64, as w:binData and field data hold it.
 */
public final class BinaryCodec {

    private BinaryCodec() {
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
