/*
 * Tracks paragraph formatting as RTF control words arrive, building a SectionProperties plus
 * shading, frame, list, border and tab-stop pieces that are created only when needed and folded in
 * by collectParagraphFormat. Parameterless words go through handleControlWord and numbered ones
 * through handleControlWordParam; each returns false for ids it does not list. onBeginText pushes
 * a copy of the collected format and its tab stops on two stacks, and onEndText pops them, so the
 * two calls must come in matching pairs. resetParagraphFormat replaces the top of the format stack
 * and clears every pending piece. The tab position, kind and leader being staged are static, so
 * all instances share them.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.list.ListDestination;
import com.tf.writefilter.rtf.destinations.list.ListLevelDestination;
import com.tf.writefilter.rtf.destinations.list.ListOverrideDestination;
import com.tf.writefilter.xmlmodel.BorderReference;
import com.tf.writefilter.xmlmodel.w.BorderEntry;
import com.tf.writefilter.xmlmodel.w.BorderEntryList;
import com.tf.writefilter.xmlmodel.w.BorderModel;
import com.tf.writefilter.xmlmodel.w.BaseStyle;
import com.tf.writefilter.xmlmodel.w.CharacterProperties;
import com.tf.writefilter.xmlmodel.w.ColumnProperties;
import com.tf.writefilter.xmlmodel.w.DocumentSection;
import com.tf.writefilter.xmlmodel.w.ListEntry;
import com.tf.writefilter.xmlmodel.w.ListLevelEntry;
import com.tf.writefilter.xmlmodel.w.ListTableEntry;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.SectionProperties;
import com.tf.writefilter.xmlmodel.w.ShadingModel;

import java.util.Stack;

public class DocumentDestination extends Destination {

    public static final Boolean TRUE_VALUE = Boolean.TRUE;

    public static final Boolean FALSE_VALUE = Boolean.FALSE;

    /**
     * Holds the formats of enclosing text levels; onBeginText pushes and onEndText pops, then
     * restores the new top.
     */
    private Stack paragraphFormatStack = new Stack();

    /**
     * The format that control words edit; onBeginText replaces it with a copy and onEndText with
     * the stack top.
     */
    private SectionProperties paragraphFormat = null;

    /**
     * These pieces stay null until a control word needs one, and collectParagraphFormat writes
     * only the non-null ones into paragraphFormat.
     */
    private ColumnProperties shading = null;

    private CharacterProperties frame = null;

    private ParagraphProperties listProperties = null;

    private ShadingModel borders = null;

    private BorderEntryList tabStops = null;


    /**
     * Pushed in step with paragraphFormatStack; a null entry records that no tab stops were set at
     * that level.
     */
    private Stack tabStopsStack = new Stack();

    /**
     * Static, so a tab stop under construction is shared by every instance; -1 in any of these
     * three fields means unset, see resetTabStop.
     */
    private static int tabPosition;

    private static int tabKind;

    private static int tabLeader;

    /**
     * The signed value from the line-spacing word (case 1117); 0 means none was given, and the
     * rule word then treats it as 240.
     */
    private int lineSpacing = 0;

    private int lineSpacingRule = 1;
    private int sectionBreakType = 1;

    private boolean rtlMode = false;

    private BorderDestination borderDestination = null;

    /**
     * Set by case 124 and cleared only by resetParagraphFormat.
     */
    private boolean boxed = false;

    /**
     * The list override found for the current list id; while it is set, each level word re-applies
     * its properties.
     */
    private ListTableEntry listOverride = null;

    /**
     * The style whose tab stops collectParagraphFormat clears when this paragraph lacks them.
     */
    private DocumentSection paragraphStyle = null;

    /**
     * Builds its own BorderDestination so that border words have a place to write.
     */
    public DocumentDestination(RTFReader reader) {
        this(reader, new BorderDestination(reader));
    }

    public DocumentDestination(RTFReader reader, BorderDestination borderDestination) {
        super(reader);

        this.borderDestination = borderDestination;

        // Style 0 seeds the format only if it is a DocumentSection; otherwise the format starts
        // with no style.
        BaseStyle normal = getReader().getStyle(0);

        if (normal != null && normal instanceof DocumentSection) {
            resetParagraphFormat((DocumentSection)normal);
        } else {
            resetParagraphFormat((DocumentSection)null);
        }
        // Starts with all staged tab fields at -1, so the first tab stop sees them as unset.
        resetTabStop();
    }

    /**
     * Writes fixed paragraph defaults into the current format, such as line spacing 240 with rule
     * 0, without touching the pending shading, frame, list, border or tab pieces.
     */
    public void resetParagraphDefaults() {
        paragraphFormat.setAlignment(0);
        paragraphFormat.setKeepNext(false);
        paragraphFormat.setWidowControl(false);
        paragraphFormat.setKeepLines(false);
        paragraphFormat.setPageBreakBefore(false);
        paragraphFormat.setSuppressLineNumbers(false);
        paragraphFormat.setKinsoku(true);
        paragraphFormat.setWordWrap(true);
        paragraphFormat.setOverflowPunctuation(true);
        paragraphFormat.setTopLinePunctuation(false);
        paragraphFormat.setAutoSpaceAlpha(false);
        paragraphFormat.setAutoSpaceNumeric(false);
        paragraphFormat.setFontAlignment(4);
        paragraphFormat.setAlignment(0);
        paragraphFormat.setOutlineLevel(9);
        paragraphFormat.setBidi(false);
        paragraphFormat.setAdjustRightIndent(false);
        paragraphFormat.setSpaceBefore(0, 0);
        paragraphFormat.setSpaceAfter(0, 0);
        paragraphFormat.setSpaceBeforeAuto(false);
        paragraphFormat.setSpaceAfterAuto(false);
        paragraphFormat.setSnapToGrid(true);
        paragraphFormat.setLineSpacing(240);
        paragraphFormat.setLineSpacingRule(0);
        paragraphFormat.setTextboxTightWrap(0);
        paragraphFormat.setBeforeLines(0);
        paragraphFormat.setAfterLines(0);
        // Replaces any list properties and borders that the style or earlier words left on this
        // format.
        paragraphFormat.setListProperties(ParagraphProperties.createDefault());
        paragraphFormat.setBorders(com.tf.writefilter.xmlmodel.w.SectionProperties.DEFAULT_BORDERS.copy());
    }

    /**
     * Starts a fresh format based on source, which may be null, and clears all pending state.
     */
    public void resetParagraphFormat(DocumentSection source) {
        paragraphFormat = new SectionProperties();
        paragraphFormat.setStyle(source);
        resetParagraphDefaults();

        // Popping before pushing keeps the stack depth unchanged, so the fresh format replaces the
        // current level instead of nesting. On an empty stack it simply becomes the only entry.
        if (!paragraphFormatStack.empty()) {
            paragraphFormatStack.pop();
        }
        paragraphFormatStack.push(paragraphFormat);

        lineSpacing = 0;
        lineSpacingRule = 1;
        sectionBreakType = 1;
        rtlMode = false;

        shading = null;
        frame = null;
        listProperties = null;
        borders = null;
        tabStops = null;
        boxed = false;
        listOverride = null;
        paragraphStyle = null;
    }

    /**
     * Folds each non-null pending piece into paragraphFormat and returns that same object, not a
     * copy. Callers that need a snapshot use copyParagraphFormat.
     */
    public SectionProperties collectParagraphFormat() {
        if (shading != null) {
            paragraphFormat.setShading(shading);
        }
        if (listProperties != null) {
            paragraphFormat.setListProperties(listProperties);
        }
        if (frame != null) {
            paragraphFormat.setFrame(frame);
        }
        if (borders != null) {
            paragraphFormat.setBorders(borders);
        }

        // Suppose the style has tabs at 720 and 1440 and only 720 was set here. Then one entry of
        // kind 7 is appended at 1440 with the style's leader; matching relies on
        // BorderEntryList.contains.
        if (paragraphStyle != null) {
            BorderEntryList styleTabStops = paragraphStyle.getProperties().getTabs();
            if (styleTabStops != null) {
                // The list is created even when no tab was set here, so that clearing entries can
                // be added. From then on tabStops is non-null for this level.
                if (tabStops == null) {
                    tabStops = new BorderEntryList();
                }
                // entries of the source that are not present here are added again with type 7
                for (int i = 0; i < styleTabStops.size(); i++) {
                    BorderEntry styleTab = styleTabStops.get(i);
                    if (!tabStops.contains(styleTab)) {
                        BorderEntry clearEntry = new BorderEntry();
                        clearEntry.setKind(7);
                        clearEntry.setPosition(styleTab.getPosition());
                        clearEntry.setLeader(styleTab.getLeader());
                        tabStops.add(clearEntry);
                    }
                }
            }
        }

        if (tabStops != null) {
            paragraphFormat.setTabs(tabStops);
        }

        return paragraphFormat;
    }

    public SectionProperties getParagraphFormat() {
        return paragraphFormat;
    }

    public void setParagraphFormat(SectionProperties section) {
        paragraphFormat = section;
    }

    /**
     * Collects the pending pieces before cloning, so the returned object includes them.
     */
    public SectionProperties copyParagraphFormat() {
        SectionProperties clonedSection = (SectionProperties)collectParagraphFormat().clone();
        return clonedSection;
    }

    /**
     * Text carries no formatting at this level and is ignored.
     */
    public void handleText(String text) {
    }

    /**
     * Handles parameterless control words by id, changing paragraphFormat or a piece created on
     * demand. Any id not listed returns false so another handler can take it.
     */
    public boolean handleControlWord(ControlWord controlWord) {
        switch (controlWord.getId()) {
        case 21:
            paragraphFormat.setAdjustRightIndent(true);
            return true;
        case 97:
            getShading().setPattern(110);
            return true;
        case 98:
            getShading().setPattern(111);
            return true;
        case 99:
            getShading().setPattern(112);
            return true;
        case 100:
            getShading().setPattern(104);
            return true;
        case 101:
            getShading().setPattern(105);
            return true;
        case 102:
            getShading().setPattern(106);
            return true;
        case 103:
            getShading().setPattern(103);
            return true;
        case 104:
            getShading().setPattern(101);
            return true;
        case 105:
            getShading().setPattern(102);
            return true;
        case 106:
            getShading().setPattern(109);
            return true;
        case 107:
            getShading().setPattern(107);
            return true;
        case 108:
            getShading().setPattern(108);
            return true;
        // Starts a boxed border. The border model is reset, the border destination is pointed at
        // its box-top border, and boxed is set so copyBordersToAll can later spread that border to
        // the other sides.
        case 124:
            getBorders().reset();
            borderDestination.setBorder(borders.getBoxTop());
            boxed = true;
            return true;
        case 126:
            borderDestination.setBorder(getBorders().getBottom());
            return true;
        case 127:
            borderDestination.setBorder(getBorders().getBar());
            return true;
        case 128:
            borderDestination.setBorder(getBorders().getBetween());
            return true;
        case 142:
            borderDestination.setBorder(getBorders().getLeft());
            return true;
        case 145:
            borderDestination.setBorder(getBorders().getRight());
            return true;
        case 148:
            borderDestination.setBorder(getBorders().getTop());
            return true;
        case 421:
            paragraphFormat.setFontAlignment(4);
            return true;
        case 422:
            paragraphFormat.setFontAlignment(1);
            return true;
        case 424:
            paragraphFormat.setFontAlignment(0);
            return true;
        case 426:
            paragraphFormat.setFontAlignment(2);
            return true;
        case 427:
            paragraphFormat.setFontAlignment(3);
            return true;
        case 492:
            paragraphFormat.setTextDirection(2);
            return true;
        case 493:
            paragraphFormat.setTextDirection(0);
            return true;
        case 494:
            paragraphFormat.setTextDirection(3);
            return true;
        case 495:
            paragraphFormat.setTextDirection(1);
            return true;
        case 496:
            paragraphFormat.setTextDirection(4);
            return true;
        // Without a parameter this word turns hyphen suppression off; the numbered form of id 571
        // below turns it on only for 0.
        case 571:
            paragraphFormat.setSuppressAutoHyphens(false);
            return true;
        case 588:
            paragraphFormat.setKeepLines(true);
            return true;
        case 589:
            paragraphFormat.setKeepNext(true);
            return true;
        // The list properties, created on demand, are handed to a nested destination that fills
        // them in.
        case 654:
            ListDestination listDest = new ListDestination(getReader(), getListProperties());
            getReader().pushDestination(listDest);
            return true;
        case 664:
            paragraphFormat.setBidi(false);
            return true;
        case 695:
            paragraphFormat.setKinsoku(false);
            return true;
        case 702:
            paragraphFormat.setSuppressLineNumbers(true);
            return true;
        case 706:
            paragraphFormat.setOverflowPunctuation(false);
            return true;
        case 709:
            paragraphFormat.setSnapToGrid(false);
            return true;
        case 714:
            paragraphFormat.setWidowControl(false);
            return true;
        case 715:
            getFrame().setWrap(1);
            return true;
        case 716:
            paragraphFormat.setWordWrap(false);
            return true;
        case 757:
            getFrame().setWrap(5);
            return true;
        case 759:
            paragraphFormat.setPageBreakBefore(true);
            return true;
        case 823:
            getFrame().setHorizontalAnchor(0);
            return true;
        case 824:
            getFrame().setHorizontalAnchor(1);
            return true;
        case 825:
            getFrame().setHorizontalAnchor(2);
            return true;
        // Does the same for list levels, but starts the destination through startDestination
        // instead of pushing it.
        case 843:
            ListLevelDestination listLevelDest = new ListLevelDestination(getReader(), getListProperties());
            getReader().startDestination(listLevelDest);
            return true;
        case 905:
            ListOverrideDestination listOverrideDest = new ListOverrideDestination(getReader(), getListProperties());
            getReader().pushDestination(listOverrideDest);
            return true;
        case 927:
            getFrame().setHorizontalAlignment(1);
            return true;
        case 928:
            getFrame().setHorizontalAlignment(3);
            return true;
        case 929:
            getFrame().setHorizontalAlignment(0);
            return true;
        case 930:
            getFrame().setHorizontalAlignment(4);
            return true;
        case 931:
            getFrame().setHorizontalAlignment(2);
            return true;
        case 933:
            getFrame().setVerticalAlignment(3);
            return true;
        case 934:
            getFrame().setVerticalAlignment(2);
            return true;
        case 935:
            getFrame().setVerticalAlignment(0);
            return true;
        case 936:
            getFrame().setVerticalAlignment(4);
            return true;
        case 937:
            getFrame().setVerticalAlignment(5);
            return true;
        case 938:
            getFrame().setVerticalAlignment(1);
            return true;
        case 948:
            getFrame().setVerticalAnchor(1);
            return true;
        case 949:
            getFrame().setVerticalAnchor(0);
            return true;
        case 950:
            getFrame().setVerticalAnchor(2);
            return true;
        case 953:
            paragraphFormat.setAlignment(1);
            return true;
        case 954:
            paragraphFormat.setAlignment(5);
            return true;
        case 955:
            paragraphFormat.setAlignment(3);
            return true;
        // rtlMode is set by case 1006, so this word and case 959 swap alignments 0 and 2.
        case 957:
            // left and right swap in right-to-left paragraphs
            if (rtlMode) {
                paragraphFormat.setAlignment(2);
            } else {
                paragraphFormat.setAlignment(0);
            }
            return true;
        case 959:
            if (rtlMode) {
                paragraphFormat.setAlignment(0);
            } else {
                paragraphFormat.setAlignment(2);
            }
            return true;
        case 960:
            paragraphFormat.setAlignment(9);
            return true;
        // Also turns on rtlMode, which later left and right alignment words consult.
        case 1006:
            paragraphFormat.setBidi(true);
            rtlMode = true;
            return true;
        // Leader and kind words only stage values in the static fields. Nothing is added until a
        // position word arrives in handleControlWordParam.
        case 1181:
            tabLeader = 1;
            return true;
        case 1183:
            tabLeader = 2;
            return true;
        case 1184:
            tabLeader = 4;
            return true;
        case 1185:
            tabLeader = 5;
            return true;
        case 1186:
            tabLeader = 3;
            return true;
        case 1187:
            paragraphFormat.setTopLinePunctuation(true);
            return true;
        case 1209:
            tabKind = 1;
            return true;
        case 1210:
            tabKind = 3;
            return true;
        case 1211:
            tabKind = 2;
            return true;
        case 1373:
            paragraphFormat.setWidowControl(true);
            return true;
        case 10021:
            tabKind = 6;
            return true;
        }

        return false;
    }

    /**
     * Handles control words that carry a number. Each listed id returns true even when its value
     * is out of range and ignored; unknown ids return false.
     */
    public boolean handleControlWordParam(ControlWord controlWord, int parameter) {
        switch (controlWord.getId()) {
        case 574:
            // Levels outside 0 to 8 are dropped. When an override is present, level 3, for
            // example, re-applies that override's level 3 properties.
            if (parameter >= 0 && parameter <= 8) {
                getListProperties().setLevel(parameter);
                if (listOverride != null) {
                    applyListLevel(parameter);
                }
            }
            return true;
        case 660:
            // Looks up the override for this list id. If one exists, its level 0 properties are
            // applied at once, and a later level word applies its own level on top.
            getListProperties().setListId(parameter);
            this.listOverride = getReader().getListOverride(parameter);
            if (listOverride != null) {
                applyListLevel(0);
            }
            return true;
        case 1118:
            // A rule of 0 keeps the sign convention of the spacing word: 360 gives rule 1, -360
            // gives spacing 360 with rule 2, and 0 becomes 240 with rule 1. Any nonzero rule
            // stores the spacing as it is, with rule 0.
            lineSpacingRule = parameter;
            if (lineSpacingRule == 0) {
                if (lineSpacing >= 0) {
                    if (lineSpacing == 0) {
                        lineSpacing = 240;
                    }
                    paragraphFormat.setLineSpacing(lineSpacing);
                    paragraphFormat.setLineSpacingRule(1);
                } else {
                    if (lineSpacing == 0) {
                        lineSpacing = 240;
                    }
                    paragraphFormat.setLineSpacing(Math.abs(lineSpacing));
                    paragraphFormat.setLineSpacingRule(2);
                }
            } else {
                if (lineSpacing == 0) {
                    lineSpacing = 240;
                }
                paragraphFormat.setLineSpacing(lineSpacing);
                paragraphFormat.setLineSpacingRule(0);
            }
            return true;
        // Forces kind 4 whatever kind word came before, defaults the leader to 0, adds the stop
        // and clears the staged fields. For example, 2880 with no leader word gives kind 4 at 2880
        // with leader 0.
        case 1157:
            tabPosition = parameter;
            tabKind = 4;
            if (tabLeader == -1)
                tabLeader = 0;
            addTabStop();
            resetTabStop();
            return true;
        case 1325:
            // An unset kind or leader defaults to 0, but one given earlier is kept. A stop at 1440
            // after the word that stages kind 1 therefore becomes kind 1 at 1440.
            tabPosition = parameter;
            if (tabKind == -1)
                tabKind = 0;
            if (tabLeader == -1)
                tabLeader = 0;
            addTabStop();
            resetTabStop();
            return true;
        case 1117:
            // The sign picks the rule and only the magnitude is stored: -360 gives spacing 360
            // with rule 2, and 360 gives rule 1. The signed value stays in lineSpacing for a later
            // rule word.
            lineSpacing = parameter;
            if (lineSpacing >= 0) {
                paragraphFormat.setLineSpacingRule(1);
            } else {
                paragraphFormat.setLineSpacingRule(2);
            }
            paragraphFormat.setLineSpacing(Math.abs(lineSpacing));
            return true;
        case 1089:
            // Uses integer division: 2500 becomes pattern 25 and 150 becomes 1.
            getShading().setPattern(parameter / 100);
            return true;
        case 177:
            // The color index is looked up in the reader's color table before being wrapped.
            getShading().setForeground(new BorderReference(getReader().getColor(parameter)));
            return true;
        case 172:
            getShading().setBackground(new BorderReference(getReader().getColor(parameter)));
            return true;
        case 403:
            // Zero or negative gives 0, 1 gives 1, and anything larger gives 2.
            if (parameter <= 0) {
                getFrame().setDropCap(0);
            } else if (parameter == 1) {
                getFrame().setDropCap(1);
            } else {
                getFrame().setDropCap(2);
            }
            return true;
        case 14:
            getFrame().setWidth(parameter);
            return true;
        case 402:
            int dropCapLines = parameter;
            // Only 1 to 10 lines are accepted; any other value leaves the frame unchanged.
            if (dropCapLines >= 1 && dropCapLines <= 10) {
                getFrame().setDropCapLines(dropCapLines);
            }
            return true;
        case 11:
            // A positive height uses rule 1, a negative one stores its magnitude with rule 0, and
            // 0 changes nothing.
            if (parameter > 0) {
                getFrame().setHeight(parameter);
                getFrame().setHeightRule(1);
            } else if (parameter < 0) {
                getFrame().setHeight(Math.abs(parameter));
                getFrame().setHeightRule(0);
            }
            return true;
        case 12:
            if (parameter == 0) {
                getFrame().setAnchorLock(false);
            } else {
                getFrame().setAnchorLock(true);
            }
            return true;
        case 289:
            getFrame().setHorizontalSpace(parameter);
            return true;
        case 290:
            getFrame().setVerticalSpace(parameter);
            return true;
        case 925:
            // The value is stored one higher, so 0 becomes 1; cases 926 and 932 do the same but
            // log negative values and ignore them.
            getFrame().setY(parameter + 1);
            return true;
        case 924:
            getFrame().setX(parameter + 1);
            return true;
        case 405:
            getFrame().setHorizontalSpace(parameter);
            getFrame().setVerticalSpace(parameter);
            return true;
        case 926:
            if (parameter >= 0) {
                getFrame().setX(parameter + 1);
            } else {
                DebugLog.log("\\posxN control word don't have negative value");
            }
            return true;
        case 932:
            if (parameter >= 0) {
                getFrame().setY(parameter + 1);
            } else {
                DebugLog.log("\\posyN control word don't have negative value");
            }
            return true;
        case 621:
            // The indent and spacing setters take a second argument of 0 or 1 depending on which
            // word gave the value; 621 and 634 behave identically.
            paragraphFormat.setLeftIndent(parameter, 0);
            return true;
        case 634:
            paragraphFormat.setLeftIndent(parameter, 0);
            return true;
        case 273:
            paragraphFormat.setLeftIndent(parameter, 1);
            return true;
        case 274:
            paragraphFormat.setRightIndent(parameter, 1);
            return true;
        case 455:
            paragraphFormat.setFirstLineIndent(parameter, 0);
            return true;
        case 272:
            paragraphFormat.setFirstLineIndent(parameter, 1);
            return true;
        case 1011:
            paragraphFormat.setSpaceAfter(parameter, 0);
            return true;
        case 1038:
            paragraphFormat.setSpaceBefore(parameter, 0);
            return true;
        case 571:
            if (parameter == 0) {
                paragraphFormat.setSuppressAutoHyphens(true);
            } else {
                paragraphFormat.setSuppressAutoHyphens(false);
            }
            return true;
        case 756:
            paragraphFormat.setOutlineLevel(parameter);
            return true;
        case 1012:
            if (parameter == 0) {
                paragraphFormat.setSpaceAfterAuto(false);
            } else {
                paragraphFormat.setSpaceAfterAuto(true);
            }
            return true;
        case 1040:
            if (parameter == 0) {
                paragraphFormat.setSpaceBeforeAuto(false);
            } else {
                paragraphFormat.setSpaceBeforeAuto(true);
            }
            return true;
        case 988:
            paragraphFormat.setRightIndent(parameter, 0);
            return true;
        case 989:
            paragraphFormat.setRightIndent(parameter, 0);
            return true;
        case 74:
            if (parameter == 0) {
                paragraphFormat.setAutoSpaceAlpha(false);
            } else {
                paragraphFormat.setAutoSpaceAlpha(true);
            }
            return true;
        case 75:
            if (parameter == 0) {
                paragraphFormat.setAutoSpaceNumeric(false);
            } else {
                paragraphFormat.setAutoSpaceNumeric(true);
            }
            return true;
        case 956:
            // Values below 10 give alignment 8, values from 10 to 19 give 4, and 20 or more give
            // 7; for example, 15 gives 4.
            if (parameter < 10) {
                paragraphFormat.setAlignment(8);
            } else if (parameter < 20) {
                paragraphFormat.setAlignment(4);
            } else {
                paragraphFormat.setAlignment(7);
            }
            return true;
        case 13:
            if (parameter == 0) {
                paragraphFormat.setSuppressOverlap(false);
            } else {
                paragraphFormat.setSuppressOverlap(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Created on first use with wrap 2, horizontal anchor 0 and vertical anchor 1, so later frame
     * words build on those values.
     */
    private CharacterProperties getFrame() {
        if (frame == null) {
            frame = new CharacterProperties();
            frame.setWrap(2);
            frame.setHorizontalAnchor(0);
            frame.setVerticalAnchor(1);
        }
        return frame;
    }

    /**
     * Created on first use with list id 0 and level 0.
     */
    private ParagraphProperties getListProperties() {
        if (listProperties == null) {
            listProperties = new ParagraphProperties();
            listProperties.setListId(0);
            listProperties.setLevel(0);
        }
        return listProperties;
    }

    /**
     * Returns the pending list properties without creating them, so the result may be null.
     */
    public ParagraphProperties peekListProperties() {
        return listProperties;
    }

    /**
     * The new model is reset before use, so its borders start from their reset state.
     */
    private ShadingModel getBorders() {
        if (borders == null) {
            borders = new ShadingModel();
            borders.reset();
        }
        return borders;
    }


    private ColumnProperties getShading() {
        if (shading == null) {
            shading = new ColumnProperties();
        }
        return shading;
    }

    /**
     * Marks each field with -1 so the position words can tell whether a kind or leader was given.
     */
    private void resetTabStop() {
        tabPosition = -1;
        tabKind = -1;
        tabLeader = -1;
    }

    /**
     * Appends the staged stop; only the position words call this, after filling the fields.
     */
    private void addTabStop() {
        if (tabStops == null) {
            tabStops = new BorderEntryList();
        }
        BorderEntry tab = new BorderEntry();
        tab.setKind(tabKind);
        tab.setPosition(tabPosition);
        tab.setLeader(tabLeader);
        tabStops.add(tab);
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
    }

    /**
     * Enters a nested text level. The collected format is cloned and pushed, the tab stops are
     * cloned or a null is recorded, and the pending pieces are rebound to those held by the copy.
     */
    public void onBeginText() {
        paragraphFormat = copyParagraphFormat();
        paragraphFormatStack.push(paragraphFormat);
        if (tabStops == null) {
            tabStopsStack.push(null);
        } else {
            tabStops = (BorderEntryList)tabStops.clone();
            tabStopsStack.push(tabStops);
        }
        shading = paragraphFormat.getShading();
        frame = paragraphFormat.getFrame();
        listProperties = paragraphFormat.getListProperties();
        borders = paragraphFormat.getBorders();
    }

    /**
     * Leaves a text level by popping the top format and making the one below current, or a blank
     * SectionProperties if none is left. tabStopsStack is popped without a check, so each call
     * needs an earlier onBeginText.
     */
    public void onEndText() {
        if (!paragraphFormatStack.empty()) {
            paragraphFormatStack.pop();
        }
        if (!paragraphFormatStack.empty()) {
            paragraphFormat = (SectionProperties)paragraphFormatStack.peek();
        } else {
            paragraphFormat = new SectionProperties();
        }

        tabStops = (BorderEntryList)tabStopsStack.pop();
        shading = paragraphFormat.getShading();
        frame = paragraphFormat.getFrame();
        listProperties = paragraphFormat.getListProperties();
        borders = paragraphFormat.getBorders();
    }

    public boolean isBoxed() {
        return boxed;
    }

    /**
     * Copies color, width, style, shadow, frame and space from the box-top border to the box-left,
     * box-bottom and box-right borders. borders must already exist, as it does after case 124.
     */
    public void copyBordersToAll() {
        BorderModel boxTop = borders.getBoxTop();
        BorderModel boxLeft = borders.getBoxLeft();
        BorderModel boxBottom = borders.getBoxBottom();
        BorderModel boxRight = borders.getBoxRight();

        int borderColor = boxTop.getColor();
        double borderWidth = boxTop.getWidth();
        int borderStyle = boxTop.getStyle();
        boolean markOnFlag = boxTop.isShadow();
        boolean revFlag = boxTop.isFrame();
        int textFlow = boxTop.getSpace();

        boxLeft.setColor(borderColor);
        boxLeft.setWidth(borderWidth);
        boxLeft.setStyle(borderStyle);
        boxLeft.setShadow(markOnFlag);
        boxLeft.setFrame(revFlag);
        boxLeft.setSpace(textFlow);

        boxBottom.setColor(borderColor);
        boxBottom.setWidth(borderWidth);
        boxBottom.setStyle(borderStyle);
        boxBottom.setShadow(markOnFlag);
        boxBottom.setFrame(revFlag);
        boxBottom.setSpace(textFlow);

        boxRight.setColor(borderColor);
        boxRight.setWidth(borderWidth);
        boxRight.setStyle(borderStyle);
        boxRight.setShadow(markOnFlag);
        boxRight.setFrame(revFlag);
        boxRight.setSpace(textFlow);
    }

    /**
     * An override entry for the level wins, but if that entry has no format for the level, nothing
     * is applied. Only without an entry does the code fall back to the referenced list in the
     * document's list table, which must also define the level.
     */
    private void applyListLevel(int level) {
        ListLevelEntry levelOverride = listOverride.getLevelOverride(level);
        if (levelOverride != null) {
            if (levelOverride.getFormat(level) != null) {
                paragraphFormat.applyListLevelProperties(levelOverride.getFormat(level).getProperties());
            }
        } else if (listOverride.getListId() != null) {
            ListEntry refList = getReader().getDocument().getListTable().getList(listOverride.getListId().intValue());
            if (refList != null && refList.getLevel(level) != null) {
                paragraphFormat.applyListLevelProperties(refList.getLevel(level).getProperties());
            }
        }
    }

    public DocumentSection getParagraphStyle() {
        return paragraphStyle;
    }

    /**
     * paragraphStyle must be non-null. Its style and id go on the format and the defaults are
     * applied again, while pending pieces are kept.
     */
    public void setParagraphStyle(DocumentSection paragraphStyle) {
        this.paragraphStyle = paragraphStyle;
        paragraphFormat.setStyle(paragraphStyle);
        paragraphFormat.setStyleId(paragraphStyle.getStyleId());
        resetParagraphDefaults();
    }
}
