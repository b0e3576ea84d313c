/*
 * Concrete binding that finds the activity_fragment views once and hands them to the base
 * constructor. The constructor maps the view tree into slots, tags the root and marks the binding
 * dirty, so a rebind is scheduled right away.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallerel.urdushayari.editor.social.R;

/**
 * No variables or expressions: binding work reduces to clearing the dirty flag.
 */
public class ActivityFragmentBindingImpl extends ActivityFragmentBinding {

  /**
   * The layout has no included layouts, so mapBindings gets null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root SwipeRefreshLayout takes slot 0, so four ids plus the root make the 5 slots.
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indexes the private constructor reads below.
    sViewsWithIds.put(R.id.nativecontainer, 1);
    sViewsWithIds.put(R.id.rv_activity_feed, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.tv_activity, 4);
  }

  public ActivityFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and returns an array indexed by these slots, of size 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered into parameter order: progressBar comes from slot 3 as the second view,
    // and rvActivityFeed from slot 2 as the third.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (ProgressBar) bindings[3]
        , (RecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[0]
        , (TextView) bindings[4]
        );
    // Clearing the root's tag drops the layout marker mapBindings read; setRootTag then stores
    // this binding on the root so it can be found from the view.
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One dirty bit is enough since there are no variables; requestRebind schedules
        // executeBindings.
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
    // No observable fields are registered, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The flag is cleared under the same lock as in invalidateAll, so hasPendingBindings sees
        // a consistent value across threads.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
