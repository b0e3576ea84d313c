/*
 * Shows one comment row: an avatar image, the comment text and the commenter's name, all read from
 * a CommentDataItem. The constructor maps the inflated view tree into a five-slot array and passes
 * the views to LayoutCommentItemBinding. It then clears their tags and calls invalidateAll so that
 * a first bind is scheduled. setCommentItem stores the item, sets bit 0x1 in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears mDirtyFlags under the object lock,
 * then writes the item's fields into the views, so mDirtyFlags is the state the setters and the
 * binding pass share.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.BR;
import com.vallerel.urdushayari.editor.social.R;

public class LayoutCommentItemBindingImpl extends LayoutCommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_time has an id but no bound expression, so mapBindings finds it by id and puts it in
        // slot 4; slots 1 to 3 hold the views that get data.
        sViewsWithIds.put(R.id.tv_time, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 is root at slot 0, the three bound views at slots 1 to 3, and tv_time at
        // slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings locates the bound views by their layout tags, so once the views are mapped
        // those tags are cleared and the views keep no tag.
        this.ivUser.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommentDesc.setTag(null);
        this.tvUsernameActivity.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views are written even if setCommentItem is never called;
        // they then get null text and a null image string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending item bit is replaced by the
                // invalidate-all bit 0x2, which still falls inside the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts as all ones, so a new instance
            // reports pending until executeBindings first clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the commentItem id is handled: any other id leaves state unchanged and returns
        // false, and an object of the wrong type fails at the cast with ClassCastException.
        if (BR.commentItem == variableId) {
            setCommentItem((com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; the next pass then sends null to the image binder and null text to both
     * text views.
     */
    public void setCommentItem(@Nullable com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentDataItem CommentItem) {
        this.mCommentItem = CommentItem;
        synchronized(this) {
            // ORs bit 0x1 so a pending invalidate-all bit 0x2 is kept; either bit makes the next
            // pass write every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commentItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields (local field count 0), so a field-change
        // callback never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under one lock means a setter running during the pass sets a
            // fresh bit that triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentItemProfileImg = null;
        java.lang.String commentItemName = null;
        com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentDataItem commentItem = mCommentItem;
        java.lang.String commentItemComment = null;

        // Mask 0x3 covers the item bit and the invalidate-all bit; after construction the flags
        // are 0x2, 0x2 & 0x3 = 2, so the fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the three strings stay null and are still written below, which
                // blanks the row instead of leaving stale values.
                if (commentItem != null) {
                    // read commentItem.profileImg
                    commentItemProfileImg = commentItem.getProfileImg();
                    // read commentItem.name
                    commentItemName = commentItem.getName();
                    // read commentItem.comment
                    commentItemComment = commentItem.getComment();
                }
        }
        // The same mask guards the view writes, so a pass with neither bit set changes no view.
        if ((dirtyFlags & 0x3L) != 0) {

            // The profile image string goes to the project's bindLogoImage adapter on the circular
            // avatar; the two strings go straight into their TextViews.
            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.bindLogoImage(this.ivUser, commentItemProfileImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentDesc, commentItemComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsernameActivity, commentItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentItem
        flag 1 (0x2L): null
    flag mapping end*/
}
