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
    private RowProperties paragraphProps;
    private WidthBefore widthUnits;
    private WidthAfter shadingProps;
    private ValueList gapList;
    private int rowBoundary;
    private int leftOffset;
    private int cellSpacing;
    private int totalWidth;
    private int lastWidth;

    /**
     * Creates a new CellFormatDestination.
     */
    public CellFormatDestination(RTFReader reader)
    {
        super(reader);

        paragraphProps = null;
        widthUnits = null;
        shadingProps = null;

        gapList = new ValueList();
        rowBoundary = 0;
        leftOffset = 0;
        cellSpacing = 0;
        totalWidth = 0;
        lastWidth = 0;
    }

    public void reset()
    {
        paragraphProps = null;
        widthUnits = null;
        shadingProps = null;

        gapList = new ValueList();
        rowBoundary = 0;
        leftOffset = 0;
        cellSpacing = 0;
        totalWidth = 0;
        lastWidth = 0;

    }

    public boolean handleControlWord(ControlWord word)
    {
        switch(word.getId())
        {
            case 1240:
                this.getParagraphProps().setHeader(true);
                break;

            case 1241:
                this.getParagraphProps().setCantSplit(true);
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
            case 1236:
                int align = 0;
                if (param == 0) align = 0;
                else if (param == 1) align = 1;
                else if (param == 2) align = 2;
                else if (param == 3) align = 3;
                else align = 0;
                getShadingProps().setType(align);
                break;

            case 1237:
                align = 0;
                if (param == 0) align = 0;
                else if (param == 1) align = 1;
                else if (param == 2) align = 2;
                else if (param == 3) align = 3;
                else align = 0;
                getWidthUnits().setType(align);
                break;

            case 1239:
                rowBoundary = param;
                break;

            case 1242:
                leftOffset = param;
                break;

            case 1256:
            {
                if(param == 0)
                {
                    this.getParagraphProps().setHeight(param);
                    this.getParagraphProps().setHeightRule(2);
                }
                else if(param > 0)
                {
                    this.getParagraphProps().setHeight(param);
                    this.getParagraphProps().setHeightRule(0);
                }
                else
                {
                    this.getParagraphProps().setHeight(-param);
                    this.getParagraphProps().setHeightRule(1);
                }
                break;
            }

            case 1258:
                if (this.getParagraphProps().getCellSpacingType() == null) {
                	paragraphProps.setCellSpacingType(3);
                }
                paragraphProps.setCellSpacing(param * 2);
                cellSpacing = param;
                break;

            case 1259:
                if (param == 0) {
                    this.getParagraphProps().setCellSpacingType(0);
                } else if (param == 3) {
                    this.getParagraphProps().setCellSpacingType(3);
                }
                break;

            case 1260:
                if (param == 0) {
                    this.getParagraphProps().setCellSpacingType(0);
                } else if (param == 3) {
                    this.getParagraphProps().setCellSpacingType(3);
                }
                break;

            case 1261:
                if (param == 0) {
                    this.getParagraphProps().setCellSpacingType(0);
                } else if (param == 3) {
                    this.getParagraphProps().setCellSpacingType(3);
                }
                break;

            case 1262:
                if (param == 0) {
                    this.getParagraphProps().setCellSpacingType(0);
                } else if (param == 3) {
                    this.getParagraphProps().setCellSpacingType(3);
                }
                break;

            case 1263:
                if (this.getParagraphProps().getCellSpacingType() == null) {
                	paragraphProps.setCellSpacingType(3);
                }
                paragraphProps.setCellSpacing(param * 2);
                cellSpacing = param;
                break;

            case 1264:
                if (this.getParagraphProps().getCellSpacingType() == null) {
                	paragraphProps.setCellSpacingType(3);
                }
                paragraphProps.setCellSpacing(param * 2);
                cellSpacing = param;
                break;

            case 1265:
                if (this.getParagraphProps().getCellSpacingType() == null) {
                	paragraphProps.setCellSpacingType(3);
                }
                paragraphProps.setCellSpacing(param * 2);
                cellSpacing = param;
                break;

            case 1267:
            {
                DebugLog.check(shadingProps != null, "wAfter 값이 나오기 전에 단위가 나와야 한다.");
                int i = param;
                if (getShadingProps().getType().intValue() == 2) {
                    i = param / 50;
                }
                shadingProps.setWidth(i);
                break;
            }

            case 1268:
            {
                DebugLog.check(widthUnits != null, "wBefore 값이 나오기 전에 단위가 나와야 한다.");
                int i = param;
                if (getWidthUnits().getType().intValue() == 2) {
                    i = param / 50;
                }
                widthUnits.setWidth(i);
                lastWidth = i;
                break;
            }

            default:
                return false;
        }

        return true;
    }

    public RowProperties getParagraphProps()
    {
        if(paragraphProps == null)
        {
            paragraphProps = new RowProperties();
            paragraphProps.setJustification(0);
        }

        return paragraphProps;
    }

    public RowProperties peekParagraphProps()
    {
        return paragraphProps;
    }

    private WidthBefore getWidthUnits()
    {
        if(widthUnits == null)
        {
            widthUnits = new WidthBefore();
        }
        return widthUnits;
    }

    private WidthAfter getShadingProps()
    {
        if(shadingProps == null)
        {
            shadingProps = new WidthAfter();
        }
        return shadingProps;
    }

    private void computeTotalWidth(){
        if (rowBoundary == 99)  {
            totalWidth = rowBoundary + leftOffset + 9;
        } else {
            totalWidth = rowBoundary + leftOffset;
        }

        if (cellSpacing > 0)
            totalWidth += (10 + cellSpacing * 2);
    }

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
        return lastWidth;
    }

    public void addGap(int gapWidth){
        gapList.add(new Integer(gapWidth));
    }

    public ValueList getGapList(){
        return gapList;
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

    public int getRowBoundary(){
        return rowBoundary;
    }

    public void flushProps()
    {
        if(paragraphProps != null)
        {
            paragraphProps.clear();
        } else {
            return;
        }

        if(widthUnits != null)
        {
            paragraphProps.setWidthBefore(widthUnits);
        }
        if(shadingProps != null)
        {
            paragraphProps.setWidthAfter(shadingProps);
        }
    }

}
