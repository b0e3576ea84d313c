/*
 * Lets the caller choose which edges of the image fade. Each setter stores its flag and turns the
 * axis's fading edge on if either edge on that axis is chosen; the strength overrides then fade
 * only the chosen sides.
 */
package com.vallerel.urdushayari.editor.social.my_sticker_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose chosen edges fade to transparent over the edge length (px), drawn with the
 * view's own fading edges.
 */
public class FadingImageView extends ImageView {
    private boolean fadeTop, fadeBottom, fadeLeft, fadeRight;

    public FadingImageView(Context context) {
        super(context);
    }

    public FadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadeTop(boolean fadeTop) {
        this.fadeTop = fadeTop;
        // Checks both edges on this axis, so turning top off keeps the vertical fade on while
        // bottom is still set.
        setVerticalFadingEdgeEnabled(this.fadeTop || fadeBottom);
    }

    public void setFadeBottom(boolean fadeBottom) {
        this.fadeBottom = fadeBottom;
        setVerticalFadingEdgeEnabled(fadeTop || this.fadeBottom);
    }

    public void setFadeLeft(boolean fadeLeft) {
        this.fadeLeft = fadeLeft;
        setHorizontalFadingEdgeEnabled(this.fadeLeft || fadeRight);
    }

    public void setFadeRight(boolean fadeRight) {
        this.fadeRight = fadeRight;
        setHorizontalFadingEdgeEnabled(fadeLeft || this.fadeRight);
    }

    public void setEdgeLength(int length) {
        setFadingEdgeLength(length);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // Returning 0 suppresses the fade on this side even when the vertical axis is enabled
        // because bottom is set.
        return fadeTop ? 1f : 0f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return fadeBottom ? 1f : 0f;
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return fadeLeft ? 1f : 0f;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return fadeRight ? 1f : 0f;
    }
}
