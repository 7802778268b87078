/*
 * Collects cell-level formatting from RTF control words: borders, shading, margins, width, merge
 * values, text direction and vertical alignment. Borders, shading and margins are built in
 * separate lazily created objects and are attached to the CellProperties only when
 * flushCellProperties runs. Border words do not fill in borders here. Instead they hand one side
 * of the CellBorders to the shared BorderDestination, which fills it from the words that follow.
 * Both handlers return true for ids they consume and false otherwise, and id 1169 resets all
 * state.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.xmlmodel.BorderReference;
import com.tf.writefilter.xmlmodel.w.BorderModel;
import com.tf.writefilter.xmlmodel.w.CellBorders;
import com.tf.writefilter.xmlmodel.w.CellMargins;
import com.tf.writefilter.xmlmodel.w.CellProperties;
import com.tf.writefilter.xmlmodel.w.ColumnProperties;
import com.tf.writefilter.xmlmodel.w.TextDirection;

public class TableFormatDestination
    extends Destination
{
    /**
     * Never null after the constructor, because reset always assigns a new instance.
     */
    private CellProperties cellProperties;
    private CellBorders cellBorders;
    private ColumnProperties cellShading;
    private CellMargins cellMargins;
    private BorderDestination borderDestination;
    /**
     * Width type carried between words: case 229 sets it and case 254 applies it together with the
     * width, so a width word reuses the last type seen, or 3 after a reset.
     */
    private int widthType = 3;

    /**
     * The border destination is shared with the caller, and that sharing is how the border sides
     * selected here get their attributes filled.
     */
    public TableFormatDestination(RTFReader reader, BorderDestination borderDestination)
    {
        super(reader);
        this.borderDestination = borderDestination;
        reset();
    }

    /**
     * Unlike the lazy getter, this gives the new CellProperties no default borders.
     * flushCellProperties supplies them later if no border word was seen.
     */
    public void reset()
    {
        cellProperties = new CellProperties();

        cellBorders = null;
        cellShading = null;
        cellMargins = null;
        widthType = 3;
    }

    public boolean handleControlWord(ControlWord word)
    {
        switch(word.getId())
        {
            // Marks every border side that has no style yet with NIL, leaving sides that already
            // have a style alone.
            case 143:
                this.getCellBorders().setStyleWhereUnset(BorderModel.NIL);
                break;

            case 206:
                // Each of these words selects one fixed shading pattern code. Ids 961 to 972 map
                // to the same codes as 206 to 217, in the same order.
                getCellShading().setPattern(110);
                break;

            case 207:
                getCellShading().setPattern(111);
                break;

            case 208:
                getCellShading().setPattern(112);
                break;

            case 209:
                getCellShading().setPattern(104);
                break;

            case 210:
                getCellShading().setPattern(105);
                break;

            case 211:
                getCellShading().setPattern(106);
                break;

            case 212:
                getCellShading().setPattern(103);
                break;

            case 213:
                getCellShading().setPattern(101);
                break;

            case 214:
                getCellShading().setPattern(102);
                break;

            case 215:
                getCellShading().setPattern(109);
                break;

            case 216:
                getCellShading().setPattern(107);
                break;

            case 217:
                getCellShading().setPattern(108);
                break;

            case 218:
                // Each border word picks one side of the cell borders, creating the borders if
                // needed, and routes the following border attributes into that side. A later word
                // for the same side reuses the same object.
                this.borderDestination.setBorder(this.getCellBorders().getBottom());
                break;

            case 219:
                this.borderDestination.setBorder(this.getCellBorders().getLeft());
                break;

            case 220:
                this.borderDestination.setBorder(this.getCellBorders().getRight());
                break;

            case 221:
                this.borderDestination.setBorder(this.getCellBorders().getTop());
                break;

            case 226:
                this.borderDestination.setBorder(this.getCellBorders().getDiagonalDown());
                break;

            case 227:
                this.borderDestination.setBorder(this.getCellBorders().getDiagonalUp());
                break;

            case 228:
                this.getCellProperties().setFitText(true);
                break;

            case 230:
                this.getCellProperties().setHorizontalMerge(1);
                break;

            case 231:
                this.getCellProperties().setHorizontalMerge(2);
                break;

            case 232:
                this.getCellProperties().setNoWrap(true);
                break;

            case 243:
                // Sets pattern 0, replacing any pattern an earlier word chose for this cell.
                getCellShading().setPattern(0);
                break;

            case 244:
                // Each direction word replaces the previous TextDirection with a new one, so the
                // last such word wins.
                this.getCellProperties().setTextDirection(new TextDirection(2));
                break;

            case 245:
                this.getCellProperties().setTextDirection(new TextDirection(0));
                break;

            case 246:
                this.getCellProperties().setTextDirection(new TextDirection(3));
                break;

            case 247:
                this.getCellProperties().setTextDirection(new TextDirection(1));
                break;

            case 248:
                this.getCellProperties().setTextDirection(new TextDirection(4));
                break;

            case 249:
                this.getCellProperties().setVerticalAlign(2);
                break;

            case 250:
                this.getCellProperties().setVerticalAlign(1);
                break;

            case 251:
                this.getCellProperties().setVerticalAlign(0);
                break;

            case 252:
                this.getCellProperties().setVerticalMerge(1);
                break;

            case 253:
                this.getCellProperties().setVerticalMerge(2);
                break;

            case 961:
                getCellShading().setPattern(110);
                break;

            case 962:
                getCellShading().setPattern(111);
                break;

            case 963:
                getCellShading().setPattern(112);
                break;

            case 964:
                getCellShading().setPattern(104);
                break;

            case 965:
                getCellShading().setPattern(105);
                break;

            case 966:
                getCellShading().setPattern(106);
                break;

            case 967:
                getCellShading().setPattern(103);
                break;

            case 968:
                getCellShading().setPattern(101);
                break;

            case 969:
                getCellShading().setPattern(102);
                break;

            case 970:
                getCellShading().setPattern(109);
                break;

            case 971:
                getCellShading().setPattern(107);
                break;

            case 972:
                getCellShading().setPattern(108);
                break;

            case 1169:
                // Discards everything collected so far, including borders, shading, margins and
                // the remembered width type.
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
                // The parameter is an index into the reader's colour table. Cases 222 and 223 both
                // set the fill, and 224 and 225 both set the color.
                getCellShading().setFill(new BorderReference(this.getReader().getColor(param)));
                break;

            case 223:
                getCellShading().setFill(new BorderReference(this.getReader().getColor(param)));
                break;

            case 224:
                getCellShading().setColor(new BorderReference(this.getReader().getColor(param)));
                break;

            case 225:
                getCellShading().setColor(new BorderReference(this.getReader().getColor(param)));
                break;

            case 229:
                // Values 0 to 3 are kept as given and anything else becomes 0. The type is also
                // stored in the field so that a later width word applies it again.
                switch(param)
                {
                    case 0:
                        widthType = 0;
                        break;

                    case 1:
                        widthType = 1;
                        break;

                    case 2:
                        widthType = 2;
                        break;

                    case 3:
                        widthType = 3;
                        break;

                    default:
                        widthType = 0;
                }

                this.getCellProperties().setWidthType(this.widthType);
                break;

            case 233:
                // Margins are created on first use, and each side's width and unit type are set by
                // separate words in any order.
                getCellMargins().bottom.setWidth(param);
                break;

            case 234:
                // Only 3 is kept as a unit type, and every other value stores 0. Cases 235 to 237
                // apply the same rule to the left, right and top sides.
                int unitType = 0;
                if (param == 0) unitType = 0;
                else if (param == 3) unitType = 3;
                else unitType = 0;

                getCellMargins().bottom.setType(unitType);
                break;

            case 235:
                getCellMargins().left.setType((param == 3) ? 3 : 0);
                break;

            case 236:
                getCellMargins().right.setType((param == 3) ? 3 : 0);
                break;

            case 237:
                getCellMargins().top.setType((param == 3) ? 3 : 0);
                break;

            case 238:
                getCellMargins().left.setWidth(param);
                break;

            case 239:
                getCellMargins().right.setWidth(param);
                break;

            case 240:
                getCellMargins().top.setWidth(param);
                break;

            case 241:
            {
                // The parameter is divided by 100, and the result is used as the pattern only when
                // it is one of the listed values. 2500 gives pattern 25, while 1300 gives 13,
                // which is not listed, so no shading object is created or changed.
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
                            getCellShading().setPattern(percent);
                }
                break;
            }

            case 242:
            {
                // Same rule as case 241: 6200 gives 62, while 9999 gives 99 and is ignored.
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
                        getCellShading().setPattern(percent);
                }
                break;
            }

            case 254:
                // Reapplies the remembered width type, which is 3 unless case 229 changed it since
                // the last reset, and then stores the width.
                this.getCellProperties().setWidthType(this.widthType);
                this.getCellProperties().setWidth(param);
                break;

            default:
                return false;
        }

        return true;
    }

    public CellProperties getCellProperties()
    {
        if(cellProperties == null)
        {
            cellProperties = new CellProperties();
            cellProperties.setBorders(CellBorders.DEFAULT);
        }

        return cellProperties;
    }

    public CellProperties peekCellProperties()
    {
        return cellProperties;
    }

    private CellMargins getCellMargins()
    {
        if(cellMargins == null)
        {
            cellMargins = new CellMargins();
        }
        return cellMargins;
    }

    private CellBorders getCellBorders()
    {
        if(cellBorders == null)
        {
            cellBorders = new CellBorders();
        }

        return cellBorders;
    }

    public ColumnProperties getCellShading()
    {
        if(cellShading == null)
        {
            cellShading = new ColumnProperties();
        }

        return cellShading;
    }

    /**
     * Clears the collected cell properties and then attaches the separately built parts. Borders
     * and shading fall back to their shared DEFAULT instances when no word created them, while
     * margins are attached only if a margin word was seen.
     */
    public void flushCellProperties()
    {
        if(cellProperties == null)
            return;

        cellProperties.clear();

        if(cellBorders != null)
        {
            cellProperties.setBorders(cellBorders);
        }
        else
        {
            cellProperties.setBorders(CellBorders.DEFAULT);
        }

        if(cellMargins != null)
        {
            cellProperties.setMargins(cellMargins);
        }

        if(cellShading != null)
        {
            cellProperties.setShading(cellShading);
        }
        else
        {
            cellProperties.setShading(ColumnProperties.DEFAULT);
        }
    }

    /**
     * Text, group boundaries and the start or end of text carry no cell formatting, so these
     * callbacks do nothing.
     */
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
