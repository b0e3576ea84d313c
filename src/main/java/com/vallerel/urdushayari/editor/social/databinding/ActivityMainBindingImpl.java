/*
 * Concrete binding for activity_main that finds the six views once and keeps the view model
 * reference. Construction maps the slots, tags the root and marks the binding dirty, so a rebind
 * is scheduled right away.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vallerel.urdushayari.editor.social.BR;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.view_model.StartingActivityVM;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * This layout has no binding expressions, so executeBindings only clears the dirty flags.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

  /**
   * activity_main has no included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root DrawerLayout takes slot 0, so slots 0 to 5 give the 6 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout, 1);
    sViewsWithIds.put(R.id.drawer_toggle, 2);
    sViewsWithIds.put(R.id.iv_crown, 3);
    sViewsWithIds.put(R.id.bottom_navigation, 4);
    sViewsWithIds.put(R.id.nav_view, 5);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Builds a 6-entry array from the view tree, indexed by the slots above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered into parameter order: bottomNavigation comes first from slot 4, and
    // drawerLayout third from slot 0.
    super(bindingComponent, root, 0
        , (BottomNavigationView) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (DrawerLayout) bindings[0]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (NavigationView) bindings[5]
        );
    // Removes the layout marker tag from the root; setRootTag then links this binding to the root
    // view.
    this.drawerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set; setViewModel sets no bit and calls no requestRebind, so a new model
        // does not schedule a rebind.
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
    // Only BR.viewModel (5) is accepted; BR.viewmodel (6) or any other id returns false and stores
    // nothing.
    if (BR.viewModel == variableId) {
      setViewModel((StartingActivityVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable StartingActivityVM ViewModel) {
    // Only stores the reference, since no view here reads the model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so a change inside the model never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The flags are cleared under the lock invalidateAll uses, so hasPendingBindings sees a
        // consistent value.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
