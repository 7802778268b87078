/*
 * Parses a string of hex digits into a byte array and passes it to the given font as a
 * PanoseProperty. Each handleText call builds a new PanoseProperty from that call's text alone.
 */
package com.tf.writefilter.rtf.destinations.fonttbl;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.w.DestinationProperty;
import com.tf.writefilter.xmlmodel.w.PanoseProperty;

public class PanoseDestination extends Destination {
    private DestinationProperty font = null;

    public PanoseDestination(RTFReader reader, DestinationProperty font) {
        super(reader);
        this.font = font;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }

    public void handleText(String text) {
        // Two hex digits make one byte, so "020B0604" gives 4 bytes (2, 11, 6, 4); a trailing odd
        // digit is dropped.
        int length = text.length() / 2;
        byte[] panose = new byte[length];

        for (int i = 0; i < length; i++) {
            String hex = text.substring(i * 2, i * 2 + 2);

            // A pair that throws NumberFormatException leaves its byte at 0 and prints the whole
            // text; parsing then continues with the next pair.
            try {
                panose[i] = Byte.parseByte(String.valueOf(Integer.parseInt(hex, 16)));
            } catch (NumberFormatException nfe) {
                System.out.println("PANOSEDestination::handleText > NumberFomratException : " + text);
            }
        }

        PanoseProperty panoseProperty = new PanoseProperty(panose);

        font.setPanose(panoseProperty);
    }

    public boolean handleControlWord(ControlWord controlWord) {
        return false;
    }

    public boolean handleControlWordParam(ControlWord controlWord, int param) {
        return false;
    }
}
