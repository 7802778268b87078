package com.tf.ole.compatibility;

/*
 * Stand-in for the maker's OLE library (com.tf.ole.compatibility): an embedded object's data as RTF gives it.
 */
public class OleTextConverter {

    private final String text;
    private final int kind;
    private final String encoding;

    /**
     * @param text     the data
     * @param kind     how the object is held (1: embedded)
     * @param encoding how the data is written ("htext": hexadecimal text)
     */
    public OleTextConverter(String text, int kind, String encoding) {
        this.text = text;
        this.kind = kind;
        this.encoding = encoding;
    }

    /** The data as bytes: the hexadecimal text decoded, other characters skipped. */
    public byte[] getData() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        int high = -1;
        for (int i = 0; i < text.length(); i++) {
            int digit = Character.digit(text.charAt(i), 16);
            if (digit < 0) {
                continue;
            }
            if (high < 0) {
                high = digit;
            } else {
                bytes.write(high * 16 + digit);
                high = -1;
            }
        }
        return bytes.toByteArray();
    }
}
