/*
 * Concrete binding for activity_my_creation. It maps the view tree once into eleven slots, passes
 * ten of them to the base constructor and keeps the root in mboundView0. Construction ends in
 * invalidateAll, and the rebind that follows only clears the dirty flag.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;

/**
 * No variables: the root ConstraintLayout is slot 0 and the ten views found by id take slots 1 to
 * 10.
 */
public class ActivityMyCreationBindingImpl extends ActivityMyCreationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // activity_my_creation has no included layouts.
    sIncludes = null;
    // Slot numbers here are the indexes the private constructor reads; changing one means changing
    // both.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.layout_banner, 2);
    sViewsWithIds.put(R.id.layout_native_banner, 3);
    sViewsWithIds.put(R.id.tf_status, 4);
    sViewsWithIds.put(R.id.recyclerview_mycreation, 5);
    sViewsWithIds.put(R.id.bottomoptionbar, 6);
    sViewsWithIds.put(R.id.actiondelete, 7);
    sViewsWithIds.put(R.id.actionrename, 8);
    sViewsWithIds.put(R.id.actionselect_all, 9);
    sViewsWithIds.put(R.id.actionshare, 10);
  }

  /**
   * The base class has no field for the root, so it is kept here for clearing its tag.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityMyCreationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the array size: slot 0 for the root plus the ten views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityMyCreationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order follows the parameters, not the slots: actiondelete comes first from slot 7, and
    // tfStatus last from slot 4.
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[6]
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Removes the layout marker tag; setRootTag then ties this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single dirty bit; requestRebind schedules executeBindings.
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
    // Accepts any id and stores nothing, since the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, under the same lock as invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
