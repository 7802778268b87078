/*
 * Keeps each shadow value its setters are given in its own field, with no getters and no range
 * checks; the colours start at -1 and the opacity at 1.0 until they are set.
 */
package com.tf.drawing;

/*
 * Stand-in for the maker's drawing library (com.tf.drawing): the shadow of a shape (shadowType, shadowColor, ...), as the \sp property reader sets it.
 */
public class ShadowFormat {

    private int shadowType;
    private int shadowColor = -1;
    private int shadowHighlight = -1;
    private double shadowOpacity = 1.0;
    private int shadowOffsetX;
    private int shadowOffsetY;
    private int shadowSecondOffsetX;
    private int shadowSecondOffsetY;
    private int shadowScaleXToX;
    private double shadowScaleYToX;
    private double shadowScaleXToY;
    private double shadowScaleYToY;
    private double shadowPerspectiveX;
    private double shadowPerspectiveY;
    private double shadowWeight;
    private double shadowOriginX;
    private boolean shadowed;

    /** shadowType. */
    public void setColor(int shadowType) {
        this.shadowType = shadowType;
    }

    /** shadowColor, a COLORREF. */
    public void setObscured(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /** shadowHighlight, a COLORREF. */
    public void setShadow3D(int shadowHighlight) {
        this.shadowHighlight = shadowHighlight;
    }

    /** shadowOpacity. */
    public void setType(double shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    /** shadowOffsetX. */
    public void setColorExt(int offsetX) {
        shadowOffsetX = offsetX;
    }

    /** shadowOffsetY. */
    public void setColorReserved(int offsetY) {
        shadowOffsetY = offsetY;
    }

    /** shadowSecondOffsetX. */
    public void setColorModifier(int offsetX) {
        shadowSecondOffsetX = offsetX;
    }

    /** shadowSecondOffsetY. */
    public void setOpacity(int offsetY) {
        shadowSecondOffsetY = offsetY;
    }

    /** shadowScaleXToX. */
    public void setAdditive(double scale) {
        shadowScaleXToX = (int) scale;
    }

    /** shadowScaleYToX. */
    public void setOffsetX(double scale) {
        shadowScaleYToX = scale;
    }

    /** shadowScaleXToY. */
    public void setOffsetY(double scale) {
        shadowScaleXToY = scale;
    }

    /** shadowScaleYToY. */
    public void setScale(double scale) {
        shadowScaleYToY = scale;
    }

    /** shadowPerspectiveX. */
    public void setOriginX(double perspective) {
        shadowPerspectiveX = perspective;
    }

    /** shadowPerspectiveY. */
    public void setOriginY(double perspective) {
        shadowPerspectiveY = perspective;
    }

    /** shadowWeight. */
    public void setWeight(double weight) {
        shadowWeight = weight;
    }

    /** shadowOriginX. */
    public void setSecondOffsetX(double origin) {
        shadowOriginX = origin;
    }

    /** fShadow: the shape casts a shadow. */
    public void setRotated(boolean shadowed) {
        this.shadowed = shadowed;
    }
}
