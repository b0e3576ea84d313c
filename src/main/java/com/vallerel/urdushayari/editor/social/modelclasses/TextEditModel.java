/*
 * Stores the editable state of a text item: size, string, typeface, a drawable, text and
 * background colours with their opacities, a background int and an alignment int. It has no
 * behaviour beyond getters and setters. Each of the two constructors fills a different subset of
 * fields, and the rest keep Java defaults. Several members are aliases for the same field, so a
 * write through one name is visible through the other.
 */
package com.vallerel.urdushayari.editor.social.modelclasses;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class TextEditModel implements Serializable
{

    float txtSize;
    String text;
    Typeface typeface;
    Drawable mainSticker;
    int txtColor;
    int txtOpacity;
    int backgroundChecked;
    int bgColor;
    int bgOpacity;
    int textAlignment;

    public void setTxtSize(float txtSize) {
        this.txtSize = txtSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Drawable getMainSticker() {
        return mainSticker;
    }

    public void setMainSticker(Drawable mainSticker) {
        this.mainSticker = mainSticker;
    }

    public int getTxtOpacity() {
        return txtOpacity;
    }

    public void setTxtOpacity(int txtOpacity) {
        this.txtOpacity = txtOpacity;
    }

    public int getBackgroundChecked() {
        return backgroundChecked;
    }

    public int getBgOpacity() {
        return bgOpacity;
    }

    public void setBgOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    /**
     * Leaves typeface null and txtOpacity, bgOpacity and textAlignment at 0; this is the only
     * constructor that sets mainSticker.
     */
    public TextEditModel(float txtSize, String text, Drawable mainSticker, int txtColor, int backgroundChecked, int bgColor) {
        this.txtSize = txtSize;
        this.text = text;
        this.txtColor = txtColor;
        this.backgroundChecked = backgroundChecked;
        this.bgColor = bgColor;
        this.mainSticker = mainSticker;
    }

    /**
     * Sets everything except mainSticker, which stays null until setMainSticker or
     * setMainStickerDrawable is called.
     */
    public TextEditModel(float txtSize, String text, Typeface typeface,int txtColor, int txtOpacity, int backgroundChecked, int bgColor, int bgOpacity, int textAlignment) {
        this.txtSize = txtSize;
        this.text = text;
        this.typeface = typeface;
        this.txtColor = txtColor;
        this.txtOpacity = txtOpacity;
        this.backgroundChecked = backgroundChecked;
        this.bgColor = bgColor;
        this.bgOpacity = bgOpacity;
        this.textAlignment = textAlignment;
    }

    /**
     * Writes the same field as setMainSticker, and getMainSticker and getMainStickerDrawable both
     * read it.
     */
    public void setMainStickerDrawable(Drawable mainSticker) {
        this.mainSticker = mainSticker;
    }

    public float getTxtSize() {
        return txtSize;
    }

    /**
     * Int overload of setTxtSize; the value is widened to float, so setTxtSize(18) stores 18.0f.
     */
    public void setTxtSize(int txtSize) {
        this.txtSize = txtSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Drawable getMainStickerDrawable() {
        return mainSticker;
    }

    public int getTxtColor() {
        return txtColor;
    }

    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }

    /**
     * Returns the same int as getBackgroundChecked despite the is prefix, so callers get a number,
     * not a boolean.
     */
    public int isBackgroundChecked() {
        return backgroundChecked;
    }

    public void setBackgroundChecked(int backgroundChecked) {
        this.backgroundChecked = backgroundChecked;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
