package com.tf.writefilter.rtf.util;

import com.tf.writefilter.xmlmodel.w.ModelConstants;

/**
 * <p>Lookup table of codes by code page and slot.</p>
 * 
 * 
 */
public class CodePageTable implements ModelConstants {

    public static final int SLOT_0 = 0;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;

    public static final int CP949 = 949; // Windows 3.1 (Korean Wansung)
    public static final int CP936 = 936; // Windows 3.1 (Simplified Chinese GBK)
    public static final int CP950 = 950; // Windows 3.1 (Traditional Chinese Big5)
    public static final int CP932 = 932; // Windows 3.1 (Japanese Shift-JIS). 

    private static final int[] CP949_CODES =
        new int[] {
            /* SLOT_0 */
            41,
            /* SLOT_1 */
            42,
            /* SLOT_2 */
            43,
            /* SLOT_3 */
            44 };

    private static final int[] CP936_CODES =
        new int[] {
            /* SLOT_0 */
            37,
            /* SLOT_1 */
            38,
            /* SLOT_2 */
            39,
            /* SLOT_3 */
            40 };

    private static final int[] CP950_CODES =
        new int[] {
            /* SLOT_0 */
            33,
            /* SLOT_1 */
            34,
            /* SLOT_2 */
            35,
            /* SLOT_3 */
            36 };

    private static final int[] CP932_CODES =
        new int[] {
            /* SLOT_0 */
            10,
            /* SLOT_1 */
            11,
            /* SLOT_2 */
            16,
            /* SLOT_3 */
            17 };

    /**
     * Returns the code belonging to the given slot and code page
     * 
     * @param slot may be SLOT_0, SLOT_1, SLOT_2 or SLOT_3
     * @param cp may be CP932, CP936, CP949 or CP950
     * @return the code, or -1 for any other code page
     */
    public static final int lookupCode(int slot, int cp) {
        switch (cp) {
            case CP932:
                // Windows 3.1 (Japanese)
                return CP932_CODES[slot];
            case CP936:
                // Windows 3.1 (Simplified Chinese)
                return CP936_CODES[slot];
            case CP949:
                // Windows 3.1 (Korean)
                return CP949_CODES[slot];
            case CP950:
                // Windows 3.1 (Traditional Chinese)
                return CP950_CODES[slot];
        }
        return -1;
    }

}
