/*
 * Holds one table cell while RTF is read: paragraphs are appended in document order, cell
 * properties are attached separately through setProps, and toCellXml later combines the two into a
 * TableCell for output.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.w.CellProperties;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.TableCell;

import java.util.Vector;

/**
 * 테이블의 셀을 나타내는 클래스이다.
 * RTF파일을 읽을 때는 이 셀 클래스에 문단으로 분리될 text들 + cellPr등의 정보들을
 * 임시적으로 가지고 있다가 쓸 때는 셀 속성 + text + 문단 속성을 조합해서 사용한다.
 */
public class Cell{

    private CellProperties props;
    private Vector paragraphs = new Vector();
    private boolean flag = false;

    public void addParagraph(Paragraph p){
        paragraphs.add(p);
    }

    public Vector getParagraphs(){
        return paragraphs;
    }

    /**
     * Precondition: the cell has at least one paragraph. The size check runs only when debug
     * logging is enabled; otherwise an empty cell asks the Vector for index -1, which throws.
     */
    public Paragraph getLastParagraph(){
        if (DebugLog.ENABLED) DebugLog.check(paragraphs.size() != 0, "cell에 para가 하나도 없습니다.", true);
        return (Paragraph)paragraphs.get(paragraphs.size() - 1);
    }

    public int paragraphCount(){
        return paragraphs.size();
    }

    public void setFlag(boolean b){
        this.flag = b;
    }
    public boolean isFlag(){
        return this.flag;
    }

    public void setProps(CellProperties props) {
        this.props = props;
    }

    public CellProperties getProps(){
        return props;
    }

    /**
     * The properties may still be null if setProps was never called. Paragraphs are added in the
     * order they were appended.
     */
    public TableCell toCellXml(){
        TableCell cell = new TableCell();

        cell.setProperties(props);
        for(int i = 0; i < paragraphs.size(); i++)
            cell.addParagraph((Paragraph)paragraphs.get(i));
        return cell;
    }

}
