/*
 * Bundles a TextViewClipArt with the text and background colours and opacities that go with it.
 * getFade and setFade read and write textOpacity, getOpacity and setOpacity read and write
 * bgOpacity, and setClipArtImageView writes the same field as setTextViewClipArt, so each pair of
 * names is interchangeable.
 */
package com.vallerel.urdushayari.editor.social.modelclasses;

import com.vallerel.urdushayari.editor.social.my_sticker_view.TextViewClipArt;

public class TextStickerModel
{
    /**
     * Colours and opacities are plain ints with no range checks; whatever scale the caller uses is
     * stored as is.
     */
    int textOpacity, bgOpacity, textColor, bgColor;
    TextViewClipArt textViewClipArt;

    public TextStickerModel(int textOpacity, int bgOpacity, int textColor, int bgColor, TextViewClipArt textViewClipArt) {
        this.textOpacity = textOpacity;
        this.bgOpacity = bgOpacity;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.textViewClipArt = textViewClipArt;
    }

    public int getTextOpacity() {
        return textOpacity;
    }

    public void setTextOpacity(int textOpacity) {
        this.textOpacity = textOpacity;
    }

    public int getBgOpacity() {
        return bgOpacity;
    }

    public void setBgOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setTextViewClipArt(TextViewClipArt textViewClipArt) {
        this.textViewClipArt = textViewClipArt;
    }

    /**
     * Alias of getTextOpacity: a value set through setTextOpacity or setFade is returned here and
     * by getTextOpacity alike.
     */
    public int getFade() {
        return textOpacity;
    }

    public void setFade(int textOpacity) {
        this.textOpacity = textOpacity;
    }

    public int getOpacity() {
        return bgOpacity;
    }

    public void setOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    public TextViewClipArt getTextViewClipArt() {
        return textViewClipArt;
    }

    public void setClipArtImageView(TextViewClipArt clipArtImageView) {
        this.textViewClipArt = clipArtImageView;
    }
}
