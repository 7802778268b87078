package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the WordArt text of a shape (gtextUNICODE, gtextFont, ...).
 */
public class TextFormat {

    private String text;
    private String font;
    private int align;
    private double size;
    private double spacing;
    private boolean vertical;
    private boolean kern;
    private boolean bold;
    private boolean italic;

    /** gtextUNICODE: the text. */
    public void setPortX(String text) {
        this.text = text;
    }

    /** gtextFont: the font's name. */
    public void setPortY(String font) {
        this.font = font;
    }

    /** gtextAlign. */
    public void setChartMeasure(int align) {
        this.align = align;
    }

    /** gtextSize. */
    public void setWordSpacing(double size) {
        this.size = size;
    }

    /** gtextSpacing. */
    public void setLineHeight(double spacing) {
        this.spacing = spacing;
    }

    /** gtextFVertical. */
    public void setPermissionEnabled(boolean vertical) {
        this.vertical = vertical;
    }

    /** gtextFKern. */
    public void setSecondPermissionEnabled(boolean kern) {
        this.kern = kern;
    }

    /** gtextFBold. */
    public void setLeftIndentEnabled(boolean bold) {
        this.bold = bold;
    }

    /** gtextFItalic. */
    public void setSecondLeftIndentEnabled(boolean italic) {
        this.italic = italic;
    }
}
