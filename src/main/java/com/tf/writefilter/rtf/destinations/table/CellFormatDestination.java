/*
 * Collects row-level formatting from RTF control words into a lazily created RowProperties,
 * separate width-before and width-after objects, and a list of cell boundaries. Both handlers
 * return true for ids they consume and false otherwise, so unrecognised words can be handled
 * elsewhere. The raw half gap, left offset and cell spacing are kept as ints so getTotalWidth and
 * widthWithOffset can compute positions. flushProps attaches the width objects to the row
 * properties, and reset clears all state for the next row.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.w.RowProperties;
import com.tf.writefilter.xmlmodel.w.ValueList;
import com.tf.writefilter.xmlmodel.w.WidthAfter;
import com.tf.writefilter.xmlmodel.w.WidthBefore;

public class CellFormatDestination
    extends Destination
{
    /**
     * getRowProperties creates this on first use, while peekRowProperties returns it without
     * creating it. A null from peek means no row-level word was seen since the last reset.
     */
    private RowProperties rowProperties;
    private WidthBefore widthBefore;
    private WidthAfter widthAfter;
    private ValueList cellBoundaries;
    private int halfGap;
    private int leftOffset;
    private int cellSpacing;
    /**
     * This is only current right after computeTotalWidth runs, and getTotalWidth calls it on every
     * read.
     */
    private int totalWidth;
    private int widthBeforeValue;

    /**
     * Creates a new CellFormatDestination.
     */
    public CellFormatDestination(RTFReader reader)
    {
        super(reader);

        rowProperties = null;
        widthBefore = null;
        widthAfter = null;

        cellBoundaries = new ValueList();
        halfGap = 0;
        leftOffset = 0;
        cellSpacing = 0;
        totalWidth = 0;
        widthBeforeValue = 0;
    }

    /**
     * Mirrors the constructor so one instance can be reused row after row. A new ValueList
     * replaces the old one rather than clearing it, so a list already returned by
     * getCellBoundaries keeps its contents.
     */
    public void reset()
    {
        rowProperties = null;
        widthBefore = null;
        widthAfter = null;

        cellBoundaries = new ValueList();
        halfGap = 0;
        leftOffset = 0;
        cellSpacing = 0;
        totalWidth = 0;
        widthBeforeValue = 0;

    }

    public boolean handleControlWord(ControlWord word)
    {
        switch(word.getId())
        {
            case 1240:
                this.getRowProperties().setHeader(true);
                break;

            case 1241:
                this.getRowProperties().setCantSplit(true);
                break;

            default:
                return false;
        }

        return true;
    }

    public boolean handleControlWordParam(ControlWord word, int param)
    {
        switch(word.getId())
        {
            // Any parameter outside 0 to 3 falls back to type 0. The type word has to come before
            // the matching width word, because case 1267 reads the type to decide on unit
            // conversion.
            case 1236:
                int widthType = 0;
                if (param == 0) widthType = 0;
                else if (param == 1) widthType = 1;
                else if (param == 2) widthType = 2;
                else if (param == 3) widthType = 3;
                else widthType = 0;
                getWidthAfter().setType(widthType);
                break;

            case 1237:
                widthType = 0;
                if (param == 0) widthType = 0;
                else if (param == 1) widthType = 1;
                else if (param == 2) widthType = 2;
                else if (param == 3) widthType = 3;
                else widthType = 0;
                getWidthBefore().setType(widthType);
                break;

            case 1239:
                halfGap = param;
                break;

            case 1242:
                leftOffset = param;
                break;

            case 1256:
            {
                // The sign of the parameter picks the height rule. A value of 0 gives height 0
                // with rule 2, 300 gives height 300 with rule 0, and -300 stores the magnitude 300
                // with rule 1.
                if(param == 0)
                {
                    this.getRowProperties().setHeight(param);
                    this.getRowProperties().setHeightRule(2);
                }
                else if(param > 0)
                {
                    this.getRowProperties().setHeight(param);
                    this.getRowProperties().setHeightRule(0);
                }
                else
                {
                    this.getRowProperties().setHeight(-param);
                    this.getRowProperties().setHeightRule(1);
                }
                break;
            }

            // The getter in the condition also creates rowProperties, which keeps the direct field
            // uses below non-null. The spacing type defaults to 3 only when none is set, the
            // stored spacing is doubled (param 15 stores 30), and the raw param is kept for width
            // arithmetic. Cases 1263 to 1265 do the same.
            case 1258:
                if (this.getRowProperties().getCellSpacingType() == null) {
                	rowProperties.setCellSpacingType(3);
                }
                rowProperties.setCellSpacing(param * 2);
                cellSpacing = param;
                break;

            case 1259:
                // Only parameters 0 and 3 set a spacing type, and any other value leaves it
                // unchanged. Cases 1260 to 1262 follow the same rule.
                if (param == 0) {
                    this.getRowProperties().setCellSpacingType(0);
                } else if (param == 3) {
                    this.getRowProperties().setCellSpacingType(3);
                }
                break;

            case 1260:
                if (param == 0) {
                    this.getRowProperties().setCellSpacingType(0);
                } else if (param == 3) {
                    this.getRowProperties().setCellSpacingType(3);
                }
                break;

            case 1261:
                if (param == 0) {
                    this.getRowProperties().setCellSpacingType(0);
                } else if (param == 3) {
                    this.getRowProperties().setCellSpacingType(3);
                }
                break;

            case 1262:
                if (param == 0) {
                    this.getRowProperties().setCellSpacingType(0);
                } else if (param == 3) {
                    this.getRowProperties().setCellSpacingType(3);
                }
                break;

            case 1263:
                if (this.getRowProperties().getCellSpacingType() == null) {
                	rowProperties.setCellSpacingType(3);
                }
                rowProperties.setCellSpacing(param * 2);
                cellSpacing = param;
                break;

            case 1264:
                if (this.getRowProperties().getCellSpacingType() == null) {
                	rowProperties.setCellSpacingType(3);
                }
                rowProperties.setCellSpacing(param * 2);
                cellSpacing = param;
                break;

            case 1265:
                if (this.getRowProperties().getCellSpacingType() == null) {
                	rowProperties.setCellSpacingType(3);
                }
                rowProperties.setCellSpacing(param * 2);
                cellSpacing = param;
                break;

            case 1267:
            {
                DebugLog.check(widthAfter != null, "wAfter 값이 나오기 전에 단위가 나와야 한다.");
                int i = param;
                // For type 2 the parameter is divided by 50 using integer division, so 5000
                // becomes 100 and 49 becomes 0. Other types store it unchanged.
                if (getWidthAfter().getType().intValue() == 2) {
                    i = param / 50;
                }
                widthAfter.setWidth(i);
                break;
            }

            case 1268:
            {
                DebugLog.check(widthBefore != null, "wBefore 값이 나오기 전에 단위가 나와야 한다.");
                int i = param;
                if (getWidthBefore().getType().intValue() == 2) {
                    i = param / 50;
                }
                widthBefore.setWidth(i);
                // The converted value is also kept as a plain int so that getLastWidth can return
                // it.
                widthBeforeValue = i;
                break;
            }

            default:
                return false;
        }

        return true;
    }

    /**
     * Lazily creates the row properties with justification 0, so whichever row-level word arrives
     * first starts from that default.
     */
    public RowProperties getRowProperties()
    {
        if(rowProperties == null)
        {
            rowProperties = new RowProperties();
            rowProperties.setJustification(0);
        }

        return rowProperties;
    }

    public RowProperties peekRowProperties()
    {
        return rowProperties;
    }

    private WidthBefore getWidthBefore()
    {
        if(widthBefore == null)
        {
            widthBefore = new WidthBefore();
        }
        return widthBefore;
    }

    private WidthAfter getWidthAfter()
    {
        if(widthAfter == null)
        {
            widthAfter = new WidthAfter();
        }
        return widthAfter;
    }

    /**
     * Sums the half gap and the left offset, adding 9 more only when the half gap is exactly 99.
     * Positive cell spacing adds 10 plus twice the spacing. Example: half gap 108, offset -108 and
     * spacing 15 give 0 + 10 + 30 = 40.
     */
    private void computeTotalWidth(){
        if (halfGap == 99)  {
            totalWidth = halfGap + leftOffset + 9;
        } else {
            totalWidth = halfGap + leftOffset;
        }

        if (cellSpacing > 0)
            totalWidth += (10 + cellSpacing * 2);
    }

    /**
     * Applies the same spacing adjustment to a width supplied by the caller instead of the half
     * gap. Width 1000 with offset 200 and no spacing gives 1200.
     */
    public int widthWithOffset(int width){
        int a = width + leftOffset;
        if (cellSpacing > 0) a += (10 + cellSpacing * 2);
        return a;
    }

    public int getTotalWidth(){
        computeTotalWidth();
        return totalWidth;
    }

    public int getLastWidth(){
        return widthBeforeValue;
    }

    public void addCellBoundary(int cellx){
        cellBoundaries.add(new Integer(cellx));
    }

    public ValueList getCellBoundaries(){
        return cellBoundaries;
    }


    public void handleText(String text) {
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }

    /**
     * 셀의 왼쪽 시작 위치를 반환한다.
     */
    public int getLeftOffset(){
        return leftOffset;
    }

    public int getHalfGap(){
        return halfGap;
    }

    /**
     * Does nothing if no row-level word created the properties. Otherwise clear runs first, and
     * then only the width objects that were created are attached.
     */
    public void flushProps()
    {
        if(rowProperties != null)
        {
            rowProperties.clear();
        } else {
            return;
        }

        if(widthBefore != null)
        {
            rowProperties.setWidthBefore(widthBefore);
        }
        if(widthAfter != null)
        {
            rowProperties.setWidthAfter(widthAfter);
        }
    }

}
