package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.bookmark.BookmarkEndDestination;
import com.tf.writefilter.rtf.destinations.bookmark.BookmarkStartDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.GroupShapeDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeContainerDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeDestination;
import com.tf.writefilter.rtf.destinations.field.FieldDestination;
import com.tf.writefilter.rtf.destinations.object.EmbedObjectDestination;
import com.tf.writefilter.rtf.destinations.oldprop.OldPropDestination;
import com.tf.writefilter.rtf.destinations.picture.NoOpPictureDestination;
import com.tf.writefilter.rtf.destinations.picture.PictureDestination;
import com.tf.writefilter.rtf.destinations.picture.ShapePictureDestination;
import com.tf.writefilter.rtf.destinations.table.Cell;
import com.tf.writefilter.rtf.destinations.table.CellFormatDestination;
import com.tf.writefilter.rtf.destinations.table.Row;
import com.tf.writefilter.rtf.destinations.table.Table;
import com.tf.writefilter.rtf.destinations.table.TableFormatDestination;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.w.BaseStyle;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.DocumentSection;
import com.tf.writefilter.xmlmodel.w.DrawingProperties;
import com.tf.writefilter.xmlmodel.w.HyperlinkProps;
import com.tf.writefilter.xmlmodel.w.RowFormat;
import com.tf.writefilter.xmlmodel.w.SpanProperties;
import com.tf.writefilter.xmlmodel.w.TableRowProperties;
import com.tf.writefilter.xmlmodel.wx.ReferenceProperty;

import java.util.Vector;

/**
 * Builds the content of a story (the body, a note, a comment, a text box)
 * for the DelegatingDestination that owns it: its paragraphs and runs, its
 * tables, and the paragraph and character formatting they take.
 * <p>
 * A finished paragraph is handed to the owner through takeParagraph(), a
 * finished table through takeTable(), and the end of the story through
 * finish().
 */
public class DestinationHandler {

    private final RTFReader reader;
    private final DelegatingDestination owner;
    private final BorderDestination borders;
    private final DocumentDestination paragraphFormat;
    private final RtfFormattingDestination characterFormat;
    private final TableFormatDestination cellFormat;
    private final CellFormatDestination rowFormat;

    /** The paragraph being filled. */
    private DrawingProperties paragraph;
    /** The run being filled, or null where the next text starts a new run. */
    private ContentContainer run;
    /** The run last made: the one a note or comment refers to. */
    private ContentContainer lastRun;
    /** A finished table, waiting for the owner to take it. */
    private SpanProperties finishedTable;
    private ReferenceProperty referenceProperty;
    /** How deep the fields open in this story nest. */
    private int nestingLevel = 0;
    /**
     * Set by setSkipFlag. appendBytes then drops the first decoded character of its next text and
     * clears the flag, so the skip counts characters, not bytes.
     */
    private boolean skipFlag = false;

    /** \intbl: the paragraph is in a table. */
    private boolean inTable = false;
    private Table table;
    private Row row;
    private Cell cell;
    /**
     * Holds one entry per \cellx, in order. \trowd replaces the list rather than clearing it.
     */
    private Vector cellProperties = new Vector();

    public DestinationHandler(RTFReader reader, DelegatingDestination owner) {
        this.reader = reader;
        this.owner = owner;
        // The same BorderDestination goes to every formatter. \trowd and \cellx reset its current
        // border with setBorder(null).
        borders = new BorderDestination(reader);
        paragraphFormat = new DocumentDestination(reader, borders);
        characterFormat = new RtfFormattingDestination(reader, borders);
        cellFormat = new TableFormatDestination(reader, borders);
        rowFormat = new CellFormatDestination(reader);
    }

    /** The handler is its own context: the ParagraphHandler of a story works through it. */
    public DestinationHandler getContext() {
        return this;
    }

    public DestinationHandler getCurrentState() {
        return this;
    }

    public DestinationHandler getRunContext() {
        return this;
    }

    public RtfFormattingDestination getFormattingDestination() {
        return characterFormat;
    }

    /** The charset of the current font, to decode its bytes with. */
    public String getCharsetName() {
        return characterFormat.getCharsetName();
    }

    /** A suppressed story ignores every word it gets. */
    public boolean isIgnoring() {
        return owner.isSuppressed();
    }

    /***************************************************************************
     * Text
     **************************************************************************/

    /** Adds text to the current run; null closes the run with an empty one (a note's reference mark). */
    public void handleText(String text) {
        if (text == null) {
            // The first flush makes getCurrentContainer start a new run rather than reuse the open
            // one. The second flush keeps later text out of that empty run, so the mark stands as
            // a run of its own.
            flush();
            getCurrentContainer();
            flush();
            return;
        }
        // Empty text adds nothing and opens no run.
        if (text.length() > 0) {
            getCurrentContainer().appendText(text);
        }
    }

    public void appendChar(int ch) {
        handleText(String.valueOf((char) (ch < 0 ? ch + 65536 : ch)));
    }

    public void appendBytes(byte[] bytes) {
        String text = CodePage.decodeWith(bytes, getCharsetName());
        if (skipFlag) {
            text = text.substring(1);
            skipFlag = false;
        }
        handleText(text);
    }

    public void setSkipFlag(boolean skip) {
        skipFlag = skip;
    }

    public boolean isSkipFlag() {
        return skipFlag;
    }

    /** The run being filled, made with the current character formatting where there is none. */
    public ContentContainer getCurrentContainer() {
        // A run that is no longer active is replaced as well. A new run takes the character
        // formatting in force when it is made, which is why character control words flush.
        if (run == null || !run.isActive()) {
            run = new ContentContainer();
            run.setProperties(characterFormat.cloneCurrentProperties());
            getCurrentParagraph().add(run);
            lastRun = run;
        }
        return run;
    }

    /** Closes the current run: what comes next goes into a new one. */
    public void setPendingContainer(ContentContainer container) {
        run = container;
    }

    public void setContentContainer(ContentContainer container) {
        run = container;
    }

    /** Ends the run being filled. */
    public void flush() {
        run = null;
    }

    /** Appends a finished run to the current paragraph. */
    public void addRun(ContentContainer container) {
        // Flushes first, so text after this run goes into a run of its own rather than one before
        // it.
        flush();
        getCurrentParagraph().add(container);
        lastRun = container;
    }

    /** Adds a mark (a bookmark or comment anchor) between the runs of the paragraph. */
    private void addMark(XmlModel mark) {
        // Flushes so that text after the mark starts a new run.
        flush();
        getCurrentParagraph().add(mark);
    }

    /** The run last made, the one a note or comment refers to. */
    public ContentContainer getLastRun() {
        return lastRun;
    }

    public HyperlinkProps getRunProperties() {
        // Flushes first, so text after this call starts a new run with whatever the properties
        // hold then.
        flush();
        return characterFormat.getCurrentProperties();
    }

    public void resetFormatting(BaseStyle style) {
        characterFormat.resetState();
        paragraphFormat.resetParagraphFormat((DocumentSection) null);
    }

    /***************************************************************************
     * Paragraphs
     **************************************************************************/

    public DrawingProperties getCurrentParagraph() {
        if (paragraph == null) {
            paragraph = new DrawingProperties();
        }
        return paragraph;
    }

    public void setCurrentParagraph(DrawingProperties paragraph) {
        if (paragraph != null) { // null (a comment anchored): the paragraph goes on after the comment
            this.paragraph = paragraph;
        }
        // The run is cleared either way, so the next text starts a new run.
        run = null;
    }

    /** The finished paragraph the owner takes in takeParagraph(). */
    public DrawingProperties getParagraph() {
        return paragraph;
    }

    /** Where comments of this story go: into the paragraph they are anchored in. */
    public DrawingProperties getCommentParagraph() {
        return getCurrentParagraph();
    }

    /** \par: ends the paragraph with the paragraph formatting in force, and hands it on. */
    public void endParagraph() {
        // A paragraph outside a table after table paragraphs ends the table first. The owner then
        // takes the table before this paragraph.
        if (!inTable && table != null) {
            finishTable();
        }
        // The paragraph takes the formatting in force at its end, not at its start.
        getCurrentParagraph().setProperties(paragraphFormat.copyParagraphFormat());
        // The owner reads the paragraph through getParagraph, so this must come before it is
        // cleared.
        owner.takeParagraph();
        paragraph = null;
        run = null;
    }

    /** True where the paragraph belongs to a table cell, not to the story. */
    public boolean isInTable() {
        return inTable;
    }

    /** Puts the finished paragraph into the current table cell. */
    public void addParagraphToCell() {
        // Table, row and cell are made lazily, so the first table paragraph starts all three.
        if (table == null) {
            table = new Table();
            table.setTableProps(new TableRowProperties());
        }
        if (row == null) {
            row = new Row();
        }
        if (cell == null) {
            cell = new Cell();
        }
        cell.addParagraph(getCurrentParagraph());
    }

    /***************************************************************************
     * Tables
     **************************************************************************/

    /** A finished table, for the owner's takeTable(). */
    public SpanProperties getFinishedTable() {
        return finishedTable;
    }

    public void setFinishedTable(SpanProperties span) {
        finishedTable = span;
    }

    private void endCell() {
        // Sets inTable first, so endParagraph does not finish the table this cell belongs to.
        inTable = true;
        endParagraph();
        row.addCell(cell);
        cell = null;
    }

    private void endRow() {
        // \row without any cell does nothing.
        if (row == null) {
            return;
        }
        // Flushed before peeking, so the row gets the properties read since \trowd.
        rowFormat.flushProps();
        if (rowFormat.peekRowProperties() != null) {
            row.setRowProperties(rowFormat.peekRowProperties());
        }
        RowFormat format = new RowFormat();
        format.setLeftOffset(rowFormat.getLeftOffset());
        format.setGap(rowFormat.getHalfGap());
        row.setRowProps(format);
        row.setCellBoundaries(rowFormat.getCellBoundaries());
        // Gives the row its cell properties, one entry per \cellx, in the same order as the
        // boundaries.
        row.applyCellProps(cellProperties);
        table.addRow(row);
        row = null;
    }

    private void finishTable() {
        // A row that has cells but has not had \row yet is closed here, so its cells are kept.
        if (row != null && !row.isEmpty()) {
            endRow();
        }
        // An empty table is not handed on.
        if (!table.isEmpty()) {
            // Set before takeTable, because the owner reads it through getFinishedTable.
            finishedTable = table.toTableXml();
            owner.takeTable();
        }
        // Cleared, so the next \intbl starts a fresh table.
        table = null;
        row = null;
        cell = null;
    }

    /***************************************************************************
     * Fields
     **************************************************************************/

    public void beginField() {
        // Only counts; field destinations call beginField and finishField in pairs.
        nestingLevel++;
    }

    public void finishField() {
        nestingLevel--;
    }

    public int getNestingLevel() {
        return nestingLevel;
    }

    public void setReferenceProperty(ReferenceProperty property) {
        referenceProperty = property;
    }

    /***************************************************************************
     * Control words
     **************************************************************************/

    public boolean handleControlWord(ControlWord word) {
        switch (word.getId()) {
        case 763: // \par
        // \sect only ends the paragraph here.
        case 1050: // \sect
            endParagraph();
            return true;
        case 1154: // \tab
            getCurrentContainer().addSpecial("tab", null);
            return true;
        case 622: // \line
            getCurrentContainer().addSpecial("br", null);
            return true;
        case 758: // \page
            getCurrentContainer().addSpecial("br", "page");
            return true;
        case 261: // \column
            getCurrentContainer().addSpecial("br", "column");
            return true;
        case 181: // \chatn: a comment's reference mark
            handleText(null);
            return true;
        case 201: // \chftnsep
            getCurrentContainer().addSpecial("separator", null);
            return true;
        case 202: // \chftnsepc
            getCurrentContainer().addSpecial("continuationSeparator", null);
            return true;
        // The old formatting is read into a destination of its own, so it never changes the
        // formatting in force.
        case 748: // \oldcprops, \oldpprops, \oldsprops, \oldtprops: revised-away formatting
        case 749:
        case 750:
        case 751:
            reader.startDestination(new OldPropDestination(reader));
            return true;
        case 1: // \-
            getCurrentContainer().addSpecial("softHyphen", null);
            return true;
        case 5: // \_
            getCurrentContainer().addSpecial("noBreakHyphen", null);
            return true;
        case 409: // \emdash
            handleText("\u2014");
            return true;
        case 412: // \endash
            handleText("\u2013");
            return true;
        case 166: // \bullet
            handleText("\u2022");
            return true;
        case 659: // \lquote
            handleText("\u2018");
            return true;
        case 991: // \rquote
            handleText("\u2019");
            return true;
        case 602: // \ldblquote
            handleText("\u201c");
            return true;
        case 973: // \rdblquote
            handleText("\u201d");
            return true;
        case 9: // \~
            handleText("\u00a0");
            return true;
        case 411: // \emspace
            handleText("\u2003");
            return true;
        case 416: // \enspace
            handleText("\u2002");
            return true;
        case 958: // \qmspace
            handleText("\u2005");
            return true;
        case 1388: // \zwj
            handleText("\u200d");
            return true;
        case 1390: // \zwnj
            handleText("\u200c");
            return true;
        case 765: // \pard
            paragraphFormat.resetParagraphFormat((DocumentSection) null);
            // \pard leaves the table. A following \intbl puts the paragraph back in, so
            // \pard\intbl stays in the table.
            inTable = false;
            return true;
        case 841: // \plain
            // Flushes before the reset, so text after \plain starts a run with plain formatting.
            flush();
            characterFormat.resetState();
            return true;
        case 578: // \intbl
            inTable = true;
            return true;
        case 174: // \cell
        case 688: // \nestcell
            endCell();
            return true;
        case 990: // \row
        case 689: // \nestrow
            endRow();
            return true;
        case 1243: // \trowd
            // A new row definition: cell and row formats, the current border and the per-cell list
            // all start empty.
            cellFormat.reset();
            rowFormat.reset();
            borders.setBorder(null);
            cellProperties = new Vector();
            return true;
        case 457: // \field
            reader.startDestination(new FieldDestination(reader, this));
            return true;
        case 838: // \pict
            reader.startDestination(new PictureDestination(reader, true, new ParentDestination(reader)));
            return true;
        case 1109: // \shppict
            reader.startDestination(new ShapePictureDestination(reader, new ParentDestination(reader)));
            return true;
        case 705: // \nonshppict: the \shppict picture again, for older readers
            // The \nonshppict group is read and dropped, so the picture is not taken twice.
            reader.startDestination(new NoOpPictureDestination(reader));
            return true;
        case 1092: // \shp
            reader.startDestination(new ShapeContainerDestination(reader, new ParentDestination(reader), false));
            return true;
        case 305: // \do
            reader.startDestination(new ShapeDestination(reader, new ParentDestination(reader), false));
            return true;
        case 1104: // \shpgrp
            reader.startDestination(new GroupShapeDestination(reader, new ParentDestination(reader)));
            return true;
        case 728: // \object
            reader.startDestination(new EmbedObjectDestination(reader, new ParentDestination(reader), null, false));
            return true;
        case 116: // \bkmkstart
            BookmarkStartDestination start = new BookmarkStartDestination(reader);
            // The mark goes into the paragraph before its destination reads the rest of the group,
            // so it sits where the keyword appears.
            addMark(start.getAnnotation());
            reader.startDestination(start);
            return true;
        case 114: // \bkmkend
            BookmarkEndDestination end = new BookmarkEndDestination(reader);
            addMark(end.getAnnotation());
            reader.startDestination(end);
            return true;
        }

        // Paragraph, border, cell and row formatting are tried first and leave the run open. Only
        // character formatting, tried last, ends the run.
        if (paragraphFormat.handleControlWord(word) || borders.handleControlWord(word)
                || cellFormat.handleControlWord(word) || rowFormat.handleControlWord(word)) {
            return true;
        }
        if (characterFormat.handleControlWord(word)) {
            flush();
            return true;
        }
        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        switch (word.getId()) {
        case 1010: // \s
            BaseStyle style = reader.getStyle(param);
            if (style instanceof DocumentSection) {
                paragraphFormat.setParagraphStyle((DocumentSection) style);
            }
            return true;
        case 1327: // uc: the count of characters after a Unicode character
            return true;
        case 175: // \cellx
            // Each \cellx closes the definition of one cell: its properties are stored, its right
            // edge is recorded, and the formats reset for the next cell. \cellx2880\cellx5760
            // gives two cells with edges 2880 and 5760.
            cellFormat.flushCellProperties();
            cellProperties.add(cellFormat.getCellProperties());
            rowFormat.addCellBoundary(param);
            cellFormat.reset();
            borders.setBorder(null);
            return true;
        }
        if (paragraphFormat.handleControlWordParam(word, param) || borders.handleControlWordParam(word, param)
                || cellFormat.handleControlWordParam(word, param) || rowFormat.handleControlWordParam(word, param)) {
            return true;
        }
        if (characterFormat.handleControlWordParam(word, param)) {
            flush();
            return true;
        }
        return false;
    }

    /***************************************************************************
     * Groups
     **************************************************************************/

    /** The story starts: it becomes the one drawings and notes go to. */
    public void onEnterGroup() {
        RootDestination root = reader.getRootDestination();
        if (root != null) {
            root.enterStory(this);
        }
    }

    /** The story ends: its last paragraph and table are handed on. */
    public void onExitGroup() {
        // Only a paragraph with content is ended, so a story ending after \par gets no empty
        // trailing paragraph.
        if (paragraph != null && paragraph.getChildCount() > 0) {
            endParagraph();
        }
        // The table is finished before owner.finish, so the owner has every paragraph and table
        // when the story ends.
        if (table != null) {
            finishTable();
        }
        owner.finish();
        RootDestination root = reader.getRootDestination();
        if (root != null) {
            // The story leaves the root only after the owner has finished it.
            root.exitStory(this);
        }
    }

    public void onBeginText() {
        // The group boundary ends the open run; the formatters then save or restore their state.
        flush();
        characterFormat.onBeginText();
        paragraphFormat.onBeginText();
    }

    public void onEndText() {
        flush();
        characterFormat.onEndText();
        paragraphFormat.onEndText();
    }
}
