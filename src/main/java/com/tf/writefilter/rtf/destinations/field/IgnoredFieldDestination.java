/*
 * Swallows a whole group: text is dropped, both control word handlers return false so nothing is
 * consumed here, and group and text events do nothing.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class IgnoredFieldDestination extends Destination {

public IgnoredFieldDestination(RTFReader anRTFReader){
    super(anRTFReader);
}


public void handleText(String pString){}

/**
 * Unlike TocEntryDestination, nothing is offered to a formatting destination first.
 */
public boolean handleControlWord(ControlWord pControlWord){
    return false;
}

public boolean handleControlWordParam(ControlWord pControlWord, int arg){
    return false;
}

public void onEnterGroup(){}

public void onExitGroup(){}

public void onBeginText(){}

public void onEndText(){}

}
