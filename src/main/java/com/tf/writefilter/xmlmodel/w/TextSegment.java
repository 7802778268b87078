package com.tf.writefilter.xmlmodel.w;

/**
 * An endnote (w:endnote): \footnote\ftnalt, written inside the run of its
 * reference; or, with a type, the endnote separator (\aftnsep), continuation
 * separator (\aftnsepc) or continuation notice (\aftncn) of
 * w:docPr/w:endnotePr.
 */
public class TextSegment extends ObjectElement {

    protected String getElementName() {
        return "endnote";
    }
}
