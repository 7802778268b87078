package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.DestinationHandler;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.FieldCharacter;

public class FieldDestination extends Destination {

    private DestinationHandler host = null;
    private ContentContainer fieldData = null;
    private boolean resultPending = false;


public FieldDestination(RTFReader reader, DestinationHandler aHost){

    super(reader);

    host = aHost;

    aHost.beginField();
}


public void handleText(String anInput){
}

public boolean handleControlWord(ControlWord pControlWord){

    switch(pControlWord.getId()){
        case 462:
            return true;

        case 463:
            return true;

        case 464:
            getReader().startDestination(new FieldInstructionDestination(getReader(), this));
            return true;

        case 465:
            ((FieldCharacter) fieldData.getElement()).setLocked(true);
            return true;

        case 466:
            return true;

        case 467:
            if(!isResultPending()){
                insertSeparator();
            }
            getReader().startDestination(new FieldResultDestination(getReader(), this));
            return true;
    }

    return false;
}

public boolean handleControlWordParam(ControlWord pControlWord, int pN){
    return false;
}

public void onEnterGroup(){
    fieldData = new ContentContainer();
    fieldData.add(new FieldCharacter(0));
    host.addRun(fieldData);
    host.setPendingContainer(null);
}

public void onExitGroup(){
    if(!isResultPending()){
        ContentContainer pRun = new ContentContainer();
        pRun.add(new FieldCharacter(2));
        host.addRun(pRun);
        host.setPendingContainer(null);
    }

    host.finishField();
}

public void onBeginText(){
    host.onBeginText();
}

public void onEndText(){
    host.onEndText();
}

private void insertSeparator(){
    ContentContainer pRun = new ContentContainer();
    pRun.add(new FieldCharacter(1));
    host.addRun(pRun);
    host.setPendingContainer(null);
}

    public DestinationHandler getHost(){
        return host;
    }

    public ContentContainer getFieldData(){
        return fieldData;
    }

    public boolean isResultPending(){
        return resultPending;
    }

    public void setResultPending(boolean pValue){
        resultPending = pValue;
    }
}
