/*
 * Collects the hexadecimal text of a field's data group into bytes and, when the group closes,
 * stores them through BinaryCodec.encode on the FieldCharacter held by the run passed in. A text
 * chunk may split a hex pair, so an odd trailing digit is carried into the next handleText call.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.BinaryCodec;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.FieldCharacter;

import com.tf.writefilter.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FieldDataDestination extends Destination {
    private ContentContainer fieldRun = null;
    // 16진수 표현을 임시로 저장할 버퍼..
    private StringBuffer hexBuffer = new StringBuffer();
    /**
     * Decoded bytes build up here across handleText calls and are only written out in onExitGroup.
     */
    private ByteArrayOutputStream dataBytes = new ByteArrayOutputStream();

public FieldDataDestination(RTFReader anRTFReader, ContentContainer pRun){
    super(anRTFReader);
    fieldRun = pRun;
}

public void handleText(String text){
    hexBuffer.append(text);
    //2자리씩 끊어서 dataBytes에 쓴다.
    for(int i=0; i<hexBuffer.length(); i+=2){
        // An odd last digit is skipped here and kept by the step below. Example: "0A1" writes 0x0A
        // and leaves "1" to pair with the first digit of the next chunk.
        if(i+1 < hexBuffer.length()){
            // A non-hex character makes Integer.parseInt throw NumberFormatException out of this
            // method.
            dataBytes.write(Integer.parseInt(hexBuffer.substring(i, i+2), 16));
        }
    }
    //마지막 남으면 남겨둔다.
    if(hexBuffer.length() % 2 != 0){
        hexBuffer = new StringBuffer(hexBuffer.substring(hexBuffer.length() - 1));
    }else{
        hexBuffer.delete(0, hexBuffer.length());
    }
}

/**
 * Returns false for every control word, plain or with a parameter.
 */
public boolean handleControlWord(ControlWord pControlWord){
    return false;
}

public boolean handleControlWordParam(ControlWord pControlWord, int arg){
    return false;
}

public void onEnterGroup(){}

public void onExitGroup(){
    // A leftover digit means the group held an odd number of hex digits; it is only logged and
    // then dropped.
    if(hexBuffer.length() > 0){
        DebugLog.log(!DebugLog.ENABLED, "field data가 홀수개이면 안된다!", true);
    }

    if(dataBytes.size() > 0){
        try{
            // A zero byte is appended after the data before encoding.
            dataBytes.write(0);
            // The run's element must be a FieldCharacter; otherwise the ClassCastException is
            // logged and nothing is stored.
            FieldCharacter fldChar = (FieldCharacter)this.fieldRun.getElement();
            fldChar.setFieldData(BinaryCodec.encode(dataBytes.toByteArray()));

            dataBytes.close();
        }catch(ClassCastException e){
            DebugLog.log(DebugLog.ENABLED, "fldChar 가 아닙니다......");
        }catch(IOException ioe){
        }
    }
}

public void onBeginText(){}

public void onEndText(){}

}
