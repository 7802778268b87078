/*
 * Turns an RTF byte stream into calls on handler methods that subclasses supply. parse reads the
 * stream in 16 KB chunks, maps each byte to a char through the current charset table, and feeds a
 * state machine that sorts characters into plain text, control words with or without a numeric
 * parameter, hex-escaped bytes and starred control words. The state, text buffer and group depth
 * are kept in fields across buffer refills, so a token split between two reads is still put
 * together. readBinaryData lets a caller take raw bytes past the state machine, and finish closes
 * any groups still open when input ends.
 */
package com.tf.writefilter.rtf;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.util.CharsetTables;
import com.tf.writefilter.rtf.util.CodePage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A simple rtf file parser.
 *
 */
public abstract class RtfParser {


    /**
     * The buffer size.
     */
    private static final int BUFFER_SIZE = 16384;


    /**
     * The RTF file signature({\rtf). 
     */
    private static final byte[] RTF_SIGNATURE = { '{', '\\', 'r', 't', 'f' };



    /**
     * States of the machine in processChar. STATE_TEXT is the start state and the only state in
     * which finish treats the input as complete.
     */
    private static final int STATE_TEXT         = 0;
    private static final int STATE_ESCAPE       = 1;
    private static final int STATE_CONTROL_WORD = 2;
    private static final int STATE_HEX          = 3;
    private static final int STATE_PARAM        = 4;
    private static final int STATE_STAR         = 5;
    private static final int STATE_STAR_WORD    = 6;
    private static final int STATE_STAR_PARAM   = 7;

    /** the text buffer for the control word or text. */
    private StringBuffer textBuffer = new StringBuffer();
    /** to set the control word. */
    private String controlWord;
    /** parsing states. */
    private int state = STATE_TEXT;
    /** Physical nesting level for groups. */
    private int groupDepth = 0;


    /**
     * rtf file input stream.
     */
    private InputStream input = null;

    /** input buffer. 	 */
    private byte[] buffer = null;
    /** offset in buffer.  */
    private int bufferOffset = -1;
    /** number of bytes read into the buffer.  */
    private int bufferLength = -1;
    /** default charset. */
    private char[] byteToChar = CharsetTables.ANSI_CHARSET;

    /**
     * set the charset in the difference platform
     * 
     * @param charsetWordId	the id of \ansi, \mac, \pc or \pca.
     */
    public void setCharset(int charsetWordId) {
        // Only the Mac case also changes the CodePage charset name. An unrecognised id leaves the
        // previous table in place and only logs.
        switch (charsetWordId) {
            case 67:
                byteToChar = CharsetTables.ANSI_CHARSET;
                break;
            case 671:
                byteToChar = CharsetTables.MAC_CHARSET;
                CodePage.setCharsetName(CodePage.getCodePageName(77));
                break;
            case 766:
                byteToChar = CharsetTables.PC_CHARSET;
                break;
            case 767:
                byteToChar = CharsetTables.PCA_CHARSET;
                break;
            default:
                if (DebugLog.ENABLED) {
                    DebugLog.log(false, "invalid charset...");
                }
                break;
        }
    }

    /**
     * Parses the rtf stream and closes it at the end.
     * 
     * @param	in	inputStream.
     * @exception	java.io.IOException
     * @exception   com.tf.writefilter.rtf.RtfException
     */
    public void parse(InputStream in) throws IOException, RtfException {
        // The input and buffer are kept in fields so that readBinaryData can drain and refill the
        // same buffer in the middle of a parse.
        input = in;
        buffer = new byte[BUFFER_SIZE];

        if (DebugLog.VERBOSE) {
            System.out.println("<< 파일 parsing 전..>>");
            System.out.println("Total memory \t: " + (Runtime.getRuntime().totalMemory() / 1024) + "KB");
            System.out.println("Free memory \t: " + (Runtime.getRuntime().freeMemory() / 1024) + "KB");
            System.out.println("사용중인 memory \t: " + ((Runtime.getRuntime().totalMemory() / 1024) - (Runtime.getRuntime().freeMemory() / 1024)) + "KB");
        }

        // Both branches run the same loop; the logging branch only adds a timing line. A read that
        // returns -1 ends the loop, and finish then flushes pending text and unwinds open groups
        // before the stream is closed.
        if (DebugLog.ENABLED) {
            long t0 = System.currentTimeMillis();
            for (;;) {
                fillBuffer();
                if (bufferLength < 0) {
                  break;
                }
                processBuffer();
            }
            finish();
            input.close();
            System.err.println("rtf file reading time : " + (System.currentTimeMillis() - t0) + " millis");
        }
        else {
            for (;;) {
                fillBuffer();
                if (bufferLength < 0) {
                  break;
                }
                processBuffer();
            }
            finish();
            input.close();
        }
    }


    /*
     * Returns true if the filename ends with ".rtf"
     */
    public static boolean isRtfFileName(String filename) {
        // The check ignores case, so "A.RTF" passes, and null yields false rather than an
        // exception.
        return filename != null && filename.toLowerCase().endsWith(".rtf");
    }

    /**
     * Returns true if it is a rtf stream.
     * 
     * @param in	inputStream.
     * @exception java.io.IOException
     */
    public static boolean isRtfStream(InputStream in) throws IOException {
        if (in == null) {
          throw new IllegalArgumentException("No RTF stream to read...");
        }

        // Mark/reset is required because up to 16 bytes are read ahead and then pushed back, which
        // leaves the stream at its start for a following parse.
        if(!in.markSupported()) {
            throw new IllegalArgumentException("InputStream must markSupported...");
        }

        in.mark(16);
        byte[] header = new byte[16];
        // A single read may return fewer bytes than are available. Fewer than five bytes,
        // including -1 on an empty stream, means the stream is not RTF.
        int n = in.read(header);
        in.reset();
        if (n  < RTF_SIGNATURE.length) {
            return false;
        }
        return hasRtfHeader(header);
    }

    /**
     * Compares the first five bytes byte for byte with "{\rtf", so case matters and leading
     * whitespace fails the check.
     */
    public static boolean hasRtfHeader(byte[] buf) {
        if (buf.length < RTF_SIGNATURE.length) {
            return false;
        }
        for (int i = 0; i < RTF_SIGNATURE.length; i++) {
            if (buf[i] != RTF_SIGNATURE[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return groupDepth
     */
    public int getGroupDepth() {
        return groupDepth;
    }

    /**
     * Each character either extends the current token in textBuffer or completes it, emitting text
     * or a control word and switching state. A non-whitespace character that ends a word or
     * parameter is fed in again in STATE_TEXT so it is not lost: in "\b}", the '}' ends the word b
     * and then closes the group.
     */
    private void processChar(char ch) throws RtfException {
        // A stopped parser drops the character silently; abort is checked second and surfaces as
        // an RtfException.
        if (isStopped()) {
            return;
        }
        if (isAborted()) {
            throw new RtfException();
        }

        switch (state) {
            case STATE_TEXT:
                switch (ch) {
                    // Pending text is flushed before each structural character, so handlers see
                    // text in document order relative to groups and control words.
                    case '\\':
                        flushText();
                        state = STATE_ESCAPE;
                        break;
                    case '{':
                        flushText();
                        // Depth is raised before onGroupStart and lowered after onGroupEnd, so
                        // both callbacks see a depth that counts the group being opened or closed,
                        // e.g. 1 for a top-level group.
                        groupDepth++;
                        onGroupStart();
                        break;
                    case '}':
                        flushText();
                        onGroupEnd();
                        groupDepth--;
                        break;
                    // Raw line breaks are not content; they only end the current text run.
                    case '\n':
                    case '\r':
                        flushText();
                        break;
                    // A literal tab character is reported as the control word "tab".
                    case '\t':
                        flushText();
                        controlWord = "tab";
                        emitControlWord();
                        resetTextBuffer();
                        break;
                    default:
                        textBuffer.append(ch);
                        break;
                }
                break;

            // After a backslash, the next character picks the token kind. ' starts a two-digit hex
            // byte, \ and : become literal text, letters start a control word, * marks an
            // ignorable destination, and a few symbols are emitted as one-character control words.
            case STATE_ESCAPE:
                if (ch == '\'') {
                    state = STATE_HEX;
                } else if (ch == '\\') {
                    state = STATE_TEXT;
                    textBuffer.append(ch);
                } else if (ch == ':') {
                    // Subentry...(idx) rtf control symbol
                    state = STATE_TEXT;
                    textBuffer.append(ch);
                } else if (ch == '_' || ch == '-' || ch == '|' || ch == '~' || ch == ':') {
                    // textBuffer is empty here because the backslash flushed it, so the control
                    // word is the symbol alone; \~ is emitted as "~".
                    textBuffer.append(ch);
                    controlWord = textBuffer.toString();
                    emitControlWord();
                    resetTextBuffer();
                    state = STATE_TEXT;
                } else if (ch == '\n') {
                    // Treat \ followed by actual new line as \par
                    controlWord = "par";
                    emitControlWord();
                    resetTextBuffer();
                    state = STATE_TEXT;
                } else if (ch == '\r') {
                    // ignore
                } else if (Character.isLetter(ch)) {
                    // The letter is processed again in the new state so that it becomes the first
                    // character of the word.
                    state = STATE_CONTROL_WORD;
                    processChar(ch);
                } else if (ch == '*') {
                    state = STATE_STAR;
                } else {
                    // If here, then need to output
                    // the unknown sequence...
                    textBuffer.append(ch);
                    state = STATE_TEXT;
                }
                break;

            // Letters build up the word name. A digit or '-' starts the parameter and is kept as
            // its first character; anything else ends a word that has no parameter. A space
            // delimiter is consumed, so "\par text" emits par and then "text".
            case STATE_CONTROL_WORD:
                if (Character.isLetter(ch)) {
                    textBuffer.append(ch);
                } else {
                    controlWord = textBuffer.toString();
                    resetTextBuffer();
                    if (Character.isDigit(ch) || ch == '-') {
                        state = STATE_PARAM;
                        textBuffer.append(ch);
                    } else {
                        emitControlWord();
                        state = STATE_TEXT;
                        if (!Character.isWhitespace(ch)) {
                            processChar(ch);
                        }
                    }
                }
                break;

            // The parameter ends at the first non-digit; "\fs24 " gives fs with 24.
            case STATE_PARAM:
                if (Character.isDigit(ch)) {
                    textBuffer.append(ch);
                } else {
                    int parsedInt;
                    // A lone '-' or a value outside the int range fails to parse and is reported
                    // as Integer.MAX_VALUE instead of ending the parse.
                    try {
                        parsedInt = Integer.parseInt(textBuffer.toString());
                    } catch (NumberFormatException ex) {
                        parsedInt = Integer.MAX_VALUE;
                    }
                    resetTextBuffer();
                    emitControlWordParam(parsedInt);
                    state = STATE_TEXT;
                    if (!Character.isWhitespace(ch)) {
                        processChar(ch);
                    }
                }
                break;

            // Collects exactly two characters after \'. A valid pair such as "e9" becomes (14 <<
            // 4) | 9 = 0xE9 and goes to handleByte, bypassing the charset table.
            case STATE_HEX:
                textBuffer.append(ch);
                if (textBuffer.length() == 2) {
                    char ch1 = textBuffer.charAt(0);
                    char ch2 = textBuffer.charAt(1);
                    resetTextBuffer();
                    if (Character.digit(ch1, 16) != -1 && Character.digit(ch2, 16) != -1) {
                        handleByte((byte) ((Character.digit(ch1, 16) << 4) | Character.digit(ch2, 16)));
                    } else {
                        // An invalid pair is dropped, and '_' is left in textBuffer as text to be
                        // flushed with whatever follows.
                        textBuffer.append('_');
                    }
                    state = STATE_TEXT;
                }
                break;

            case STATE_STAR:
                // characters up to the next backslash are skipped
                if (ch == '\\') {
                    state = STATE_STAR_WORD;
                }
                break;

            // The word after \* is read like a normal control word but is emitted through the
            // ignorable path.
            case STATE_STAR_WORD:
                if (Character.isLetter(ch)) {
                    textBuffer.append(ch);
                } else {
                    controlWord = textBuffer.toString();
                    resetTextBuffer();
                    if (Character.isDigit(ch) || ch == '-') {
                        state = STATE_STAR_PARAM;
                        textBuffer.append(ch);
                    } else {
                        emitIgnorableControlWord();
                        state = STATE_TEXT;
                        if (!Character.isWhitespace(ch)) {
                            processChar(ch);
                        }
                    }
                }
                break;

            // Parameter of a starred word. It ends at the first non-digit and goes to the
            // ignorable-parameter path.
            case STATE_STAR_PARAM:
                if (Character.isDigit(ch)) {
                    textBuffer.append(ch);
                } else {
                    int parsedInt = Integer.parseInt(textBuffer.toString());
                    resetTextBuffer();
                    emitIgnorableControlWordParam(parsedInt);
                    state = STATE_TEXT;
                    if (!Character.isWhitespace(ch)) {
                        processChar(ch);
                    }
                }
                break;
        }
    }

    private void processBytes(byte[] buf, int offset, int length) throws RtfException {
        if (buf == null || offset < 0 || length <= 0) {
            throw new IllegalArgumentException("buf = " + buf + ", offset = " + offset + ", length = " + length);
        }
        for (; offset < length; ) {
            short ch = buf[offset++];
            if (ch < 0) {
                ch += 256;
            }
            if (ch >= 128) System.out.println(ch);
            processChar(byteToChar[ch]);

            if (isStopped()) {
                break;
            }
        }
    }



    /**
     * Overwrites the buffer from its start. A length of -1 marks end of stream for the parse loop.
     */
    private void fillBuffer() throws IOException {
        bufferLength = input.read(buffer);
        bufferOffset = 0;
    }

    /**
     * Resumes at the bufferOffset field, so bytes that readBinaryData took during a handler call
     * are not fed to the state machine again. Each signed byte is shifted into 0..255 before the
     * table lookup; byte -23 becomes index 233.
     */
    private void processBuffer() throws RtfException {
        if (buffer == null || bufferOffset < 0 || bufferLength <= 0) {
            throw new IllegalArgumentException("buf = " + buffer + ", offset = " + bufferOffset + ", length = " + bufferLength);
        }
        for (; bufferOffset < bufferLength; ) {
            short ch = buffer[bufferOffset++];
            if (ch < 0) {
                ch += 256;
            }
            processChar(byteToChar[ch]);

            // Stopping leaves the rest of the buffer unread. Later chunks are still read, but
            // processChar drops them.
            if (isStopped()) {
                break;
            }
        }
    }



    /**
     * 지정한 바이트 만큼 parsing 없이 순수하게 읽어들인다.
     * 버퍼링을 우회하는 메써드이다. 정해진 사이즈만큼 읽어들인 후에 다시
     * 버퍼링 상태로 복귀한다.
     *  
     * @param size	지정한 사이즈.
     * 
     * @return 버퍼부터 지정한 사이즈 만큼 읽은 데이터.
     * @throws java.io.IOException
     */
    public byte[] readBinaryData(int size) throws IOException {
        // Copies size raw bytes starting at bufferOffset, refilling the buffer whenever the part
        // left is too short, and leaves bufferOffset just past the data so normal parsing
        // continues after it. With 100 bytes left and size 250, 100 bytes are copied, the buffer
        // is refilled, and the next 150 come from the new chunk.
        int i = 0;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        while (i < size) {
            int partialDataSize = bufferLength - bufferOffset;
            if (partialDataSize < size - i) {
                bOut.write(buffer, bufferOffset, partialDataSize);
                fillBuffer();
                /* 버퍼를 다시 채운다. */
                i += partialDataSize;
            } else {
                // done
                bOut.write(buffer, bufferOffset, (size - i));
                bufferOffset += (size - i);
                i += (size - i);
            }
        }

        return bOut.toByteArray();
    }

    /**
     * Empty text is never sent to handleText.
     */
    private void flushText() {
        if (textBuffer.length() > 0) {
            handleText(textBuffer.toString());
            resetTextBuffer();
        }
    }

    /**
     * Clears in place only when capacity is under 16; otherwise a fresh StringBuffer replaces the
     * old one.
     */
    private void resetTextBuffer() {
        if (textBuffer.capacity() < 16) {
            textBuffer.delete(0, textBuffer.length());
        } else {
            textBuffer = new StringBuffer();
        }
    }



    /**
     * Words that the subclass reports as known destinations are kept from handleControlWord.
     * controlWord is cleared either way, so a later emit with no new word does nothing.
     */
    private void emitControlWord() {
        if (controlWord != null) {
            if (!isKnownDestination(controlWord)) {
                handleControlWord(controlWord);
            }
            controlWord = null;
        }
    }

    /**
     * Words with a parameter are filtered the same way, through isKnownControlWordParam.
     */
    private void emitControlWordParam(int value) {
        if (controlWord != null) {
            if (!isKnownControlWordParam(controlWord, value)) {
                handleControlWordParam(controlWord, value);
            }
            controlWord = null;
        }
    }



    /**
     * A starred word that is not a known destination first triggers onUnknownDestination and is
     * then still passed on as an ordinary control word.
     */
    private void emitIgnorableControlWord() {
        if (controlWord != null) {
            if (!isKnownDestination(controlWord)) {
                onUnknownDestination();
                handleControlWord(controlWord);
            }
            controlWord = null;
        }
    }

    private void emitIgnorableControlWordParam(int value) {
        if (controlWord != null) {
            if (!isKnownControlWordParam(controlWord, value)) {
                onUnknownDestination();
                handleControlWordParam(controlWord, value);
            }
            controlWord = null;
        }
    }

    /**
     * 버퍼에 쌓여있는 plain text들을 handleText()로 보낸다.
     */
    public void flushPlainText() {
        // Only text gathered in STATE_TEXT is flushed; a half-read control word, parameter or hex
        // pair stays in the buffer.
        if (state == STATE_TEXT) {
            if (textBuffer.length() > 0) {
                handleText(textBuffer.toString());
                textBuffer = new StringBuffer();
            }
        }
    }

    /**
     * parse calls this after the last chunk. If input ended in the middle of a token or inside
     * groups, onGroupEnd is called once for each open group while groupDepth counts down to 0, so
     * handlers see a balanced structure.
     */
    public void finish() throws RtfException {
        flushPlainText();

        if (state != STATE_TEXT || groupDepth > 0) {
            // Document truncated, so unwind open groups...
            if (DebugLog.ENABLED) {
                DebugLog.log(false, "truncated rtf file.");
            }
            while (groupDepth > 0) {
                onGroupEnd();
                groupDepth--;
            }
        }
    }



    /***************************************************************************
     * Event handler methods *
     **************************************************************************/

    /**
     * Returns if a group is to be skipped.
    
     * @return true if skipping.
     */
    public abstract boolean isSkipping();


    /**
     * Handle the text.
     * @param text	text to be handled.
     */
    public abstract void handleText(String text);


    /**
     * This byte is to be hadled in a destination.
     */
    public abstract void handleByte(byte b);



    /**
     * Returns is a destination.
     * @param name	keyword.
     * @return true if known destination.
     */
    public abstract boolean isKnownDestination(String name);

    /**
     * Returns is a known keyword or not. 
     */
    public abstract boolean isKnownControlWordParam(String name, int param);  
  
    /**
     * Called from the ignorable-word paths just before the unknown word goes to handleControlWord
     * or handleControlWordParam.
     */
    public abstract void onUnknownDestination();
  

    /**
     * Called when a group start('{') .
     */
    public abstract void onGroupStart();

    /**
     * Called when a group end('}') .
     */
    public abstract void onGroupEnd() throws RtfException;


    /**
     * Handles a control word without parameter.
     */
    public abstract void handleControlWord(String word);

    /**
     * Handles a control word with a parameter.
     */
    public abstract void handleControlWordParam(String word, int param);

    /**
     * Returns a parsing state.
     */
    public abstract boolean isStopped();
  

    /**
     * Returns a parsing state.
     */
    public abstract boolean isAborted();
  
}
