/*
 * Fills the feed card from a FeedDataItem: the poster's name and avatar, the status caption, the
 * attached image, the like and comment counts, and a bookmark icon chosen from the item's save
 * flag. The constructor maps twelve view slots and passes eleven views to LayoutFeedItemBinding,
 * then schedules a first pass. setFeedItem marks bit 0x1 dirty and requests a rebind.
 * executeBindings takes and clears the flags under the object lock, reads every field once and
 * writes all seven bound views. Four views (time, menu, re-share, share) are only looked up by id
 * and never written here.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.BR;
import com.vallerel.urdushayari.editor.social.R;

public class LayoutFeedItemBindingImpl extends LayoutFeedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views have ids but no expressions, so mapBindings places them by id in slots
        // 8 to 11, after root and the seven bound views.
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.iv_menu, 9);
        sViewsWithIds.put(R.id.tv_re_share, 10);
        sViewsWithIds.put(R.id.tv_share, 11);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LayoutFeedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: root at 0, bound views at 1 to 7, id-only views at 8 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutFeedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order; for example
        // ivAttachImage comes from slot 5 and ivBookmark from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on root and the seven bound views. The id-only views carry no
        // binding tag to clear.
        this.ivAttachImage.setTag(null);
        this.ivBookmark.setTag(null);
        this.ivUser.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCaption.setTag(null);
        this.tvComment.setTag(null);
        this.tvHeart.setTag(null);
        this.tvUsername.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so a card bound before setFeedItem shows null text and the
        // unsaved bookmark drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x2 alone, which the 0x3 mask in executeBindings
                // still picks up.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value keeps this true until the first pass resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false without touching state; a non-FeedDataItem value
        // fails at the cast.
        if (BR.feedItem == variableId) {
            setFeedItem((com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed; every text view then gets null and the bookmark falls back to the unsaved
     * drawable.
     */
    public void setFeedItem(@Nullable com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            // ORs bit 0x1 so that a pending invalidate-all bit is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.feedItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change callbacks never mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a setter that runs during the pass
            // sets a bit that triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feedItemStatus = null;
        java.lang.String feedItemName = null;
        java.lang.String feedItemImagePath = null;
        com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem feedItem = mFeedItem;
        java.lang.String feedItemTotalComments = null;
        android.graphics.drawable.Drawable feedItemMySaveDrawable = null;
        // Starts false, so a null item takes the unsaved branch below.
        boolean isMySaved = false;
        java.lang.String feedItemProfilePic = null;
        java.lang.String feedItemTotalLikes = null;

        // Both the item bit and the invalidate-all bit select this block; for example, after
        // construction the flags are 0x2 and 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {



                // mySave is read as an int and only the value 1 counts as saved. For example, 1
                // gives isMySaved true, while 0, 2 or -1 give false.
                if (feedItem != null) {
                    // read feedItem.name
                    feedItemName = feedItem.getName();
                    // read feedItem.totalLikes
                    feedItemTotalLikes = feedItem.getTotalLikes();
                    // read feedItem.status
                    feedItemStatus = feedItem.getStatus();
                    // read feedItem.mySave
                    int feedItemMySave = feedItem.getMySave();
                    // read feedItem.imagePath
                    feedItemImagePath = feedItem.getImagePath();
                    // read feedItem.totalComments
                    feedItemTotalComments = feedItem.getTotalComments();
                    // read feedItem.profilePic
                    feedItemProfilePic = feedItem.getProfilePic();


                    // read feedItem.mySave == 1
                    isMySaved = (feedItemMySave) == (1);
                }
            // Records the chosen branch in the local flags: 0x8 when saved, 0x4 otherwise, as the
            // flag mapping at the end of the class lists.
            if((dirtyFlags & 0x3L) != 0) {
                if(isMySaved) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read feedItem.mySave == 1 ? @drawable/ic_bottom_bookmark : @drawable/ic_feed_unsave
                feedItemMySaveDrawable = ((isMySaved) ? (AppCompatResources.getDrawable(ivBookmark.getContext(), R.drawable.ic_bottom_bookmark)) : (AppCompatResources.getDrawable(ivBookmark.getContext(), R.drawable.ic_feed_unsave)));
        }
        // Counts arrive as strings and go straight into tvHeart and tvComment, so the view shows
        // exactly the text the model holds.
        if ((dirtyFlags & 0x3L) != 0) {

            // The attached image path and the profile picture go to two different project
            // adapters, bindLoadImage and bindLogoImage; the bookmark gets the drawable chosen
            // above.
            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.bindLoadImage(this.ivAttachImage, feedItemImagePath);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBookmark, feedItemMySaveDrawable);
            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.bindLogoImage(this.ivUser, feedItemProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCaption, feedItemStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, feedItemTotalComments);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeart, feedItemTotalLikes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, feedItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedItem
        flag 1 (0x2L): null
        flag 2 (0x4L): feedItem.mySave == 1 ? @drawable/ic_bottom_bookmark : @drawable/ic_feed_unsave
        flag 3 (0x8L): feedItem.mySave == 1 ? @drawable/ic_bottom_bookmark : @drawable/ic_feed_unsave
    flag mapping end*/
}
