/*
 * Collects a field's instruction text and turns it into runs in the host paragraph. On group exit
 * it checks the gathered text for HYPERLINK. Each text chunk closed in onEndText becomes either a
 * plain TextRun or, for a SYMBOL instruction, a SymbolRun that replaces the field's begin run and
 * marks the parent FieldDestination as replaced. Data groups go to FieldDataDestination with the
 * begin run, and a nested field starts a new FieldDestination. Control words not handled here are
 * passed on to the host.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.DestinationHandler;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.FieldCharacter;
import com.tf.writefilter.xmlmodel.w.SymbolRun;
import com.tf.writefilter.xmlmodel.w.TextRun;

import com.tf.writefilter.DebugLog;

public class FieldInstructionDestination extends Destination {
    private FieldDestination parent;
    private ContentContainer beginRun = null;
    private DestinationHandler host = null;
    /**
     * Text from every onEndText call is appended here, so the HYPERLINK test in onExitGroup sees
     * the whole instruction.
     */
    private String instructionText = "";

public FieldInstructionDestination(RTFReader reader, FieldDestination aParent){

    super(reader);

    parent = aParent;
    beginRun = aParent.getBeginRun();
    host = aParent.getHost();
}

public void handleText(String anInput){
    appendText(anInput);
}

public boolean handleControlWord(ControlWord pControlWord){

    switch(pControlWord.getId()){

        case 276:
            DebugLog.log((beginRun != null), "field begin run이 있어야 합니다...", true);
            // Passes this object's beginRun, which onEndText replaces with an empty container
            // after a SYMBOL match.
            getReader().startDestination(new FieldDataDestination(getReader(), this.beginRun));
            return true;

        case 457:
            // onExitGroup runs before the nested field starts, so the HYPERLINK check uses only
            // the text gathered so far.
            onExitGroup();
            getReader().startDestination(new FieldDestination(getReader(), host));
            return true;

        case 461:
            return true;

        case 485:
            getReader().pushDestination(new NullFieldDestination(getReader()));
            return true;
    }

    if(host.handleControlWord(pControlWord)){
        return true;
    }else{
        return false;
    }
}

public boolean handleControlWordParam(ControlWord pControlWord, int arg){

    if(host.handleControlWordParam(pControlWord, arg)){
        return true;
    }

    return false;
}

public void onEnterGroup(){}

public void onExitGroup(){
    if(instructionText.indexOf("HYPERLINK") != -1){
        FieldCharacter fldChar = (FieldCharacter) beginRun.getElement();
        if(fldChar != null){
            fldChar.finishHyperlink();
        }
    }
}

public void onBeginText(){
    host.onBeginText();
}

public void onEndText(){
    if(getText().length() != 0){
        // The whole chunk must match, for example "SYMBOL 183" or "SYMBOL 0xF0 \f Wingdings"; the
        // number may be decimal or hex.
        if(getText().matches("SYMBOL +(\\d+|0[xX]\\p{XDigit}+)( .*)?")){
            host.getRunContext().flush();
            host.getCurrentParagraph().remove(parent.getBeginRun());

            ContentContainer symbolRun = new ContentContainer();
            beginRun = new ContentContainer();

            String[] strSymbol = getText().split(" +");
            //SymbolRun
            SymbolRun symRun = new SymbolRun();
            String type_font = "";

            // Integer.decode accepts both forms, so 183 | 0xf000 gives 0xF0B7 and 0xF0 gives
            // 0xF0F0.
            symRun.setChar((char) (Integer.decode(strSymbol[1]) | 0xf000));
            if(strSymbol.length > 2 && strSymbol[2].equals("\\f")){
                // Rejoins a quoted font name that the split on spaces broke apart. Example: the
                // tokens "Wingdings and 2" give Wingdings 2. An unquoted token at index 3 is taken
                // alone.
                for(int k = 3; k < strSymbol.length; k++){
                    if(k == 3){
                        if(!strSymbol[k].startsWith("\"")){
                            type_font += strSymbol[k];
                            break;
                        }else if(strSymbol[k].endsWith("\"")){
                            type_font += strSymbol[k].substring(1, strSymbol[k].length() - 1);
                            break;
                        }else{
                            type_font += strSymbol[k].substring(1, strSymbol[k].length());
                        }
                    }else{
                        if(strSymbol[k].endsWith("\"")){
                            type_font += " " + strSymbol[k].substring(0, strSymbol[k].length() - 1);
                            break;
                        }else{
                            type_font += " " + strSymbol[k];
                        }
                    }
                }
            }
            symRun.setFont(type_font);
            symbolRun.add(symRun);
            // Makes FieldDestination skip its separator and closing runs, and makes
            // FieldResultDestination drop the result text.
            parent.setReplacedBySymbol(true);
            host.addRun(symbolRun);
            host.setPendingContainer(null);
        }else{
            ContentContainer pRun = new ContentContainer();
            pRun.add(new TextRun(getText()));
            host.addRun(pRun);
            host.setPendingContainer(null);
        }
    }

    host.onEndText();

    instructionText += getText();

    resetText();
}

}
