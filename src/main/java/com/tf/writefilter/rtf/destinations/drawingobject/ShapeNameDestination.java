/*
 * Receives the text of a shape-property name group and passes it to the owning
 * ShapeTextDestination, both as the raw name and as the property that PropertyRegistry.findByName
 * returns for it. Control words are left to default handling.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.drawing.PropertyRegistry;

public class ShapeNameDestination
    extends Destination {

    private ShapeTextDestination shapeTextTarget;

    public ShapeNameDestination(RTFReader reader, ShapeTextDestination target) {
        super(reader);
        shapeTextTarget = target;

    }

    public void handleText(String text) {
        // Each call overwrites both the name and the property, so the owner keeps what the last
        // handled text run gave.
        shapeTextTarget.setName(text);
        shapeTextTarget.setProperty(PropertyRegistry.findByName(text));
    }

    public boolean handleControlWord(ControlWord word) {
        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        return false;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }

    /**
     * Single characters are discarded.
     */
    public void appendChar(int ch) {
    }


}
