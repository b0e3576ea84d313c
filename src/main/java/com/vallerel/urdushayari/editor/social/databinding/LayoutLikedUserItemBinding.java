/*
 * Holder for a liked-user row: it exposes the avatar and name views and keeps the LikedDataItem
 * being shown in mLikedItem. A subclass supplies the views to the constructor and implements
 * setLikedItem, which stores the item and schedules a rebind. getLikedItem reads the same field.
 * Every static inflate and bind method ends in a ViewDataBinding call with
 * R.layout.layout_liked_user_item, and the overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.modelclasses.likeduserresponse.LikedDataItem;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutLikedUserItemBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView ivUser;
    @NonNull
    public final TextView tvUsernameActivity;
    @Bindable
    protected LikedDataItem mLikedItem;

    /**
     * Views must arrive in this order, matching the positional casts in the subclass.
     */
    protected LayoutLikedUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView ivUser
        , TextView tvUsernameActivity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUser = ivUser;
        this.tvUsernameActivity = tvUsernameActivity;
    }

    /**
     * An implementation stores the item and requests a rebind, and is expected to accept null.
     */
    public abstract void setLikedItem(@Nullable LikedDataItem LikedItem);

    @Nullable
    public LikedDataItem getLikedItem() {
        return mLikedItem;
    }

    @NonNull
    public static LayoutLikedUserItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters, which suits a list
        // adapter that attaches the row itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LayoutLikedUserItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates layout_liked_user_item and returns the typed binding.
        return ViewDataBinding.<LayoutLikedUserItemBinding>inflateInternal(inflater, R.layout.layout_liked_user_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutLikedUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LayoutLikedUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false go together, since there is nothing to attach to.
        return ViewDataBinding.<LayoutLikedUserItemBinding>inflateInternal(inflater, R.layout.layout_liked_user_item, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutLikedUserItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from layout_liked_user_item, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LayoutLikedUserItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the base bind result, so the view must come from the liked-user layout.
        return ((LayoutLikedUserItemBinding)bind(bindingComponent, view, R.layout.layout_liked_user_item));
    }
}
