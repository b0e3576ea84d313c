package com.vallerel.urdushayari.editor.social.modelclasses;

/**
 * One colour swatch: its ARGB colour and whether it is selected.
 */
public class ColorModel {
    boolean selected;
    int colorCode;
    boolean enabled;

    public ColorModel(boolean selected, int colorCode, boolean enabled) {
        this.selected = selected;
        this.colorCode = colorCode;
        this.enabled = enabled;
    }

    public int getColorCode() {
        return colorCode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
