/*
 * Builds the reader's color table from a color-table group. Component control words set pending
 * red, green and blue values, and each ';' in the text packs them into one RGB int and appends it
 * through getReader().addColor. The pending values persist across handleText calls until a ';'
 * closes the entry.
 */
package com.tf.writefilter.rtf.destinations.colortbl;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.Color;

public class ColorTableDestination extends Destination {
    /**
     * -1 marks a component as never set; this only matters before the first ';', since every ';'
     * resets all three to 0.
     */
    private int red = -1, green = -1, blue = -1;

	public static final int DEFAULT_COLOR = Color.DEFAULT.getRgb();
    
    public ColorTableDestination(RTFReader reader) {
        super(reader);
    }

    @Override
    public void handleText(String text) {
        // text 뒤에 ';' 이 있으면, red, green, blue color 성분을 계산하고, 색상을 기록한다.
        // 즉, ';' 은 하나의 색상이 끝남을 의미한다.
        
        for (int i = 0; i < text.length(); i++) {
            char each = text.charAt(i);
            
            if (each == ';') {
            	// 아무런 설정이 없다면 default 로 설정한다.
            	if (getReader().getColorCount() == 0 && red == -1 && green == -1 && blue == -1) {
            		getReader().addColor(DEFAULT_COLOR);
            	} else {
            		getReader().addColor(packColor(red, green, blue));
            	}
            	
            	// red, green, blue 변수 초기화
            	red = blue = green = 0;
            }
        }
    }
    
	/**
	 * Each component is masked to its low 8 bits, so r=255, g=128, b=0 gives 0xFF8000, and a value
	 * of 256 wraps to 0.
	 */
	private int packColor(int r, int g, int b) {
	    return ((r & 0xff) << 16) |
	           ((g & 0xff) << 8)  |
	           ( b & 0xff)       ;
	}    

    @Override
    public boolean handleControlWordParam(ControlWord word, int param) {
        // Returning true marks the word as consumed; any other code is left to the caller.
        switch (word.getCode()) {
            case 974:  // red
                red = param;
                return true;
            case 544:  // green
                green = param;
                return true;
            case 120:  // blue
                blue = param;
                return true;
        }
        
        return false;
    }

    @Override
    public boolean handleControlWord(ControlWord word) {
        return false;
    }

    @Override
    public void onEnterGroup() {
    }

    @Override
    public void onExitGroup() {
    }

    @Override
    public void onBeginText() {
    }

    @Override
    public void onEndText() {
    }
}
