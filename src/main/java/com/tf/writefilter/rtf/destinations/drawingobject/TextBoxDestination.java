package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.StoryDestination;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

/**
 * The text of a text box (\dptxbxtext): a story whose paragraphs, once the
 * group ends, fill the text box and are handed to the shape.
 */
public class TextBoxDestination extends StoryDestination {

    private final DrawingObjectParent shape;
    private final VmlTextBox textBox = new VmlTextBox();

    public TextBoxDestination(RTFReader reader, DrawingObjectParent shape) {
        super(reader);
        this.shape = shape;
    }

    /** The text box; it holds the paragraphs once the group has ended. */
    public VmlTextBox getTextBox() {
        return textBox;
    }

    public void onExitGroup() {
        // The story is closed by super.onExitGroup() before its content is read, so the text box
        // gets every paragraph; the shape gets the box only when one was given.
        super.onExitGroup();
        textBox.setContent(getParagraphHandler().getContent());
        if (shape != null) {
            shape.acceptTextBox(textBox);
        }
    }
}
