/*
 * Turns a ProfileViewModel into view state for the other-user layout. setViewModel and changes to
 * the model's loading field set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the object lock and updates only the views whose inputs
 * changed. The constructor maps six views and then schedules a full first pass.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.BR;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings;
import com.vallerel.urdushayari.editor.social.view_model.ProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds activity_other_user to a ProfileViewModel: slot 1 the picture (profileLink), slot 2 the
 * name (displayName), slot 3 a ProgressBar shown while viewModel.loading is true, the one observed
 * field. Slots 4 and 5 are found by id.
 */
public class ActivityOtherUserBindingImpl extends ActivityOtherUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These views have ids but no expressions; mapBindings stores them at these indexes, after the
    // root (0) and the three bound views (1 to 3).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.rv_feed, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final ProgressBar mboundView3;

  public ActivityOtherUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityOtherUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot: only viewModel.loading is watched.
    super(bindingComponent, root, 1
        , (CircleImageView) bindings[1]
        , (RecyclerView) bindings[5]
        , (Toolbar) bindings[4]
        );
    this.ivProfile.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ProgressBar) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit, so the first pass sets every bound view even if no model is ever
    // given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full rebind; 0x2 marks a new model, 0x1 a change of viewModel.loading.
        mDirtyFlags = 0x4L;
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
    // Other ids return false, telling the caller this layout has no such variable; a non-null
    // value that is not a ProfileViewModel throws ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProfileViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The bit is set before requestRebind so the pass sees it; a null model still gets a pass,
      // which passes null for picture and name.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is viewModel.loading, registered in executeBindings.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing under the lock lets a change during this pass set a fresh bit for a
        // later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ProfileViewModel viewModel = mViewModel;
    String viewModelProfileLink = null;
    String viewModelDisplayName = null;
    ObservableField<Boolean> viewModelLoading = null;
    Boolean viewModelLoadingGet = null;

    if (viewModel != null) {
      viewModelProfileLink = viewModel.profileLink;
      viewModelDisplayName = viewModel.displayName;
      viewModelLoading = viewModel.loading;
    }
    // Registering on every pass follows the loading field of a replaced model.
    updateRegistration(0, viewModelLoading);
    if (viewModelLoading != null) {
      viewModelLoadingGet = viewModelLoading.get();
    }
    // Only 0x2 or 0x4 rebinds picture and name, so flags of 0x1 from a loading change skip this
    // block.
    if ((dirtyFlags & 0x6L) != 0) {
      CustomViewBindings.bindLogoImage(this.ivProfile, viewModelProfileLink);
      TextViewBindingAdapter.setText(this.mboundView2, viewModelDisplayName);
    }
    // Any bit updates the progress bar; a null model or a null loading value unboxes to false,
    // giving GONE.
    if ((dirtyFlags & 0x7L) != 0) {
      this.mboundView3.setVisibility(ViewDataBinding.safeUnbox(viewModelLoadingGet) ? View.VISIBLE : View.GONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
