/*
 * Binds one activity row: the item's profile image URL goes to the round avatar view through
 * CustomViewBindings.bindLogoImage, while the name, time and menu views are only captured as
 * fields. setActivityItem, or setVariable with BR.activityItem, stores the item, marks flag 0x1
 * and asks for a rebind; invalidateAll marks 0x2. executeBindings takes and clears the flags under
 * the lock, then rebinds the avatar if either flag was set.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.BR;
import com.vallerel.urdushayari.editor.social.R;

/**
 * Binds an ActivityDataItem's avatar to an activity row. MyActivityAdapter writes the name and
 * time views itself.
 */
public class LayoutNotificationItemBindingImpl extends LayoutNotificationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Found by id after the root (0) and the tagged avatar (1).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_username_activity, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_menu, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutNotificationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, the tagged avatar 1, then ids 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutNotificationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the base class: menu icon, avatar, time text, user name text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The avatar and root were located by their tags; the tags are cleared once the views are
        // held in fields.
        this.ivUser.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can see the variable was not taken.
        if (BR.activityItem == variableId) {
            setActivityItem((com.vallerel.urdushayari.editor.social.modelclasses.activityresponse.ActivityDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivityItem(@Nullable com.vallerel.urdushayari.editor.social.modelclasses.activityresponse.ActivityDataItem ActivityItem) {
        this.mActivityItem = ActivityItem;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons survive until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activityItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that arrives while binding
            // sets a fresh flag and triggers another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityItemProfileImg = null;
        com.vallerel.urdushayari.editor.social.modelclasses.activityresponse.ActivityDataItem activityItem = mActivityItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the URL null, and that null is still passed to bindLogoImage,
                // which then decides what a row without an item shows.
                if (activityItem != null) {
                    // read activityItem.profileImg
                    activityItemProfileImg = activityItem.getProfileImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.bindLogoImage(this.ivUser, activityItemProfileImg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityItem
        flag 1 (0x2L): null
    flag mapping end*/
}
