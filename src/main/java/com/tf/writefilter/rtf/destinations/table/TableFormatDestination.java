package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.BorderReference;
import com.tf.writefilter.xmlmodel.w.CellBorders;
import com.tf.writefilter.xmlmodel.w.CellMargins;
import com.tf.writefilter.xmlmodel.w.CellProperties;
import com.tf.writefilter.xmlmodel.w.ColumnProperties;
import com.tf.writefilter.xmlmodel.w.TextDirection;

public class TableFormatDestination
    extends Destination
{
    private CellProperties tableProps;
    private CellBorders cellProps;
    private ColumnProperties rowProps;
    private CellMargins cellBounds;
    private BorderDestination destination;
    private int alignment = 3;

    public TableFormatDestination(RTFReader reader, BorderDestination destination)
    {
        super(reader);
        this.destination = destination;
        reset();
    }

    public void reset()
    {
        tableProps = new CellProperties();

        cellProps = null;
        rowProps = null;
        cellBounds = null;
        alignment = 3;
    }

    public boolean handleControlWord(ControlWord word)
    {
        switch(word.getId())
        {
            case 143:
                this.getCellProps().setStyleWhereUnset(66535);
                break;

            case 206:
                getRowProps().setPattern(110);
                break;

            case 207:
                getRowProps().setPattern(111);
                break;

            case 208:
                getRowProps().setPattern(112);
                break;

            case 209:
                getRowProps().setPattern(104);
                break;

            case 210:
                getRowProps().setPattern(105);
                break;

            case 211:
                getRowProps().setPattern(106);
                break;

            case 212:
                getRowProps().setPattern(103);
                break;

            case 213:
                getRowProps().setPattern(101);
                break;

            case 214:
                getRowProps().setPattern(102);
                break;

            case 215:
                getRowProps().setPattern(109);
                break;

            case 216:
                getRowProps().setPattern(107);
                break;

            case 217:
                getRowProps().setPattern(108);
                break;

            case 218:
                this.destination.setBorder(this.getCellProps().getBottom());
                break;

            case 219:
                this.destination.setBorder(this.getCellProps().getLeft());
                break;

            case 220:
                this.destination.setBorder(this.getCellProps().getRight());
                break;

            case 221:
                this.destination.setBorder(this.getCellProps().getTop());
                break;

            case 226:
                this.destination.setBorder(this.getCellProps().getDiagonalDown());
                break;

            case 227:
                this.destination.setBorder(this.getCellProps().getDiagonalUp());
                break;

            case 228:
                this.getTableProps().setFitText(true);
                break;

            case 230:
                this.getTableProps().setHorizontalMerge(1);
                break;

            case 231:
                this.getTableProps().setHorizontalMerge(2);
                break;

            case 232:
                this.getTableProps().setNoWrap(true);
                break;

            case 243:
                getRowProps().setPattern(0);
                break;

            case 244:
                this.getTableProps().setTextDirection(new TextDirection(2));
                break;

            case 245:
                this.getTableProps().setTextDirection(new TextDirection(0));
                break;

            case 246:
                this.getTableProps().setTextDirection(new TextDirection(3));
                break;

            case 247:
                this.getTableProps().setTextDirection(new TextDirection(1));
                break;

            case 248:
                this.getTableProps().setTextDirection(new TextDirection(4));
                break;

            case 249:
                this.getTableProps().setVerticalAlign(2);
                break;

            case 250:
                this.getTableProps().setVerticalAlign(1);
                break;

            case 251:
                this.getTableProps().setVerticalAlign(0);
                break;

            case 252:
                this.getTableProps().setVerticalMerge(1);
                break;

            case 253:
                this.getTableProps().setVerticalMerge(2);
                break;

            case 961:
                getRowProps().setPattern(110);
                break;

            case 962:
                getRowProps().setPattern(111);
                break;

            case 963:
                getRowProps().setPattern(112);
                break;

            case 964:
                getRowProps().setPattern(104);
                break;

            case 965:
                getRowProps().setPattern(105);
                break;

            case 966:
                getRowProps().setPattern(106);
                break;

            case 967:
                getRowProps().setPattern(103);
                break;

            case 968:
                getRowProps().setPattern(101);
                break;

            case 969:
                getRowProps().setPattern(102);
                break;

            case 970:
                getRowProps().setPattern(109);
                break;

            case 971:
                getRowProps().setPattern(107);
                break;

            case 972:
                getRowProps().setPattern(108);
                break;

            case 1169:
                this.reset();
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
            case 222:
                getRowProps().setFill(new BorderReference(this.getReader().getColor(param)));
                break;

            case 223:
                getRowProps().setFill(new BorderReference(this.getReader().getColor(param)));
                break;

            case 224:
                getRowProps().setColor(new BorderReference(this.getReader().getColor(param)));
                break;

            case 225:
                getRowProps().setColor(new BorderReference(this.getReader().getColor(param)));
                break;

            case 229:
                switch(param)
                {
                    case 0:
                        alignment = 0;
                        break;

                    case 1:
                        alignment = 1;
                        break;

                    case 2:
                        alignment = 2;
                        break;

                    case 3:
                        alignment = 3;
                        break;

                    default:
                        alignment = 0;
                }

                this.getTableProps().setWidthType(this.alignment);
                break;

            case 233:
                getCellBounds().bottom.setWidth(param);
                break;

            case 234:
                int align = 0;
                if (param == 0) align = 0;
                else if (param == 3) align = 3;
                else align = 0;

                getCellBounds().bottom.setType(align);
                break;

            case 235:
                getCellBounds().left.setType((param == 3) ? 3 : 0);
                break;

            case 236:
                getCellBounds().right.setType((param == 3) ? 3 : 0);
                break;

            case 237:
                getCellBounds().top.setType((param == 3) ? 3 : 0);
                break;

            case 238:
                getCellBounds().left.setWidth(param);
                break;

            case 239:
                getCellBounds().right.setWidth(param);
                break;

            case 240:
                getCellBounds().top.setWidth(param);
                break;

            case 241:
            {
                int percent = param / 100;
                switch(percent)
                {
                    case 5:
                    case 10:
                    case 12:
                    case 15:
                    case 20:
                    case 25:
                    case 30:
                    case 35:
                    case 37:
                    case 40:
                    case 45:
                    case 50:
                    case 55:
                    case 60:
                    case 62:
                    case 65:
                    case 70:
                    case 75:
                    case 80:
                    case 85:
                    case 87:
                    case 90:
                    case 95:
                    case 100:
                            getRowProps().setPattern(percent);
                }
                break;
            }

            case 242:
            {
                int percent = param / 100;
                switch(percent)
                {
                    case 5:
                    case 10:
                    case 12:
                    case 15:
                    case 20:
                    case 25:
                    case 30:
                    case 35:
                    case 37:
                    case 40:
                    case 45:
                    case 50:
                    case 55:
                    case 60:
                    case 62:
                    case 65:
                    case 70:
                    case 75:
                    case 80:
                    case 85:
                    case 87:
                    case 90:
                    case 95:
                    case 100:
                        getRowProps().setPattern(percent);
                }
                break;
            }

            case 254:
                this.getTableProps().setWidthType(this.alignment);
                this.getTableProps().setWidth(param);
                break;

            default:
                return false;
        }

        return true;
    }

    public CellProperties getTableProps()
    {
        if(tableProps == null)
        {
            tableProps = new CellProperties();
            tableProps.setBorders(CellBorders.DEFAULT);
        }

        return tableProps;
    }

    public CellProperties peekTableProps()
    {
        return tableProps;
    }

    private CellMargins getCellBounds()
    {
        if(cellBounds == null)
        {
            cellBounds = new CellMargins();
        }
        return cellBounds;
    }

    private CellBorders getCellProps()
    {
        if(cellProps == null)
        {
            cellProps = new CellBorders();
        }

        return cellProps;
    }

    public ColumnProperties getRowProps()
    {
        if(rowProps == null)
        {
            rowProps = new ColumnProperties();
        }

        return rowProps;
    }

    public void flushTable()
    {
        if(tableProps == null)
            return;

        tableProps.clear();

        if(cellProps != null)
        {
            tableProps.setBorders(cellProps);
        }
        else
        {
            tableProps.setBorders(CellBorders.DEFAULT);
        }

        if(cellBounds != null)
        {
            tableProps.setMargins(cellBounds);
        }

        if(rowProps != null)
        {
            tableProps.setShading(rowProps);
        }
        else
        {
            tableProps.setShading(ColumnProperties.DEFAULT);
        }
    }

    public void handleText(String text)
    {

    }

    public void onEnterGroup()
    {

    }

    public void onExitGroup()
    {

    }

    public void onBeginText()
    {

    }

    public void onEndText()
    {

    }

}
