/*
 * Concrete binding for editor_fragment that turns taps on five image views into
 * EditorViewModel.onViewClick calls numbered 1 to 5. The root ScrollView is slot 0, and the
 * clickable image views are slots 1 to 5. The views in slots 6 to 8 come from sViewsWithIds. The
 * constructor builds one OnClickListener per image view, each carrying a source id.
 * executeBindings attaches the listeners only when bit 0x2 is set. When a view is tapped,
 * _internalCallbackOnClick switches on the source id and reads mViewModel at that moment, so a
 * view model set after the listeners were attached still receives clicks.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.BR;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener;
import com.vallerel.urdushayari.editor.social.view_model.EditorViewModel;

public class EditorFragmentBindingImpl extends EditorFragmentBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Only slots 6 to 8 are listed; mapBindings finds the five image views in slots 1 to 5 by
    // their layout tags instead.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.tf_nativead, 7);
    sViewsWithIds.put(R.id.native_placement, 8);
  }

  /**
   * Each listener field is named by its creation order, and its source id is fixed below. For
   * example, mCallback38 uses id 3, goes on ivCustomText, and leads to onViewClick(3).
   */
  @Nullable
  private final View.OnClickListener mCallback38;
  @Nullable
  private final View.OnClickListener mCallback39;
  @Nullable
  private final View.OnClickListener mCallback36;
  @Nullable
  private final View.OnClickListener mCallback37;
  @Nullable
  private final View.OnClickListener mCallback40;

  public EditorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 9: the root, five tagged image views and three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private EditorFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[8]
        , (ScrollView) bindings[0]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[6]
        );
    // The layout tags that mapBindings used to find these views are cleared once the views are in
    // their fields.
    this.ivChoosePoetry.setTag(null);
    this.ivCustomText.setTag(null);
    this.ivEditImages.setTag(null);
    this.ivIslamicQuotes.setTag(null);
    this.ivMyCreations.setTag(null);
    this.nestedScrollView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback38 = new OnClickListener(this, 3);
    mCallback39 = new OnClickListener(this, 4);
    mCallback36 = new OnClickListener(this, 1);
    mCallback37 = new OnClickListener(this, 2);
    mCallback40 = new OnClickListener(this, 5);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 requests a full pass that attaches the listeners; bit 0x1 is the viewModel bit
        // set by setViewModel.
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
    // Any id other than BR.viewModel is refused with false; a value of the wrong type for this id
    // throws ClassCastException in the cast.
    if (BR.viewModel == variableId) {
      setViewModel((EditorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EditorViewModel ViewModel) {
    // The field is written before the flag and notification, so anything reacting to the change
    // already sees the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // A pass that carries only bit 0x1 changes no view, because executeBindings acts only on 0x2;
    // clicks still reach the new model because the switch reads mViewModel at click time.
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
        // The flags are copied and reset under the lock, so flags set while this pass runs trigger
        // a further pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    EditorViewModel viewModel = mViewModel;
    // After construction the flags are 0x2, 0x2 & 0x2 is nonzero, and all five listeners are
    // attached; after setViewModel alone the flags are 0x1, 0x1 & 0x2 is 0, and nothing is
    // reattached.
    if ((dirtyFlags & 0x2L) != 0) {
      this.ivChoosePoetry.setOnClickListener(mCallback36);
      this.ivCustomText.setOnClickListener(mCallback38);
      this.ivEditImages.setOnClickListener(mCallback39);
      this.ivIslamicQuotes.setOnClickListener(mCallback37);
      this.ivMyCreations.setOnClickListener(mCallback40);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      // The tap came from ivChoosePoetry (mCallback36); the model is read once into a local, and
      // with no model set the tap is ignored.
      case 1: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        EditorViewModel viewModel1 = mViewModel;

        viewModelJavaLangObjectNull1 = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull1) {
          viewModel1.onViewClick(1);
        }
        break;
      }
      // The tap came from ivIslamicQuotes through mCallback37.
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel
        EditorViewModel viewModel2 = mViewModel;

        viewModelJavaLangObjectNull2 = (viewModel2) != (null);
        if (viewModelJavaLangObjectNull2) {
          viewModel2.onViewClick(2);
        }
        break;
      }
      // The tap came from ivCustomText through mCallback38.
      case 3: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel
        EditorViewModel viewModel3 = mViewModel;

        viewModelJavaLangObjectNull3 = (viewModel3) != (null);
        if (viewModelJavaLangObjectNull3) {
          viewModel3.onViewClick(3);
        }
        break;
      }
      // The tap came from ivEditImages through mCallback39.
      case 4: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull4 = false;
        // viewModel
        EditorViewModel viewModel4 = mViewModel;

        viewModelJavaLangObjectNull4 = (viewModel4) != (null);
        if (viewModelJavaLangObjectNull4) {
          viewModel4.onViewClick(4);
        }
        break;
      }
      // The tap came from ivMyCreations through mCallback40.
      case 5: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull5 = false;
        // viewModel
        EditorViewModel viewModel5 = mViewModel;

        viewModelJavaLangObjectNull5 = (viewModel5) != (null);
        if (viewModelJavaLangObjectNull5) {
          viewModel5.onViewClick(5);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
