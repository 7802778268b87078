/*
 * Discards all content of its group: text is ignored, both control word handlers report the word
 * as not handled, and the enter, exit and text events have empty bodies.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

public class NullFieldDestination extends Destination {

public NullFieldDestination(RTFReader anRTFReader){
    super(anRTFReader);
}


@Override
public void handleText(String pString){
}

@Override
public boolean handleControlWord(ControlWord pControlWord){
    return false;
}

@Override
public boolean handleControlWordParam(ControlWord pControlWord, int arg){
    return false;
}

@Override
public void onEnterGroup(){};

@Override
public void onExitGroup(){};

@Override
public void onBeginText(){};

@Override
public void onEndText(){};

}
