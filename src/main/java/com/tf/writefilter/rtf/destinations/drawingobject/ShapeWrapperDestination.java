package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class ShapeWrapperDestination
    extends Destination {


    /**
     * Public constructor takes a reader reference as parameter.
     *
     * @param   reader  reader
     */
    public ShapeWrapperDestination(RTFReader reader) {

        super(reader);
    }

    /**
     * Called by the reader when entering a new group in the RTF file.
     */
    public void onEnterGroup() {
    }


    /**
     * Called by the reader when leaving the current group in the RTF file.
     */
    public void onExitGroup() {

    }


    /**
     * Text in this destination is ignored.
     * @param text - Specifies the text.
     */
    public void handleText(String text) {

    }


    /**
     * Handles the control word found in the current token in the RTF file.
     * @param word - Specifies the current control word to handle.
     *
     * @return true to indicate that the control word has been handled;
     *         false otherwise.
     */
    public boolean handleControlWord(ControlWord word) {

        switch (word.getCode()) {

            case 305:
                getReader().pushDestination(new ShapeDestination(getReader(), null, false));
                return true;

            default:
                return false;
        }
    }


    /**
     * Handles the control word with the specified parameter found in the
     * current token in the RTF file.
     * @param word - Specifies the current control word found in the current
     *		         token in the RTF file.
     * @param param - Specifies the control word parameter found in the
     * 		          current token in the RTF file.
     *
     * @return true to indicate that the control word with its parameter has
     *         been handled; false otherwise.
     */
    public boolean handleControlWordParam(ControlWord word, int param) {

        return false;
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }

    public void appendChar(int ch) {

    }
}
