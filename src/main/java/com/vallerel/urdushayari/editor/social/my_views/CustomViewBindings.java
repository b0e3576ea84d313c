/*
 * Static helpers that load remote images into ImageViews with Glide and switch a view's
 * visibility.
 */
package com.vallerel.urdushayari.editor.social.my_views;

import android.view.View;
import android.widget.ImageView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.utils.AppConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CustomViewBindings {

    /**
     * The path is appended to the FEED_IMAGE base, so "a.jpg" loads FEED_IMAGE + "a.jpg". A
     * placeholder shows while it loads, an error drawable shows on failure, and
     * DiskCacheStrategy.ALL caches both the fetched data and the decoded result.
     */
    public static void bindLoadImage(ImageView view, String path) {
        Glide.with(view.getContext())
                .load(AppConstants.FEED_IMAGE + path)
                .placeholder(R.drawable.ic_loading_placeholder)
                .error(R.drawable.ic_image_loading_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }
    /**
     * Same pattern on the USER_IMAGE base, with the profile placeholder used while loading and on
     * failure. Glide's default disk caching applies.
     */
    public static void bindLogoImage(ImageView view, String path) {
        Glide.with(view.getContext())
                .load(AppConstants.USER_IMAGE + path)
                .placeholder(R.drawable.ic_profile_placeholder)
                .error(R.drawable.ic_profile_placeholder)
                .into(view);
    }


    // True shows the view, false hides it.
    public static void setVisibility(View view, boolean isVisible) {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

 }
