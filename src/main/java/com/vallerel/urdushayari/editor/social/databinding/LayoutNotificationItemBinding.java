/*
 * Holder for a notification row: it exposes the menu icon, the avatar, the time and the activity
 * text, and keeps the ActivityDataItem being shown in mActivityItem. A subclass fills the views
 * through the constructor and implements setActivityItem, and getActivityItem reads back the same
 * field. Every static inflate and bind method ends in a ViewDataBinding call with
 * R.layout.layout_notification_item. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.modelclasses.activityresponse.ActivityDataItem;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutNotificationItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final CircleImageView ivUser;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvUsernameActivity;
    @Bindable
    protected ActivityDataItem mActivityItem;

    /**
     * The four views must be passed in this parameter order, because a subclass takes them by
     * position from its mapped bindings array.
     */
    protected LayoutNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivMenu
        , CircleImageView ivUser
        , TextView tvTime
        , TextView tvUsernameActivity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenu = ivMenu;
        this.ivUser = ivUser;
        this.tvTime = tvTime;
        this.tvUsernameActivity = tvUsernameActivity;
    }

    /**
     * An implementation stores the item in mActivityItem and requests a rebind; getActivityItem
     * only returns the stored value.
     */
    public abstract void setActivityItem(@Nullable ActivityDataItem ActivityItem);

    @Nullable
    public ActivityDataItem getActivityItem() {
        return mActivityItem;
    }

    @NonNull
    public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root. False lets root only size the row, which is the
        // usual choice inside a list adapter.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates layout_notification_item and returns the typed binding.
        return ViewDataBinding.<LayoutNotificationItemBinding>inflateInternal(inflater, R.layout.layout_notification_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent is paired with attachToRoot false.
        return ViewDataBinding.<LayoutNotificationItemBinding>inflateInternal(inflater, R.layout.layout_notification_item, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutNotificationItemBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from layout_notification_item, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LayoutNotificationItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the base bind result, so the view must come from the notification layout.
        return ((LayoutNotificationItemBinding)bind(bindingComponent, view, R.layout.layout_notification_item));
    }
}
