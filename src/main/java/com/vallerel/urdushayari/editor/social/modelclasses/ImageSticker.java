/*
 * Pairs one ClipArtView sticker with its fade and opacity numbers; the numbers can be changed
 * later while the view stays fixed.
 */
package com.vallerel.urdushayari.editor.social.modelclasses;

import com.vallerel.urdushayari.editor.social.my_sticker_view.ClipArtView;

/**
 * An image sticker of the photo editor with its edge fade and its opacity.
 */
public class ImageSticker {
    int fade;
    int opacity;
    /**
     * Has no setter, so each record stays tied to the view it was built with.
     */
    ClipArtView clipArtView;

    public ImageSticker(int fade, int opacity, ClipArtView clipArtView) {
        this.fade = fade;
        this.opacity = opacity;
        this.clipArtView = clipArtView;
    }

    public ClipArtView getClipArtView() {
        return clipArtView;
    }

    public int getFade() {
        return fade;
    }

    public void setFade(int fade) {
        this.fade = fade;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
