/*
 * Routes a field's result group to the host. Text, characters and bytes go to the host unless the
 * parent field was replaced by a SYMBOL run, in which case they are dropped. Control words go
 * first to the host's formatting destination. Of the rest, a nested field starts a new
 * FieldDestination and id 1168 starts a TocEntryDestination. The skip flag is read and written on
 * the host, not kept here.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.DestinationHandler;

public class FieldResultDestination extends Destination {

    private FieldDestination parent;
    private DestinationHandler host = null;

    private boolean flushed = false;
    private boolean visible = true;

public FieldResultDestination(RTFReader reader, FieldDestination aParent){

    super(reader);

    parent = aParent;
    host = aParent.getHost();
}

public void handleText(String anInput){
    if(parent.isReplacedBySymbol()){
        return;
    }
    host.handleText(anInput);
}

public boolean handleControlWord(ControlWord pControlWord){
    // 1. 일단 공통 포메팅 handler에게 물은다.
    // 2. 역시 안되면 이것 저것 시도해본다.
    if(host.getFormattingDestination().handleControlWord(pControlWord)){
        return true;
    }

    // Only words that the formatting destination declines reach these cases.
    switch(pControlWord.getId()){

        case 457:
            getReader().startDestination(new FieldDestination(getReader(), host));
            return true;

        case 1168:
            getReader().startDestination(new TocEntryDestination(getReader(), host));
            return true;
    }

    return false;
}

public boolean handleControlWordParam(ControlWord pControlWord, int arg){
    // 1. 일단 공통 포메팅 handler에게 물은다.
    // 2. 역시 안되면 이것 저것 시도해본다.
    if(host.getFormattingDestination().handleControlWordParam(pControlWord, arg)){
        return true;
    }

    return false;
}

public void onEnterGroup(){}

public void onExitGroup(){}

public void onBeginText(){
    host.onBeginText();
}

public void onEndText(){
    host.onEndText();
}

public void appendChar(int arg){
    if(parent.isReplacedBySymbol()){
        return;
    }
    host.appendChar(arg);
}

public void appendBytes(byte[] pBytes){
    if(parent.isReplacedBySymbol()){
        return;
    }
    host.appendBytes(pBytes);
}

public void setSkipFlag(boolean flag){
    // Delegates so that the skip state is shared with the host.
    host.setSkipFlag(flag);
}

public boolean isSkipFlag(){
    return host.isSkipFlag();
}
}
