package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.RtfConstants;
import com.tf.writefilter.rtf.util.CodePage;

import java.util.Stack;

/**
 * Base for destinations. It tracks group nesting, collects decoded text, and keeps a stack of
 * Unicode skip counts with one entry per nested group level.
 */
public abstract class Destination implements RtfConstants {

    /**
     * A RTFReader.
     */
    private RTFReader reader = null;
    /** Reader group level state. */
    private int level = 0; // enter/exit calls
    /** Text buffer. */
    private StringBuffer text = new StringBuffer();
    /**
     * The suppressed flag.
     */
    private boolean suppressed = false;

    /** The level stack. */
    private Stack unicodeSkipStack = new Stack();

    /**
     * true이면 appendBytes()에서 디코딩된 문자열의 첫 글자를 건너뛴다.
     */
    private boolean skipFlag = false;

    private static final int DEFAULT_UNICODE_SKIP = 1;

    /**
     * Construct, Initializes a super class for text handler implementation.
     */
    public Destination(RTFReader r) {
        if (r == null) throw new IllegalArgumentException();
        reader = r;
    }

    /**
     * 그룹을 진입하는 경우에 한번 호출된다.
     */
    public final void enterGroup() {
        // onEnterGroup fires only for the outermost group, while onBeginText fires for every
        // group. A new level inherits the enclosing skip count, or 1 at top level, unless an entry
        // already exists for it.
        if (level == 0) {
            onEnterGroup();
        }
        onBeginText();
        level++;
        if (unicodeSkipStack.size() < level) {
            pushUnicodeSkip(peekUnicodeSkip());
        }
    }




    /**
     * 그룹을 빠져나가는 경우에 한번 호출된다.
     */
    public final void exitGroup() {
        // Mirrors enterGroup. Dropping this level's skip entry restores the enclosing count, and
        // the level >= 0 guard keeps an unmatched exit from popping.
        level--;
        if (level == 0) {
            onExitGroup();
        }
        onEndText();
        if (level >= 0 && unicodeSkipStack.size() > level) {
            popUnicodeSkip();
        }
    }

    public final int getLevel() {
        return level;
    }

    public final String getText() {
        return text.toString();
    }

    public final void resetText() {
        text = new StringBuffer();
    }

    public final void appendText(String str) {
        text.append(str);
    }

    public final int getTextLength() {
        return text.length();
    }

    public final RTFReader getReader() {
        return reader;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean flag) {
        suppressed = flag;
    }




    /***************************************************************************
     * Event handlers to be implemented in subclasses
     **************************************************************************/
    public abstract void handleText(String text);

    public abstract boolean handleControlWord(ControlWord word);

    public abstract boolean handleControlWordParam(ControlWord keyword, int param);


    /**
     * 최상위 그룹을 진입하는 경우에 한번 호출된다.
     */
    public abstract void onEnterGroup();

    /**
     * 최상위 그룹을 빠져나가는 경우에 한번 호출된다.
     */
    public abstract void onExitGroup();

    /**
     * 그룹을 진입한 키 다음에 나오는 text를 읽을때 한번 호출된다.
     */
    public abstract void onBeginText();

    /**
     * text를 해석하고 exit가 되는 경우에 한번호출된다.
     */
    public abstract void onEndText();


    /***************************************************************************
     * 	Level Stack methods
     *
     **************************************************************************/

    /**
     * Pushes a level on stack
     */
    public void pushUnicodeSkip(int count) {
        unicodeSkipStack.push(new Integer(count));
    }

    /**
     * Pops level from stack.
     */
    public int popUnicodeSkip() {
        // An empty stack yields the default of 1 instead of throwing.
        return !unicodeSkipStack.empty() ? ((Integer) unicodeSkipStack.pop()).intValue() : DEFAULT_UNICODE_SKIP;
    }


    public int peekUnicodeSkip() {
        return unicodeSkipStack.empty() ? DEFAULT_UNICODE_SKIP : ((Integer) unicodeSkipStack.peek()).intValue();
    }



    /**
     * discards the current level and replaces with a new one
     */
    public void setUnicodeSkip(int count) {
        // Only the current level's count is replaced, so the change lasts until this group exits.
        if (!unicodeSkipStack.empty()) {
            popUnicodeSkip();
        }
        pushUnicodeSkip(count);
    }



    /***************************************************************************
     * 	skip Flag methods.
     *
     **************************************************************************/


    public void setSkipFlag(boolean flag) {
        skipFlag = flag;
    }

    public boolean isSkipFlag() {
        return skipFlag;
    }


    public void appendChar(int ch) {
        appendText(Character.toString((char) ch));
    }



    public void appendBytes(byte[] byteArray) {



        String decodedString = CodePage.decode(byteArray);

        // The flag is one-shot: it drops the first decoded character once and then clears itself.
        if (isSkipFlag()) {
            appendText(decodedString.substring(1));
            setSkipFlag(false);
        } else {
            appendText(decodedString);
        }
    }
}
