package com.tf.common.imageutil;

/*
 * Stand-in for the maker's image library (com.tf.common.imageutil): a picture's bytes and its type.
 */
public class ImageData {

    /** Types, as the picture destinations give them. */
    public static final int JPEG = 1;
    public static final int WMF = 2;
    public static final int PNG = 4;
    public static final int DIB = 6;
    public static final int EMF = 7;
    public static final int PICT = 10;

    private final byte[] data;
    private final int type;

    public ImageData(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    /** The file extension of the type (png, jpg, wmf, emf, bmp, pict). */
    public String getExtension() {
        switch (type) {
            case JPEG:
                return "jpg";
            case WMF:
                return "wmf";
            case PNG:
                return "png";
            case DIB:
                return "bmp";
            case EMF:
                return "emf";
            case PICT:
                return "pict";
            default:
                return "png";
        }
    }
}
