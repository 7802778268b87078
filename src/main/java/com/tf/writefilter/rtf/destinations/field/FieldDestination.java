/*
 * Handles one field group by writing the FieldCharacter runs that bracket the field into the host
 * and passing the instruction and result parts to nested destinations. The constructor calls
 * host.beginField and onExitGroup calls host.finishField, so the two calls are paired for each
 * group. onEnterGroup builds the begin run, which the instruction and data destinations later
 * reach through getBeginRun. When FieldInstructionDestination sets replacedBySymbol, the separator
 * and closing runs are left out and FieldResultDestination drops the result text.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.DestinationHandler;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.FieldCharacter;

public class FieldDestination extends Destination {

    private DestinationHandler host = null;
    private ContentContainer beginRun = null;
    private boolean replacedBySymbol = false;


public FieldDestination(RTFReader reader, DestinationHandler aHost){

    super(reader);

    host = aHost;

    aHost.beginField();
}


public void handleText(String anInput){
}

public boolean handleControlWord(ControlWord pControlWord){

    switch(pControlWord.getId()){
        // Ids 462, 463 and 466 are accepted and have no effect.
        case 462:
            return true;

        case 463:
            return true;

        case 464:
            getReader().startDestination(new FieldInstructionDestination(getReader(), this));
            return true;

        // Needs beginRun from onEnterGroup; if it is still null, this throws NullPointerException.
        case 465:
            ((FieldCharacter) beginRun.getElement()).setLocked(true);
            return true;

        case 466:
            return true;

        case 467:
            // Skipped for a SYMBOL field, whose begin run has already been removed from the
            // paragraph.
            if(!isReplacedBySymbol()){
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
    beginRun = new ContentContainer();
    beginRun.add(new FieldCharacter(0));
    host.addRun(beginRun);
    host.setPendingContainer(null);
}

public void onExitGroup(){
    if(!isReplacedBySymbol()){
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

    public ContentContainer getBeginRun(){
        return beginRun;
    }

    public boolean isReplacedBySymbol(){
        return replacedBySymbol;
    }

    public void setReplacedBySymbol(boolean pValue){
        replacedBySymbol = pValue;
    }
}
