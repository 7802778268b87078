/*
 * Turns a sequence of RTF events into an XmlDocument, which getBytes serializes once and then
 * caches. Text and hex bytes are buffered, then handed to the destination on top of a stack when
 * text arrives, a control word is handled or a group brace is met, so a destination gets its
 * content before any later state change. Each opening brace pushes the current destination again,
 * and each closing brace pops back to the level before it. Destinations fill shared tables of
 * fonts, colors, styles, lists, overrides and annotations through this reader. finish drops those
 * tables but keeps the document.
 */
package com.tf.writefilter.rtf;

import com.tf.drawing.DrawingInfo;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.writefilter.DebugFlags;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.ReaderOptions;
import com.tf.writefilter.WriteFilterException;
import com.tf.writefilter.WriteFilterOptions;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.GroupDestination;
import com.tf.writefilter.rtf.destinations.RootDestination;
import com.tf.writefilter.rtf.destinations.colortbl.ColorTableDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingState;
import com.tf.writefilter.rtf.destinations.stylesheet.AbstractStyleDestination;
import com.tf.writefilter.rtf.destinations.upr.UprGroupDestination;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.rtf.util.ControlBuffer;
import com.tf.writefilter.rtf.util.DestinationStack;
import com.tf.writefilter.rtf.util.KeywordTable;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlModelOwner;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;
import com.tf.writefilter.xmlmodel.aml.AnnotationEntry;
import com.tf.writefilter.xmlmodel.w.BaseStyle;
import com.tf.writefilter.xmlmodel.w.DestinationProperty;
import com.tf.writefilter.xmlmodel.w.ListEntry;
import com.tf.writefilter.xmlmodel.w.ListTableEntry;
import com.tf.writefilter.xmlmodel.w.ObjectStore;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Receives text, bytes, control words and group braces through its public handlers and implements
 * XmlModelOwner so destinations can reach the document and its shared tables.
 */
public class RTFReader extends RtfParser
        implements XmlModelOwner {
    private InputStream rtfInput = null;
    /**
     * True after the InputStream constructor or setStreamStream-style setters; isUsingStream and
     * isInputStream both read it.
     */
    private boolean streamInput = false;
    private RootDestination rootDestination = null;
    private XmlDocument xmlDocument = null;
    /**
     * Filled on the first getBytes call; later calls return this same array without serializing
     * again.
     */
    private byte cachedOutput[];
    private DrawingState drawingState;
    /**
     * Text gathered since the last flush; handleText flushes it at once unless the current
     * destination is suppressed.
     */
    private StringBuffer pendingText = null;
    /**
     * Hex bytes from handleByte, held until the next flush sends them ahead of any pending text.
     */
    private ControlBuffer hexBytes = null;
    /**
     * Holds one entry per open group plus one for each destination started inside a group;
     * onGroupEnd pops both kinds.
     */
    private DestinationStack destinationStack = null;
    private Hashtable fontsByIndex = null;
    private Vector colorTable = null;
    private Hashtable styleIdToName = new Hashtable();
    private Hashtable styleNameToId = new Hashtable();
    private Hashtable styleIdToDefinition = new Hashtable();
    private Hashtable styleDestinationMap = new Hashtable();
    private ObjectStore styleObjects = new ObjectStore();
    private Hashtable listEntries = new Hashtable();
    private Hashtable overrideEntries = new Hashtable();
    /**
     * Shared by nextObjectIdValue and addListEntry, so both draw from one sequence starting at 0.
     */
    private int nextObjectId = 0;
    /**
     * Starts at 1 and is raised by putListTableEntry so that addListTableEntry numbers after the
     * largest explicit id.
     */
    private int nextOverrideId = 1;
    private Hashtable annotations = new Hashtable();
    private int nextStringId = 1;
    private int codePage = CodePage.DEFAULT_CP;
    /**
     * Every value handed out by nextRandomId, so none repeats for this reader.
     */
    private Vector usedRandomIds = new Vector();
    private boolean stopped = false;
    private boolean aborted = false;
    private ReaderOptions options = new ReaderOptions();
    private IdGenerator listTracker = new IdGenerator(this);

    ByteArrayOutputStream byteOutput;
    OutputStreamWriter writer;

    XFile file;
    OutputStream output;

    public RTFReader(String fileName) throws FileNotFoundException, IOException {
        this(new XFile(fileName));
    }

    /**
     * A null file throws IllegalArgumentException before any state is built.
     */
    public RTFReader(XFile file) throws FileNotFoundException, IOException {
        if (file == null) {
            throw new IllegalArgumentException("No RTF stream to read...");
        }
        rtfInput = XFUtil.a(file);
        setUp();
    }

    /**
     * Marks the input as a caller-supplied stream, which isUsingStream and isInputStream then
     * report.
     */
    public RTFReader(InputStream input) {
        rtfInput = input;
        streamInput = true;
        setUp();
    }

    /**
     * Leaves rtfInput null, so input has to come through read, readStream or writeXml.
     */
    public RTFReader() {
        setUp();
    }

    /**
     * Builds fresh buffers and tables, then puts the root at the bottom of the stack with a
     * starting Unicode skip count of stateOne (1); startDestination copies this count into each
     * new destination.
     */
    private void setUp() {
        xmlDocument = new XmlDocument();
        drawingState = new DrawingState();
        pendingText = new StringBuffer();
        hexBytes = new ControlBuffer();
        destinationStack = new DestinationStack();
        fontsByIndex = new Hashtable();
        colorTable = new Vector();
        rootDestination = new RootDestination(this);
        pushDestination(rootDestination);
        rootDestination.pushUnicodeSkip(RtfConstants.stateOne);
    }

    /**
     * Parses the input given at construction, then writes the serialized XML to fileName; the
     * debug blocks only print keyword changes and memory figures.
     */
    public void readFile(String fileName) throws IOException,
            FileNotFoundException, XmlModelException, RtfException {
        parse(rtfInput);

        saveToFile(fileName);

        if (DebugFlags.KEYWORDS) {
            KeywordTable.printChanges();
            KeywordTable.commit();
        }

        if (DebugLog.VERBOSE) {
            System.out.println("<< 파일 reading 후..>>");
            System.out.println("Total memory \t: "
                    + (Runtime.getRuntime().totalMemory() / 1024) + "KB");
            System.out.println("Free memory \t: "
                    + (Runtime.getRuntime().freeMemory() / 1024) + "KB");
            System.out.println("사용중인 memory \t: "
                    + (Runtime.getRuntime().totalMemory() / 1024 - Runtime
                            .getRuntime().freeMemory() / 1024) + "KB");
        }
    }

    /**
     * When the write.developerMode system property is true, a copy of the XML is also written to a
     * fixed path before the bytes are returned.
     */
    public byte[] toBytes() throws IOException, FileNotFoundException,
            XmlModelException, RtfException {
        parse(rtfInput);
        if (Boolean.getBoolean("write.developerMode") == true) {
            saveToFile("C:\\rtf.xml");
        }
        return getBytes();
    }

    public void read(byte[] bytes, String location, WriteFilterOptions options)
            throws WriteFilterException {
        readStream(new ByteArrayInputStream(bytes), location, options);
    }

    /**
     * Maps an IOException to WriteFilterException code 1 and an XmlModelException or RtfException
     * to code 2, naming the file only when location is not null.
     */
    public void readStream(InputStream stream, String location,
            WriteFilterOptions options) throws WriteFilterException {
        try {
            rtfInput = stream;
            parse(rtfInput);

            if (Boolean.getBoolean("write.developerMode") == true) {
                saveToFile("C:\\rtf.xml");
            }
        } catch (IOException e) {
            throw new WriteFilterException(1,
                    location != null ? new XFile(location) : null);
        } catch (XmlModelException e) {
            throw new WriteFilterException(2,
                    location != null ? new XFile(location) : null);
        } catch (RtfException e) {
            throw new WriteFilterException(2,
                    location != null ? new XFile(location) : null);
        }
    }

    /**
     * Writes the model straight to the given writer without touching cachedOutput; RTF and model
     * errors come back as IOException with the original as cause.
     */
    public void writeXml(InputStream input, XMLStreamWriter writer)
            throws XMLStreamException, IOException {
        rtfInput = input;
        try {
            parse(input);
            xmlDocument.write(writer);
        } catch (RtfException rtfe) {
            IOException ioe = new IOException(rtfe.getMessage());
            ioe.initCause(rtfe);
            throw ioe;
        } catch (XmlModelException xme) {
            IOException ioe = new IOException(xme.getMessage());
            ioe.initCause(xme);
            throw ioe;
        }
    }

    public void saveToFile(String fileName) throws IOException,
            XmlModelException {
        OutputStream xmlout = XFUtil.getOutputStream(new XFile(fileName));
        xmlout.write(getBytes());
        xmlout.close();
    }

    /**
     * A serialization XMLStreamException is rethrown as an IOException with it as cause, and
     * nothing is cached in that case.
     */
    public byte[] getBytes() throws IOException, XmlModelException {
        if (cachedOutput == null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                xmlDocument.write(XmlWriterFactory.create(baos));
            } catch (XMLStreamException exc) {
                IOException ioe = new IOException(exc.getMessage());
                ioe.initCause(exc);
                throw ioe;
            }
            baos.flush();
            cachedOutput = baos.toByteArray();
        }
        return cachedOutput;
    }

    public XmlDocument getXmlModel() {
        return xmlDocument;
    }

    /**
     * In a suppressed destination both buffers are emptied so that the skipped content never
     * reaches any destination.
     */
    public void handleText(String text) {
        if (currentDestination() != null && currentDestination().isSuppressed()) {
            clearTextBuffer();
            clearHexBytes();
            return;
        }

        if (text != null) {
            pendingText.append(text);
        }
        flushPendingText();
    }

    public void handleByte(byte b) {
        hexBytes.append(b);
    }

    /**
     * Flushes first so that text read before this word reaches the destination before the word
     * changes its state.
     */
    public boolean isKnownDestination(String name) {
        flushPendingText();
        ControlWord word = RtfKeywordTable.getKeyword(name);
        if (DebugFlags.KEYWORDS) {
            KeywordTable.addKeyword(word.getName());
        }
        // Kind -1 marks a name the keyword table does not know; it is reported as not handled.
        if (word.getKind() == -1) {
            if (DebugLog.ENABLED) {
                DebugLog.log("unknown control word : " + name);
            }
            return false;
        }

        int index = 0;

        switch (word.getId()) {
        // Starts an UprGroupDestination with the current destination as its parent, and counts the
        // word as handled.
        case 1351:
            startDestination(new UprGroupDestination(this, currentDestination()));
            return true;
        default:
            Destination receiver = currentDestination();
            boolean result;
            // Kind 3 sends a parameter of 1, kind 4 sends the value stored with the keyword, and
            // all other kinds go to handleControlWord.
            if (word.getKind() == 3) {
                result = currentDestination().handleControlWordParam(word, 1);
            } else if (word.getKind() == 4) {
                result = currentDestination().handleControlWordParam(word,
                        word.getValue());
            } else {
                result = currentDestination().handleControlWord(word);
            }
            // A destination word that was neither handled nor started a new destination still
            // counts as handled once its group is being skipped.
            result = result || skipUnhandledDestination(word, receiver);

            if (DebugFlags.CONTROL_WORDS) {
                DebugFlags.trace(getGroupDepth(),
                        "\\" + name
                                + (result == true ? ""
                                        : "-----------------------------------------<<not yet>>"));
            }
            return result;
        }
    }

    public boolean isKnownControlWordParam(String name, int param) {
        flushPendingText();
        ControlWord word = RtfKeywordTable.getKeyword(name);
        if (DebugFlags.KEYWORDS) {
            KeywordTable.addKeyword(word.getName());
        }
        if (word.getKind() == -1) {
            if (DebugLog.ENABLED) {
                DebugLog.log(false, "unknown control word : " + name + "("
                        + param + ")");
            }
            return false;
        }
        boolean result = false;
        int index = 0;

        // Id 1327 stores param as the current destination's Unicode skip count; id 1349 appends
        // param as a character and sets the skip flag, so the next flush drops the first character
        // of the text that follows.
        switch (word.getId()) {
        case 1327:
            currentDestination().setUnicodeSkip(param);
            result = true;
            break;
        case 1349:
            currentDestination().appendChar(param);
            currentDestination().setSkipFlag(true);
            result = true;
            break;
        default:
            Destination receiver = currentDestination();
            // Flag and destination words ignore param; every other kind gets it.
            if (word.getKind() == RtfConstants.kindFlag) {
                result = currentDestination().handleControlWord(word);
            } else if (word.getKind() == RtfConstants.kindDestination) {
                result = currentDestination().handleControlWord(word);
            } else {
                result = currentDestination().handleControlWordParam(word,
                        param);
            }
            result = result || skipUnhandledDestination(word, receiver);
            break;
        }

        if (DebugFlags.CONTROL_WORDS) {
            DebugFlags.trace(getGroupDepth(),
                    "\\"
                            + name
                            + "("
                            + param
                            + ")"
                            + (result == true ? ""
                                    : "-----------------------------------------<<not yet>>"));
        }

        return result;
    }

    public void onUnknownDestination() {
        // The new GroupDestination inherits the current Unicode skip count through
        // startDestination.
        startDestination(new GroupDestination(this));
    }

    /**
     * Skips the group of a destination word that no destination took: the
     * destination that got it neither handled it nor started another.
     */
    private boolean skipUnhandledDestination(ControlWord word, Destination receiver) {
        // For example, when a kind-0 word leaves the same receiver on top, a GroupDestination is
        // pushed and the word is reported as handled, so no not-yet trace is printed.
        if (word.getKind() != RtfConstants.kindDestination || currentDestination() != receiver) {
            return false;
        }
        onUnknownDestination();
        return true;
    }

    /**
     * Pushing the current destination again gives this group its own stack entry, so onGroupEnd
     * can pop back to the same destination.
     */
    public void onGroupStart() {
        flushPendingText();
        currentDestination().enterGroup();
        pushDestination(currentDestination());

        if (DebugFlags.CONTROL_WORDS) {
            DebugFlags.trace(getGroupDepth() - 1, "{");
        }
    }

    /**
     * With [R, R] the pop leaves R on top and nothing more happens. With [R, R, X], where X was
     * started in the group, X is exited and popped, then the duplicate R is popped and exited,
     * leaving [R]. If the duplicate differs from the new top, one more entry is popped and exited.
     */
    public void onGroupEnd() throws RtfException {
        flushPendingText();

        Destination d = currentDestination();
        d.exitGroup();

        d = popDestination();
        if (currentDestination() != d && currentDestination() != null) {
            d = popDestination();

            if (d == currentDestination()) {
                d.exitGroup();
            } else {
                popDestination().exitGroup();
            }
        }

        if (DebugFlags.CONTROL_WORDS) {
            DebugFlags.trace(getGroupDepth() - 1, "}");
        }
    }

    /**
     * Only the document and drawing state survive, so getXmlModel and getBytes still work
     * afterwards; getDefaultFont returns null once rootDestination is cleared.
     */
    public void finish() throws RtfException {
        super.finish();

        drawingState.finish();

        rootDestination = null;
        pendingText = null;
        hexBytes = null;
        destinationStack = null;
        fontsByIndex = null;
        colorTable = null;
        styleIdToName = null;
        styleNameToId = null;
        styleIdToDefinition = null;
        styleDestinationMap = null;
        styleObjects = null;
        listEntries = null;
        overrideEntries = null;
        annotations = null;
        usedRandomIds = null;
    }

    /**
     * Bytes go before text because handleText flushes at once, so any bytes still buffered arrived
     * before this text.
     */
    private void flushPendingText() {
        if (hexBytes.size() > 0) {
            currentDestination().appendBytes(hexBytes.toByteArray());
            if (DebugFlags.CONTROL_WORDS) {
                DebugFlags.trace(getGroupDepth(),
                        CodePage.decode(hexBytes.toByteArray()));
            }
            clearHexBytes();
        }

        if (pendingText.length() > 0) {
            if (DebugFlags.CONTROL_WORDS) {
                DebugFlags.trace(getGroupDepth(), "\"" + pendingText.toString()
                        + "\"");
            }

            // Only one character is removed whatever the skip count is: with the flag set, text
            // "xabc" reaches the destination as "abc". With no pending text the flag waits for the
            // next flush.
            if (currentDestination().isSkipFlag()) {
                pendingText.delete(0, 1);
                currentDestination().setSkipFlag(false);
            }

            currentDestination().handleText(pendingText.toString());

            clearTextBuffer();
        }
    }

    private void clearTextBuffer() {
        // A buffer below 128 characters (bufferSize 64 times 2) is emptied and reused; a larger
        // one is replaced so its memory is not kept.
        if (pendingText.capacity() < RtfConstants.bufferSize * 2) {
            pendingText.delete(0, pendingText.length());
        } else {
            pendingText = new StringBuffer();
        }
    }

    private void clearHexBytes() {
        // Uses the same 128 threshold as clearTextBuffer, but for the byte buffer.
        if (hexBytes.capacity() < RtfConstants.bufferSize * 2) {
            hexBytes.delete(0, hexBytes.size());
        } else {
            hexBytes = new ControlBuffer();
        }
    }

    public final Destination pushDestination(Destination dest) {
        return destinationStack.push(dest);
    }

    public final Destination popDestination() throws RtfException {
        // A group end with nothing left to pop throws RtfException.
        if (destinationStack.isEmpty()) {
            throw new RtfException();
        }
        return destinationStack.pop();
    }

    public final Destination currentDestination() {
        // An empty stack falls back to the root, which is null after finish.
        if (destinationStack.isEmpty()) {
            return rootDestination;
        }
        return destinationStack.peek();
    }

    /**
     * The skip count is read before the push, so it comes from the destination that was current
     * until now.
     */
    public final void startDestination(Destination dest) {
        dest.pushUnicodeSkip(currentDestination().peekUnicodeSkip());
        destinationStack.push(dest);
        dest.enterGroup();
    }

    public void addFont(int index,
            DestinationProperty font) {
        // A second font with the same index replaces the first.
        fontsByIndex.put(new Integer(index), font);
    }

    /**
     * An unknown index falls back to the default font, which is null when the default index is
     * also missing. A found font is added to the document's font list on each lookup.
     */
    public DestinationProperty getFont(int index) {
        DestinationProperty font = (DestinationProperty) fontsByIndex
                .get(new Integer(index));
        if (font == null) {
            return getDefaultFont();
        }

        xmlDocument.getFonts().add(font);
        return (DestinationProperty) fontsByIndex.get(new Integer(
                index));
    }

    public Hashtable getFonts() {
        return fontsByIndex;
    }

    public DestinationProperty getDefaultFont() {
        if (rootDestination == null) {
            return null;
        }
        return (DestinationProperty) fontsByIndex.get(new Integer(
                rootDestination.getDefaultFontIndex()));
    }

    public void addColor(int color) {
        colorTable.add(new Integer(color));
    }

    public int getColorCount() {
        return colorTable.size();
    }

    /**
     * Any index outside 0 to size minus 1 returns DEFAULT_COLOR; with 3 colors, index 3 or -1
     * gives the default.
     */
    public int getColor(int index) {
        if (colorTable.size() > index && index >= 0)
            return ((Integer) colorTable.get(index)).intValue();
        else {
            if (DebugLog.ENABLED) {
                DebugLog.log(false, "invalid color index...", true);
            }
            return ColorTableDestination.DEFAULT_COLOR;
        }
    }

    public ObjectStore getStyleObjects() {
        return styleObjects;
    }

    /**
     * When a name already has a number, the new definition is first stored under that old number
     * too. If "A" had number 2 and this destination has number 5, both 2 and 5 then map to the new
     * style and "A" maps to 5.
     */
    public void putStyle(AbstractStyleDestination destination,
            BaseStyle baseStyle) {
        if (styleNameToId.containsKey(baseStyle.getName())) {
            Integer styleNumber = (Integer) styleNameToId.get(baseStyle.getName());
            styleIdToName.put(styleNumber, baseStyle.getName());
            styleIdToDefinition.put(styleNumber, baseStyle);
        }

        styleNameToId.put(baseStyle.getName(),
                new Integer(destination.getStyleNumber()));
        styleIdToName.put(new Integer(destination.getStyleNumber()),
                baseStyle.getName());
        styleIdToDefinition.put(new Integer(destination.getStyleNumber()),
                baseStyle);
        styleDestinationMap.put(destination, baseStyle);
    }

    public BaseStyle getStyle(int index) {
        Integer id = new Integer(index);
        if (styleIdToDefinition.containsKey(id)) {
            return (BaseStyle) styleIdToDefinition.get(id);
        } else {
            if (DebugLog.ENABLED) {
                DebugLog.log(index
                        + "에 대한 스타일이 없습니다. (RtfReader.getStyle(int))");
            }
            // A missing style returns null, so callers have to test for it.
            return null;
        }
    }

    public String getStyleName(int index) {
        return (String) styleIdToName.get(new Integer(index));
    }

    public Hashtable getStyleDestinations() {
        return styleDestinationMap;
    }

    public int nextObjectIdValue() {
        return nextObjectId++;
    }

    /**
     * Records the id and the entry's list id as used in listTracker before adding the entry to the
     * document's list table.
     */
    public void putListEntry(int id, ListEntry entry) {
        listEntries.put(new Integer(id), entry);

        IdGenerator.getUsedIdsA(listTracker).add(new Integer(id));
        IdGenerator.getUsedIdsB(listTracker).add(entry.getListId());

        xmlDocument.getListTable().add(entry);
    }

    /**
     * The entry takes the current nextObjectId, which is returned and then advanced; its list and
     * template ids come from listTracker.
     */
    public int addListEntry(ListEntry entry) {
        entry.setId(nextObjectId);
        entry.setListId(listTracker.nextIdA());
        entry.setTemplateId(listTracker.nextIdB());

        xmlDocument.getListTable().add(entry);
        return nextObjectId++;
    }

    public ListEntry getList(int id) {
        return (ListEntry) listEntries.get(new Integer(id));
    }

    public void putListTableEntry(int id, ListTableEntry tableEntry) {
        overrideEntries.put(new Integer(id), tableEntry);
        // Putting id 4 while the counter is 1 moves it to 5, so the next addListTableEntry assigns
        // 5.
        nextOverrideId = Math.max(nextOverrideId, id + 1);
        xmlDocument.getListTable().addOverride(tableEntry);
    }

    public int addListTableEntry(ListTableEntry tableEntry) {
        tableEntry.setId(nextOverrideId);
        xmlDocument.getListTable().addOverride(tableEntry);
        return nextOverrideId++;
    }

    public ListTableEntry getListOverride(int id) {
        return (ListTableEntry) overrideEntries.get(new Integer(id));
    }

    public void addAnnotation(AnnotationEntry entry) {
        annotations.put(entry.getKey(), entry);
    }

    /**
     * Stores under the given key rather than the entry's own key; an existing entry with that key
     * is replaced.
     */
    public void addAnnotation(String key, AnnotationEntry entry) {
        annotations.put(key, entry);
    }

    public AnnotationEntry getAnnotation(String key) {
        return (AnnotationEntry) annotations.get(key);
    }

    /**
     * Returns "1", "2" and so on, one per call.
     */
    public String nextStringIdValue() {
        return Integer.toString(nextStringId++);
    }

    public XmlDocument getDocument() {
        return xmlDocument;
    }

    public RootDestination getRootDestination() {
        return rootDestination;
    }

    /**
     * Only traces the word; control words are handled in isKnownDestination and
     * isKnownControlWordParam.
     */
    public final void handleControlWord(String name) {
        if (DebugLog.ENABLED) {
            DebugLog.trace(name);
        }
    }

    public final void handleControlWordParam(String word, int value) {
        if (DebugLog.ENABLED) {
            DebugLog.trace(word + "(" + value + ")");
        }
    }

    /**
     * True while the current destination is suppressed, the same test handleText uses to drop
     * content.
     */
    public boolean isSkipping() {
        if (currentDestination() != null && currentDestination().isSuppressed()) {
            return true;
        }
        return false;
    }

    public DrawingState getDrawingState() {
        return drawingState;
    }

    public DrawingInfo getDrawingInfo() {
        return drawingState.getInfo();
    }

    public Hashtable getDrawingMap() {
        return drawingState.getOlePools();
    }

    public int getCodePage() {
        return codePage;
    }

    public void setCodePage(int codePage) {
        this.codePage = codePage;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isAborted() {
        return aborted;
    }

    public void setAborted(boolean aborted) {
        this.aborted = aborted;
    }

    public boolean isUsingStream() {
        return streamInput;
    }

    public void setOptions(ReaderOptions options) {
        this.options = options;
    }

    public ReaderOptions getOptions() {
        return options;
    }

    /**
     * Each try uses a new Random, and any int, negative ones included, may come back; drawing
     * repeats until the value has not been used yet.
     */
    public int nextRandomId() {
        int value;
        do {
            value = new Random().nextInt();
        } while (usedRandomIds.contains(new Integer(value)));

        usedRandomIds.add(new Integer(value));
        return value;
    }

    /** A read makes a whole document: nothing is inserted into another. */
    public boolean isInsertMode() {
        return false;
    }

    public void setStreamInput(boolean streamInput) {
        this.streamInput = streamInput;
    }

    public boolean isInputStream() {
        return streamInput;
    }
}
