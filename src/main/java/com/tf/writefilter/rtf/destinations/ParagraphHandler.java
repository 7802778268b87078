package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.xmlmodel.wx.PropertyCursor;

/**
 * The paragraph structure of a story: it ends paragraphs at \par and keeps
 * the story's blocks (paragraphs and tables) and their count. The content of
 * each paragraph is built by the story's DestinationHandler.
 */
public class ParagraphHandler {

    private final RTFReader reader;
    private final DestinationHandler context;
    private final PropertyCursor content = new PropertyCursor();
    private int paragraphCount = 0;

    public ParagraphHandler(RTFReader reader, DestinationHandler context) {
        this.reader = reader;
        this.context = context;
    }

    /** The story's blocks. */
    public PropertyCursor getContent() {
        return content;
    }

    /** How many paragraphs the story has ended. */
    public int getParagraphCount() {
        return paragraphCount;
    }

    public boolean handleControlWord(ControlWord word) {
        switch (word.getId()) {
        case 763: // \par
        case 1050: // \sect
            paragraphCount++;
            context.endParagraph();
            return true;
        }
        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        return false;
    }
}
