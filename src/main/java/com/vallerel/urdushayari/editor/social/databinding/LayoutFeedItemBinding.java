/*
 * Holder for the feed card layout: it exposes eleven views as public final fields and keeps the
 * FeedDataItem being shown in mFeedItem. Subclasses pass the views to the constructor and
 * implement setFeedItem, and getFeedItem reads back the same field. Every static inflate and bind
 * method ends in a ViewDataBinding call with R.layout.layout_feed_item. The overloads without a
 * component argument first supply DataBindingUtil's default component.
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
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutFeedItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAttachImage;
    @NonNull
    public final ImageView ivBookmark;
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final CircleImageView ivUser;
    @NonNull
    public final TextView tvCaption;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvHeart;
    @NonNull
    public final TextView tvReShare;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvUsername;
    @Bindable
    protected FeedDataItem mFeedItem;

    /**
     * _localFieldCount is how many observable fields the binding tracks. The views must arrive in
     * exactly this parameter order, because the subclass fills them by position from its bindings
     * array.
     */
    protected LayoutFeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAttachImage
        , ImageView ivBookmark
        , ImageView ivMenu
        , CircleImageView ivUser
        , TextView tvCaption
        , TextView tvComment
        , TextView tvHeart
        , TextView tvReShare
        , TextView tvShare
        , TextView tvTime
        , TextView tvUsername
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAttachImage = ivAttachImage;
        this.ivBookmark = ivBookmark;
        this.ivMenu = ivMenu;
        this.ivUser = ivUser;
        this.tvCaption = tvCaption;
        this.tvComment = tvComment;
        this.tvHeart = tvHeart;
        this.tvReShare = tvReShare;
        this.tvShare = tvShare;
        this.tvTime = tvTime;
        this.tvUsername = tvUsername;
    }

    /**
     * An implementation has to store the item in mFeedItem and request a rebind; getFeedItem does
     * not compute anything and returns whatever was stored last.
     */
    public abstract void setFeedItem(@Nullable FeedDataItem FeedItem);

    @Nullable
    public FeedDataItem getFeedItem() {
        // Returns null until an item is set, or after null is set.
        return mFeedItem;
    }

    @NonNull
    public static LayoutFeedItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated card is added to root. With false, root only
        // supplies layout parameters and the caller adds the view, as a RecyclerView adapter does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LayoutFeedItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates layout_feed_item and returns its binding, typed here through
        // the explicit type argument.
        return ViewDataBinding.<LayoutFeedItemBinding>inflateInternal(inflater, R.layout.layout_feed_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root layout parameters are not resolved against
        // any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LayoutFeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null parent and attachToRoot false, the only valid pairing when no parent exists.
        return ViewDataBinding.<LayoutFeedItemBinding>inflateInternal(inflater, R.layout.layout_feed_item, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutFeedItemBinding bind(@NonNull View view) {
        // Attaches a binding to a view that was already inflated from layout_feed_item, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LayoutFeedItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result from the base bind is cast to this type, so the view has to come from the
        // feed item layout.
        return ((LayoutFeedItemBinding)bind(bindingComponent, view, R.layout.layout_feed_item));
    }
}
