/*
 * Holds the views of a layout whose root is a FrameLayout with two ImageViews and carries no bound
 * values, so its binding cycle only tracks whether a rebind is pending. The constructor maps the
 * views into slots, hands them to the base class and calls invalidateAll, which sets the dirty
 * flag and asks for a rebind. executeBindings then just clears the flag, after which
 * hasPendingBindings reports false.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.R;

/**
 * No variables or expressions in layout_full_imageview: binding work reduces to clearing the dirty flag.
 */
public class LayoutFullImageviewBindingImpl extends LayoutFullImageviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The untagged root takes slot 0; the views found by id follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_full_image, 1);
        sViewsWithIds.put(R.id.iv_clear_image, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutFullImageviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutFullImageviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Slot 2 (iv_clear_image) is passed before slot 1 (iv_full_image).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x1 is the only flag, so invalidateAll resets
                // any pending state to exactly that one bit.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
