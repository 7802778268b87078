/*
 * Named int codes used by the RTF reader: kind codes compared with ControlWord.getKind, the
 * starting Unicode skip count, and the buffer size behind the reuse threshold. Some values repeat,
 * so differently named constants can compare equal.
 */
package com.tf.writefilter.rtf;

public interface RtfConstants {
    public static final int kindOneAlt = 1;
    public static final int kindZeroAlt = 0;

    /**
     * kindDestination and kindZeroAlt are both 0, and kindFlag and kindOneAlt are both 1, so a
     * kind test cannot tell these pairs apart.
     */
    public static final int kindDestination = 0;
    public static final int kindFlag = 1;
    public static final int kindSymbol = 2;

    public static final int stateZero = 0;
    public static final int stateOne = 1;
    public static final int stateTwo = 2;
    public static final int stateThree = 3;
    public static final int stateFour = 4;
    public static final int stateFive = 5;

    public static final int levelZero = 0;
    public static final int levelOne = 1;
    public static final int levelTwo = 2;
    public static final int levelThree = 3;

    public static final int modeZero = 0;
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int modeThree = 3;

    public static final int typeZero = 0;
    public static final int typeOne = 1;
    public static final int typeTwo = 2;

    public static final int alignOne = 1;
    public static final int alignTwo = 2;
    public static final int alignThree = 3;
    public static final int alignFour = 4;
    public static final int alignFive = 5;

    public static final int colorZero = 0;
    public static final int colorOne = 1;
    public static final int colorTwo = 2;
    public static final int colorThree = 3;
    /**
     * Has the same value, 3, as colorThree.
     */
    public static final int colorThreeAlt = 3;
    public static final int colorFive = 5;

    public static final int fontSizeMax = 11;
    public static final int defaultSize = 30;
    /**
     * RTFReader reuses its text and byte buffers below twice this size, that is 128.
     */
    public static final int bufferSize = 64;

    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int indexThree = 3;
    public static final int indexFour = 4;
    public static final int indexFive = 5;
    public static final int indexSix = 6;
}
