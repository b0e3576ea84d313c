/*
 * Shows one liked-user row from a LikedDataItem: the profile image goes to the avatar and the name
 * goes to the text view. The constructor maps three view slots, passes the avatar and the name
 * view to LayoutLikedUserItemBinding, clears tags and schedules a first pass. setLikedItem sets
 * bit 0x1 in mDirtyFlags and requests a rebind. executeBindings takes and clears the flags under
 * the object lock, then writes both views. The flag field is the only state the setter and the
 * pass share.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.BR;

public class LayoutLikedUserItemBindingImpl extends LayoutLikedUserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view in this layout carries an expression, so none needs an id lookup and the id
        // table is null.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutLikedUserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root at 0, avatar at 1, name at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLikedUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The layout tags that mapBindings used to find the views are cleared once the views are
        // mapped.
        this.ivUser.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUsernameActivity.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so an unbound row shows null text rather than whatever the
        // layout held.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x2 alone, which falls inside the 0x3 mask checked
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending; the all-ones start value keeps this true until the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable ids are ignored and return false; a value of the wrong type fails at the
        // cast.
        if (BR.likedItem == variableId) {
            setLikedItem((com.vallerel.urdushayari.editor.social.modelclasses.likeduserresponse.LikedDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLikedItem(@Nullable com.vallerel.urdushayari.editor.social.modelclasses.likeduserresponse.LikedDataItem LikedItem) {
        // A null item is stored as is; the next pass then writes null into both views.
        this.mLikedItem = LikedItem;
        synchronized(this) {
            // ORs bit 0x1 so that a pending invalidate-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.likedItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change callbacks never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a concurrent setter's bit survives for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String likedItemProfileImg = null;
        java.lang.String likedItemName = null;
        com.vallerel.urdushayari.editor.social.modelclasses.likeduserresponse.LikedDataItem likedItem = mLikedItem;

        // Bits 0x1 and 0x2 both select this block; after construction the flags are 0x2, and 0x2 &
        // 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null and are still written below, which
                // clears any earlier content.
                if (likedItem != null) {
                    // read likedItem.profileImg
                    likedItemProfileImg = likedItem.getProfileImg();
                    // read likedItem.name
                    likedItemName = likedItem.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The profile image string goes to the project's bindLogoImage adapter, and the name
            // is set as text.
            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.bindLogoImage(this.ivUser, likedItemProfileImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsernameActivity, likedItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): likedItem
        flag 1 (0x2L): null
    flag mapping end*/
}
