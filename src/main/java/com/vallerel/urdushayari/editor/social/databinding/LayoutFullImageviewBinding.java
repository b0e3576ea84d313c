/*
 * Holder for the full-image layout, which has two image views and no data variable, so there is no
 * setter and no state beyond the two view references. Every static inflate and bind method ends in
 * a ViewDataBinding call with R.layout.layout_full_imageview. The overloads without a component
 * argument supply DataBindingUtil's default component first. Callers are left to set the images
 * and click handling on ivFullImage and ivClearImage themselves.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.R;

public abstract class LayoutFullImageviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClearImage;
    @NonNull
    public final ImageView ivFullImage;

    /**
     * The two views must be passed in this order because a subclass fills them by position from
     * its mapped array.
     */
    protected LayoutFullImageviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClearImage
        , ImageView ivFullImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClearImage = ivClearImage;
        this.ivFullImage = ivFullImage;
    }

    @NonNull
    public static LayoutFullImageviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root or only sized by
        // root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LayoutFullImageviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates layout_full_imageview and returns its binding.
        return ViewDataBinding.<LayoutFullImageviewBinding>inflateInternal(inflater, R.layout.layout_full_imageview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutFullImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root layout parameters are not resolved against a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LayoutFullImageviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent together with attachToRoot false.
        return ViewDataBinding.<LayoutFullImageviewBinding>inflateInternal(inflater, R.layout.layout_full_imageview, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutFullImageviewBinding bind(@NonNull View view) {
        // Wraps a view already inflated from layout_full_imageview, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LayoutFullImageviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind result is cast to this type, so the view must come from this layout.
        return ((LayoutFullImageviewBinding)bind(bindingComponent, view, R.layout.layout_full_imageview));
    }
}
