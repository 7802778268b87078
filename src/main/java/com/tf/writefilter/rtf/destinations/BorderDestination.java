/*
 * Applies border control words to a BorderModel that a caller selects beforehand with setBorder or
 * setRunBorder. handleControlWord maps each border word code to a style value or to the shadow
 * flag. handleControlWordParam sets color, width and spacing, converting the parameter with
 * MathUtil.convert. Both methods return false for codes they do not handle and also when no border
 * has been set, so the caller treats the word as unhandled. The group and text callbacks are
 * empty, and the shading model is created only when it is first requested.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.MathUtil;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.xmlmodel.BorderReference;
import com.tf.writefilter.xmlmodel.w.BorderModel;
import com.tf.writefilter.xmlmodel.w.ListProperties;
import com.tf.writefilter.xmlmodel.w.ShadingModel;

/**
 * A class handles border properties.
 *  
 */
public class BorderDestination extends Destination {
	
    /** A border model. */
    private BorderModel border = null;
	/** A shading model. */
	private ShadingModel paragraphBorders = null;
	
	private boolean flag = false;

	public BorderDestination(RTFReader r) {
		super(r);
	}

	/**
	 * Called when a border has a control word(without parameter.)
	 * 
	 * @return true if handled. otherwise, false.
	 */
	public boolean handleControlWord(ControlWord keyword) {
		// Each recognised code checks for a border first. Without one it returns false instead of
		// true, and no style is changed.
		boolean handled = true;
		switch (keyword.getCode()) {
	        case 130:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(5);
	            break;
	        case 131:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(6);
	            break;
	        case 132:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(7);
	            break;
	        case 133:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(21);
	            break;
	        case 134:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(20);
	            break;
	        case 135:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(3);
	            break;
	        case 136:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(4);
	            break;
	        case 137:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(22);
	            break;
	        case 138:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(23);
	            break;
	        case 140:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(0);
	        	border.setStyle(1);
	            break;
	        case 141:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(25);
	            break;
	        case 143:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(BorderModel.NIL);
	            break;
	        case 144:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(24);
	            break;
	        case 146:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(1);
	            break;
	        case 147:
	        	if (isBorderMissing()) { return false; }
	            // Shadow is a separate flag, so it combines with whatever style the other words
	            // set.
	            border.setShadow(true);
	            break;
	        case 150:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(2);
	            break;
	        case 151:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(16);
	            break;
	        case 152:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(13);
	            break;
	        case 153:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(10);
	            break;
	        case 154:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(15);
	            break;
	        case 155:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(12);
	            break;
	        case 156:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(9);
	            break;
	        case 157:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(17);
	            break;
	        case 158:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(14);
	            break;
	        case 159:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(11);
	            break;
	        case 160:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(8);
	            break;
	        case 162:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(18);
	            break;
	        case 163:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(19);
	            break;
	        // This code and code 143 both set the style to BorderModel.NIL.
	        case 1402:
	        	if (isBorderMissing()) { return false; }
	            border.setStyle(BorderModel.NIL);
	            break;
	            
	        // Codes outside this set are reported as unhandled so the caller can route them
	        // elsewhere.
	        default:
	        	handled = false;
	            break;
	    }
		return handled;
	}

	/**
	 * Sets a border property with a parameter. If the border is
	 * missing, returns false at once.
	 */
	public boolean handleControlWordParam(ControlWord keyword, int param) {
		boolean handled = true;
		
		switch (keyword.getCode()) {
	        case 129:
	        	if (isBorderMissing()) { return false; }
                // The parameter is an index that is resolved to a color through the reader at this
                // point.
                border.setColor(new BorderReference(getReader().getColor(param)));
	            break;
	        case 161:
	        	if (isBorderMissing()) { return false; }
	        	
	        	// The width depends on the style already set, so a special style must be set
	        	// before its width word for scaling to apply. For special styles, a parameter with
	        	// remainder 2 modulo 5 is first raised by 0.5, so 12 becomes 12.5 while 10 is
	        	// converted unchanged, and the result is then multiplied by 8.
	        	if (BorderModel.isSpecialType(border.getStyle())) {
	        		/* 특수 타입 테두리는 폭을 8배로 변환한다. */
	        		if (param % 5 == 2) {
	        			float width = MathUtil.convert(0, (float) (param + 0.5), 2) * 8;
	                    border.setWidth(width);
	        		
	        		} else {
	        			float width = MathUtil.convert(0, param, 2) * 8;
	        			border.setWidth(width);
	        		}
	        	} else {
	        		// For all other styles the converted width is used directly.
	        		float width = MathUtil.convert(0, param, 2);
	        		border.setWidth(width);
	        	}
	            break;
	        	
	        case 165:
	        	if (isBorderMissing()) { return false; }
	             // Spacing is converted the same way as width and then truncated to an int.
	             border.setSpace((int) MathUtil.convert(0, param, 2));
	            break;
	            
	        default:
	        	handled = false;
	        	break;
	    }

		return handled;
	}

	/**
	 * When debug logging is on, logs once for each border word that arrives without a border.
	 */
	private boolean isBorderMissing() {
	    if (border == null) { 
            if (DebugLog.ENABLED) {
                DebugLog.log(false, "border null", true); 
            }
            return true;
	    }
	    return false;
	}
	
    public boolean isFlag() {
		return flag;
	}
    
    

	/**
     * @return Returns the shading model, created on first use.
     */
    public ShadingModel getShading() {
    	if (paragraphBorders == null) {
    		paragraphBorders = new ShadingModel();
    	}
        return paragraphBorders;
    }

	/**
     * @param border The border to set.
     */
    public void setBorder(BorderModel border) {
        this.border = border;
    }

	/**
	 * @return Returns the border.
	 */
	public BorderModel getBorder() {
		return border;
	}

	/**
	 * Makes the border of a run (\chbrdr) the border that the following border words set.
	 */
	public void setRunBorder(ListProperties runBorder) {
		// The ListProperties object is passed where a BorderModel is expected, so later border
		// words write straight into that run object.
		setBorder(runBorder);
	}

	
	
	/**
	 * The group and text callbacks do nothing because border words take effect at once and need no
	 * state per group.
	 */
	public void onEnterGroup() {
	}

	
	public void onExitGroup() {
	}

	
	public void onBeginText() {
	}

	
	public void onEndText() {
	}

	
	public void handleText(String text) {
	}
}
