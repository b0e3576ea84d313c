/*
 * Shows one image in a full-screen popup with pinch zoom up to 6x, using a given bitmap or else
 * loading it with Glide from AppConstants.USER_IMAGE followed by url. All the work happens in the
 * constructor, ending with showAtLocation, so creating an instance displays it centred over
 * parent. The close button or a touch outside dismisses it.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.utils.AppConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoFullPopupWindow extends PopupWindow {
    PhotoView photoView;
    Context mContext;
    View view;
    ProgressBar loading;

    /**
     * A non-null bitmap is shown at once, and url is then not used.
     */
    public PhotoFullPopupWindow(Context context, View parent, String url, Bitmap bitmap) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_photo_full, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(5.0f);
        }

        mContext = context;

        view = getContentView();

        ImageButton ibClose = view.findViewById(R.id.ib_close);

        setOutsideTouchable(true);
        // Focusable, so the popup takes key input and the back key dismisses it.
        setFocusable(true);

        ibClose.setOnClickListener(v -> dismiss());

        photoView = view.findViewById(R.id.image);
        loading = view.findViewById(R.id.loading);
        photoView.setMaximumScale(6.0f);
        if (bitmap != null) {
            loading.setVisibility(View.GONE);
            photoView.setImageBitmap(bitmap);
        } else {
            loading.setIndeterminate(true);
            loading.setVisibility(View.VISIBLE);

            // submit() loads into a plain bitmap with no view target, so the listener is what puts
            // the image on screen. It runs on a loading thread, so the views change on the main
            // thread. Returning false keeps Glide's default handling.
            Glide.with(context)
                    .asBitmap()
                    .load(AppConstants.USER_IMAGE + url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // On failure the bar stops animating and turns light grey, but stays
                            // visible in place of the image.
                            loading.post(() -> {
                                loading.setIndeterminate(false);
                                loading.setBackgroundColor(Color.LTGRAY);
                            });
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            photoView.post(() -> {
                                photoView.setImageBitmap(resource);
                                loading.setVisibility(View.GONE);
                            });
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit();
        }
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
