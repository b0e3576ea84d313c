/*
 * Concrete share screen binding with no variables and no observed fields. It only locates the
 * eleven views and hands them to FragmentShareBinding, so each pass just clears its single dirty
 * bit.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.R;

public class FragmentShareBindingImpl extends FragmentShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array. Slot 0 is the root
        // mainBackgroundLayout, which is located without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.btnback, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.btnhome, 4);
        sViewsWithIds.put(R.id.btnfullscreen, 5);
        sViewsWithIds.put(R.id.native_placeholder, 6);
        sViewsWithIds.put(R.id.demo, 7);
        sViewsWithIds.put(R.id.output_image, 8);
        sViewsWithIds.put(R.id.btn_post, 9);
        sViewsWithIds.put(R.id.shareRecyclerView, 10);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, one per view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so there are no registration slots for onFieldChange to report on.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[3]
        );
        this.mainBackgroundLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass; once that pass runs, hasPendingBindings turns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings, because the mask starts at -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing, since this binding holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to draw, so clearing the mask is the whole pass, and it ends the
        // pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
