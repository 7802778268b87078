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

    private Stack sectionStack = new Stack();

    private SectionProperties currentSection = null;

    private ColumnProperties columnProperties = null;

    private CharacterProperties characterProperties = null;

    private ParagraphProperties paragraphProperties = null;

    private ShadingModel shapeProperties = null;

    private BorderEntryList borderEntries = null;


    private Stack groupStack = new Stack();

    private static int listId;

    private static int listLevelType;

    private static int listAlignment;

    private int lineSpacing = 0;

    private int lineSpacingRule = 1;
    private int sectionBreakType = 1;

    private boolean rtlMode = false;

    private BorderDestination textOutput = null;

    private boolean paragraphEnded = false;

    private ListTableEntry listEntry = null;

    private DocumentSection sectionSource = null;

    public DocumentDestination(RTFReader reader) {
        this(reader, new BorderDestination(reader));
    }

    public DocumentDestination(RTFReader reader, BorderDestination textOutput) {
        super(reader);

        this.textOutput = textOutput;

        BaseStyle normal = getReader().getStyle(0);

        if (normal != null && normal instanceof DocumentSection) {
            startSection((DocumentSection)normal);
        } else {
            startSection((DocumentSection)null);
        }
        resetListState();
    }

    public void resetSectionDefaults() {
        currentSection.setAlignment(0);
        currentSection.setKeepNext(false);
        currentSection.setWidowControl(false);
        currentSection.setKeepLines(false);
        currentSection.setPageBreakBefore(false);
        currentSection.setSuppressLineNumbers(false);
        currentSection.setKinsoku(true);
        currentSection.setWordWrap(true);
        currentSection.setOverflowPunctuation(true);
        currentSection.setTopLinePunctuation(false);
        currentSection.setAutoSpaceAlpha(false);
        currentSection.setAutoSpaceNumeric(false);
        currentSection.setFontAlignment(4);
        currentSection.setAlignment(0);
        currentSection.setOutlineLevel(9);
        currentSection.setBidi(false);
        currentSection.setAdjustRightIndent(false);
        currentSection.setSpaceBefore(0, 0);
        currentSection.setSpaceAfter(0, 0);
        currentSection.setSpaceBeforeAuto(false);
        currentSection.setSpaceAfterAuto(false);
        currentSection.setSnapToGrid(true);
        currentSection.setLineSpacing(240);
        currentSection.setLineSpacingRule(0);
        currentSection.setTextboxTightWrap(0);
        currentSection.setBeforeLines(0);
        currentSection.setAfterLines(0);
        currentSection.setListProperties(ParagraphProperties.createDefault());
        currentSection.setBorders(com.tf.writefilter.xmlmodel.w.SectionProperties.DEFAULT_BORDERS.copy());
    }

    public void startSection(DocumentSection source) {
        currentSection = new SectionProperties();
        currentSection.setStyle(source);
        resetSectionDefaults();

        if (!sectionStack.empty()) {
            sectionStack.pop();
        }
        sectionStack.push(currentSection);

        lineSpacing = 0;
        lineSpacingRule = 1;
        sectionBreakType = 1;
        rtlMode = false;

        columnProperties = null;
        characterProperties = null;
        paragraphProperties = null;
        shapeProperties = null;
        borderEntries = null;
        paragraphEnded = false;
        listEntry = null;
        sectionSource = null;
    }

    public SectionProperties collectSection() {
        if (columnProperties != null) {
            currentSection.setShading(columnProperties);
        }
        if (paragraphProperties != null) {
            currentSection.setListProperties(paragraphProperties);
        }
        if (characterProperties != null) {
            currentSection.setFrame(characterProperties);
        }
        if (shapeProperties != null) {
            currentSection.setBorders(shapeProperties);
        }

        if (sectionSource != null) {
            BorderEntryList srcBorders = sectionSource.getProperties().getTabs();
            if (srcBorders != null) {
                if (borderEntries == null) {
                    borderEntries = new BorderEntryList();
                }
                // entries of the source that are not present here are added again with type 7
                for (int i = 0; i < srcBorders.size(); i++) {
                    BorderEntry debrd = srcBorders.get(i);
                    if (!borderEntries.contains(debrd)) {
                        BorderEntry clearEntry = new BorderEntry();
                        clearEntry.setKind(7);
                        clearEntry.setPosition(debrd.getPosition());
                        clearEntry.setLeader(debrd.getLeader());
                        borderEntries.add(clearEntry);
                    }
                }
            }
        }

        if (borderEntries != null) {
            currentSection.setTabs(borderEntries);
        }

        return currentSection;
    }

    public SectionProperties getCurrentSection() {
        return currentSection;
    }

    public void setCurrentSection(SectionProperties section) {
        currentSection = section;
    }

    public SectionProperties copyCurrentSection() {
        SectionProperties clonedSection = (SectionProperties)collectSection().clone();
        return clonedSection;
    }

    public void handleText(String text) {
    }

    public boolean handleControlWord(ControlWord controlWord) {
        switch (controlWord.getId()) {
        case 21:
            currentSection.setAdjustRightIndent(true);
            return true;
        case 97:
            getColumnProperties().setPattern(110);
            return true;
        case 98:
            getColumnProperties().setPattern(111);
            return true;
        case 99:
            getColumnProperties().setPattern(112);
            return true;
        case 100:
            getColumnProperties().setPattern(104);
            return true;
        case 101:
            getColumnProperties().setPattern(105);
            return true;
        case 102:
            getColumnProperties().setPattern(106);
            return true;
        case 103:
            getColumnProperties().setPattern(103);
            return true;
        case 104:
            getColumnProperties().setPattern(101);
            return true;
        case 105:
            getColumnProperties().setPattern(102);
            return true;
        case 106:
            getColumnProperties().setPattern(109);
            return true;
        case 107:
            getColumnProperties().setPattern(107);
            return true;
        case 108:
            getColumnProperties().setPattern(108);
            return true;
        case 124:
            getShapeProperties().reset();
            textOutput.setBorder(shapeProperties.getBoxTop());
            paragraphEnded = true;
            return true;
        case 126:
            textOutput.setBorder(getShapeProperties().getBottom());
            return true;
        case 127:
            textOutput.setBorder(getShapeProperties().getBar());
            return true;
        case 128:
            textOutput.setBorder(getShapeProperties().getBetween());
            return true;
        case 142:
            textOutput.setBorder(getShapeProperties().getLeft());
            return true;
        case 145:
            textOutput.setBorder(getShapeProperties().getRight());
            return true;
        case 148:
            textOutput.setBorder(getShapeProperties().getTop());
            return true;
        case 421:
            currentSection.setFontAlignment(4);
            return true;
        case 422:
            currentSection.setFontAlignment(1);
            return true;
        case 424:
            currentSection.setFontAlignment(0);
            return true;
        case 426:
            currentSection.setFontAlignment(2);
            return true;
        case 427:
            currentSection.setFontAlignment(3);
            return true;
        case 492:
            currentSection.setTextDirection(2);
            return true;
        case 493:
            currentSection.setTextDirection(0);
            return true;
        case 494:
            currentSection.setTextDirection(3);
            return true;
        case 495:
            currentSection.setTextDirection(1);
            return true;
        case 496:
            currentSection.setTextDirection(4);
            return true;
        case 571:
            currentSection.setSuppressAutoHyphens(false);
            return true;
        case 588:
            currentSection.setKeepLines(true);
            return true;
        case 589:
            currentSection.setKeepNext(true);
            return true;
        case 654:
            ListDestination listDest = new ListDestination(getReader(), getParagraphProperties());
            getReader().pushDestination(listDest);
            return true;
        case 664:
            currentSection.setBidi(false);
            return true;
        case 695:
            currentSection.setKinsoku(false);
            return true;
        case 702:
            currentSection.setSuppressLineNumbers(true);
            return true;
        case 706:
            currentSection.setOverflowPunctuation(false);
            return true;
        case 709:
            currentSection.setSnapToGrid(false);
            return true;
        case 714:
            currentSection.setWidowControl(false);
            return true;
        case 715:
            getCharacterProperties().setWrap(1);
            return true;
        case 716:
            currentSection.setWordWrap(false);
            return true;
        case 757:
            getCharacterProperties().setWrap(5);
            return true;
        case 759:
            currentSection.setPageBreakBefore(true);
            return true;
        case 823:
            getCharacterProperties().setHorizontalAnchor(0);
            return true;
        case 824:
            getCharacterProperties().setHorizontalAnchor(1);
            return true;
        case 825:
            getCharacterProperties().setHorizontalAnchor(2);
            return true;
        case 843:
            ListLevelDestination listLevelDest = new ListLevelDestination(getReader(), getParagraphProperties());
            getReader().startDestination(listLevelDest);
            return true;
        case 905:
            ListOverrideDestination listOverrideDest = new ListOverrideDestination(getReader(), getParagraphProperties());
            getReader().pushDestination(listOverrideDest);
            return true;
        case 927:
            getCharacterProperties().setHorizontalAlignment(1);
            return true;
        case 928:
            getCharacterProperties().setHorizontalAlignment(3);
            return true;
        case 929:
            getCharacterProperties().setHorizontalAlignment(0);
            return true;
        case 930:
            getCharacterProperties().setHorizontalAlignment(4);
            return true;
        case 931:
            getCharacterProperties().setHorizontalAlignment(2);
            return true;
        case 933:
            getCharacterProperties().setVerticalAlignment(3);
            return true;
        case 934:
            getCharacterProperties().setVerticalAlignment(2);
            return true;
        case 935:
            getCharacterProperties().setVerticalAlignment(0);
            return true;
        case 936:
            getCharacterProperties().setVerticalAlignment(4);
            return true;
        case 937:
            getCharacterProperties().setVerticalAlignment(5);
            return true;
        case 938:
            getCharacterProperties().setVerticalAlignment(1);
            return true;
        case 948:
            getCharacterProperties().setVerticalAnchor(1);
            return true;
        case 949:
            getCharacterProperties().setVerticalAnchor(0);
            return true;
        case 950:
            getCharacterProperties().setVerticalAnchor(2);
            return true;
        case 953:
            currentSection.setAlignment(1);
            return true;
        case 954:
            currentSection.setAlignment(5);
            return true;
        case 955:
            currentSection.setAlignment(3);
            return true;
        case 957:
            // left and right swap in right-to-left paragraphs
            if (rtlMode) {
                currentSection.setAlignment(2);
            } else {
                currentSection.setAlignment(0);
            }
            return true;
        case 959:
            if (rtlMode) {
                currentSection.setAlignment(0);
            } else {
                currentSection.setAlignment(2);
            }
            return true;
        case 960:
            currentSection.setAlignment(9);
            return true;
        case 1006:
            currentSection.setBidi(true);
            rtlMode = true;
            return true;
        case 1181:
            listAlignment = 1;
            return true;
        case 1183:
            listAlignment = 2;
            return true;
        case 1184:
            listAlignment = 4;
            return true;
        case 1185:
            listAlignment = 5;
            return true;
        case 1186:
            listAlignment = 3;
            return true;
        case 1187:
            currentSection.setTopLinePunctuation(true);
            return true;
        case 1209:
            listLevelType = 1;
            return true;
        case 1210:
            listLevelType = 3;
            return true;
        case 1211:
            listLevelType = 2;
            return true;
        case 1373:
            currentSection.setWidowControl(true);
            return true;
        case 10021:
            listLevelType = 6;
            return true;
        }

        return false;
    }

    public boolean handleControlWordParam(ControlWord controlWord, int parameter) {
        switch (controlWord.getId()) {
        case 574:
            if (parameter >= 0 && parameter <= 8) {
                getParagraphProperties().setLevel(parameter);
                if (listEntry != null) {
                    applyListStyle(parameter);
                }
            }
            return true;
        case 660:
            getParagraphProperties().setListId(parameter);
            this.listEntry = getReader().getListOverride(parameter);
            if (listEntry != null) {
                applyListStyle(0);
            }
            return true;
        case 1118:
            lineSpacingRule = parameter;
            if (lineSpacingRule == 0) {
                if (lineSpacing >= 0) {
                    if (lineSpacing == 0) {
                        lineSpacing = 240;
                    }
                    currentSection.setLineSpacing(lineSpacing);
                    currentSection.setLineSpacingRule(1);
                } else {
                    if (lineSpacing == 0) {
                        lineSpacing = 240;
                    }
                    currentSection.setLineSpacing(Math.abs(lineSpacing));
                    currentSection.setLineSpacingRule(2);
                }
            } else {
                if (lineSpacing == 0) {
                    lineSpacing = 240;
                }
                currentSection.setLineSpacing(lineSpacing);
                currentSection.setLineSpacingRule(0);
            }
            return true;
        case 1157:
            listId = parameter;
            listLevelType = 4;
            if (listAlignment == -1)
                listAlignment = 0;
            pushListLevel();
            resetListState();
            return true;
        case 1325:
            listId = parameter;
            if (listLevelType == -1)
                listLevelType = 0;
            if (listAlignment == -1)
                listAlignment = 0;
            pushListLevel();
            resetListState();
            return true;
        case 1117:
            lineSpacing = parameter;
            if (lineSpacing >= 0) {
                currentSection.setLineSpacingRule(1);
            } else {
                currentSection.setLineSpacingRule(2);
            }
            currentSection.setLineSpacing(Math.abs(lineSpacing));
            return true;
        case 1089:
            getColumnProperties().setPattern(parameter / 100);
            return true;
        case 177:
            getColumnProperties().setForeground(new BorderReference(getReader().getColor(parameter)));
            return true;
        case 172:
            getColumnProperties().setBackground(new BorderReference(getReader().getColor(parameter)));
            return true;
        case 403:
            if (parameter <= 0) {
                getCharacterProperties().setDropCap(0);
            } else if (parameter == 1) {
                getCharacterProperties().setDropCap(1);
            } else {
                getCharacterProperties().setDropCap(2);
            }
            return true;
        case 14:
            getCharacterProperties().setWidth(parameter);
            return true;
        case 402:
            int fontSize = parameter;
            if (fontSize >= 1 && fontSize <= 10) {
                getCharacterProperties().setDropCapLines(fontSize);
            }
            return true;
        case 11:
            if (parameter > 0) {
                getCharacterProperties().setHeight(parameter);
                getCharacterProperties().setHeightRule(1);
            } else if (parameter < 0) {
                getCharacterProperties().setHeight(Math.abs(parameter));
                getCharacterProperties().setHeightRule(0);
            }
            return true;
        case 12:
            if (parameter == 0) {
                getCharacterProperties().setAnchorLock(false);
            } else {
                getCharacterProperties().setAnchorLock(true);
            }
            return true;
        case 289:
            getCharacterProperties().setHorizontalSpace(parameter);
            return true;
        case 290:
            getCharacterProperties().setVerticalSpace(parameter);
            return true;
        case 925:
            getCharacterProperties().setY(parameter + 1);
            return true;
        case 924:
            getCharacterProperties().setX(parameter + 1);
            return true;
        case 405:
            getCharacterProperties().setHorizontalSpace(parameter);
            getCharacterProperties().setVerticalSpace(parameter);
            return true;
        case 926:
            if (parameter >= 0) {
                getCharacterProperties().setX(parameter + 1);
            } else {
                DebugLog.log("\\posxN control word don't have negative value");
            }
            return true;
        case 932:
            if (parameter >= 0) {
                getCharacterProperties().setY(parameter + 1);
            } else {
                DebugLog.log("\\posyN control word don't have negative value");
            }
            return true;
        case 621:
            currentSection.setLeftIndent(parameter, 0);
            return true;
        case 634:
            currentSection.setLeftIndent(parameter, 0);
            return true;
        case 273:
            currentSection.setLeftIndent(parameter, 1);
            return true;
        case 274:
            currentSection.setRightIndent(parameter, 1);
            return true;
        case 455:
            currentSection.setFirstLineIndent(parameter, 0);
            return true;
        case 272:
            currentSection.setFirstLineIndent(parameter, 1);
            return true;
        case 1011:
            currentSection.setSpaceAfter(parameter, 0);
            return true;
        case 1038:
            currentSection.setSpaceBefore(parameter, 0);
            return true;
        case 571:
            if (parameter == 0) {
                currentSection.setSuppressAutoHyphens(true);
            } else {
                currentSection.setSuppressAutoHyphens(false);
            }
            return true;
        case 756:
            currentSection.setOutlineLevel(parameter);
            return true;
        case 1012:
            if (parameter == 0) {
                currentSection.setSpaceAfterAuto(false);
            } else {
                currentSection.setSpaceAfterAuto(true);
            }
            return true;
        case 1040:
            if (parameter == 0) {
                currentSection.setSpaceBeforeAuto(false);
            } else {
                currentSection.setSpaceBeforeAuto(true);
            }
            return true;
        case 988:
            currentSection.setRightIndent(parameter, 0);
            return true;
        case 989:
            currentSection.setRightIndent(parameter, 0);
            return true;
        case 74:
            if (parameter == 0) {
                currentSection.setAutoSpaceAlpha(false);
            } else {
                currentSection.setAutoSpaceAlpha(true);
            }
            return true;
        case 75:
            if (parameter == 0) {
                currentSection.setAutoSpaceNumeric(false);
            } else {
                currentSection.setAutoSpaceNumeric(true);
            }
            return true;
        case 956:
            if (parameter < 10) {
                currentSection.setAlignment(8);
            } else if (parameter < 20) {
                currentSection.setAlignment(4);
            } else {
                currentSection.setAlignment(7);
            }
            return true;
        case 13:
            if (parameter == 0) {
                currentSection.setSuppressOverlap(false);
            } else {
                currentSection.setSuppressOverlap(true);
            }
            return true;
        }
        return false;
    }

    private CharacterProperties getCharacterProperties() {
        if (characterProperties == null) {
            characterProperties = new CharacterProperties();
            characterProperties.setWrap(2);
            characterProperties.setHorizontalAnchor(0);
            characterProperties.setVerticalAnchor(1);
        }
        return characterProperties;
    }

    private ParagraphProperties getParagraphProperties() {
        if (paragraphProperties == null) {
            paragraphProperties = new ParagraphProperties();
            paragraphProperties.setListId(0);
            paragraphProperties.setLevel(0);
        }
        return paragraphProperties;
    }

    public ParagraphProperties getParagraphFormat() {
        return paragraphProperties;
    }

    private ShadingModel getShapeProperties() {
        if (shapeProperties == null) {
            shapeProperties = new ShadingModel();
            shapeProperties.reset();
        }
        return shapeProperties;
    }


    private ColumnProperties getColumnProperties() {
        if (columnProperties == null) {
            columnProperties = new ColumnProperties();
        }
        return columnProperties;
    }

    private void resetListState() {
        listId = -1;
        listLevelType = -1;
        listAlignment = -1;
    }

    private void pushListLevel() {
        if (borderEntries == null) {
            borderEntries = new BorderEntryList();
        }
        BorderEntry border = new BorderEntry();
        border.setKind(listLevelType);
        border.setPosition(listId);
        border.setLeader(listAlignment);
        borderEntries.add(border);
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
    }

    public void onBeginText() {
        currentSection = copyCurrentSection();
        sectionStack.push(currentSection);
        if (borderEntries == null) {
            groupStack.push(null);
        } else {
            borderEntries = (BorderEntryList)borderEntries.clone();
            groupStack.push(borderEntries);
        }
        columnProperties = currentSection.getShading();
        characterProperties = currentSection.getFrame();
        paragraphProperties = currentSection.getListProperties();
        shapeProperties = currentSection.getBorders();
    }

    public void onEndText() {
        if (!sectionStack.empty()) {
            sectionStack.pop();
        }
        if (!sectionStack.empty()) {
            currentSection = (SectionProperties)sectionStack.peek();
        } else {
            currentSection = new SectionProperties();
        }

        borderEntries = (BorderEntryList)groupStack.pop();
        columnProperties = currentSection.getShading();
        characterProperties = currentSection.getFrame();
        paragraphProperties = currentSection.getListProperties();
        shapeProperties = currentSection.getBorders();
    }

    public boolean isParagraphEnded() {
        return paragraphEnded;
    }

    public void copyBordersToAll() {
        BorderModel srcBorder = shapeProperties.getBoxTop();
        BorderModel dupBorder = shapeProperties.getBoxLeft();
        BorderModel trackBorder = shapeProperties.getBoxBottom();
        BorderModel revBorder = shapeProperties.getBoxRight();

        int borderColor = srcBorder.getColor();
        double borderWidth = srcBorder.getWidth();
        int borderStyle = srcBorder.getStyle();
        boolean markOnFlag = srcBorder.isShadow();
        boolean revFlag = srcBorder.isFrame();
        int textFlow = srcBorder.getSpace();

        dupBorder.setColor(borderColor);
        dupBorder.setWidth(borderWidth);
        dupBorder.setStyle(borderStyle);
        dupBorder.setShadow(markOnFlag);
        dupBorder.setFrame(revFlag);
        dupBorder.setSpace(textFlow);

        trackBorder.setColor(borderColor);
        trackBorder.setWidth(borderWidth);
        trackBorder.setStyle(borderStyle);
        trackBorder.setShadow(markOnFlag);
        trackBorder.setFrame(revFlag);
        trackBorder.setSpace(textFlow);

        revBorder.setColor(borderColor);
        revBorder.setWidth(borderWidth);
        revBorder.setStyle(borderStyle);
        revBorder.setShadow(markOnFlag);
        revBorder.setFrame(revFlag);
        revBorder.setSpace(textFlow);
    }

    private void applyListStyle(int level) {
        ListLevelEntry listLevel = listEntry.getLevelOverride(level);
        if (listLevel != null) {
            if (listLevel.getFormat(level) != null) {
                currentSection.applyListLevelProperties(listLevel.getFormat(level).getProperties());
            }
        } else if (listEntry.getListId() != null) {
            ListEntry refList = getReader().getDocument().getListTable().getList(listEntry.getListId().intValue());
            if (refList != null && refList.getLevel(level) != null) {
                currentSection.applyListLevelProperties(refList.getLevel(level).getProperties());
            }
        }
    }

    public DocumentSection getSectionSource() {
        return sectionSource;
    }

    public void setSectionSource(DocumentSection sectionSource) {
        this.sectionSource = sectionSource;
        currentSection.setStyle(sectionSource);
        currentSection.setStyleId(sectionSource.getStyleId());
        resetSectionDefaults();
    }
}
