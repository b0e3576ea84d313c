/*
 * Gives typed access to the views of the editor_fragment layout, including five image views, a
 * scroll view and a native ad placement, and carries a bindable EditorViewModel. Both inflate
 * overloads that take a component load R.layout.editor_fragment through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that has already been inflated.
 * Any overload without a component uses DataBindingUtil.getDefaultComponent(). setViewModel is
 * abstract, so the concrete subclass decides what storing the model triggers. getViewModel returns
 * whatever that subclass last stored in mViewModel.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.view_model.EditorViewModel;

@SuppressWarnings("all")
public abstract class EditorFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivChoosePoetry;

  @NonNull
  public final ImageView ivCustomText;

  @NonNull
  public final ImageView ivEditImages;

  @NonNull
  public final ImageView ivIslamicQuotes;

  @NonNull
  public final ImageView ivMyCreations;

  @NonNull
  public final LinearLayout nativePlacement;

  @NonNull
  public final ScrollView nestedScrollView2;

  @NonNull
  public final TextView tfNativead;

  @NonNull
  public final LinearLayout title;

  @Bindable
  protected EditorViewModel mViewModel;

  /**
   * Each view is passed in parameter order after being found in the inflated hierarchy and is
   * stored in a final field; _localFieldCount sizes the observable field tracking in
   * ViewDataBinding.
   */
  protected EditorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChoosePoetry, ImageView ivCustomText, ImageView ivEditImages,
      ImageView ivIslamicQuotes, ImageView ivMyCreations, LinearLayout nativePlacement,
      ScrollView nestedScrollView2, TextView tfNativead, LinearLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChoosePoetry = ivChoosePoetry;
    this.ivCustomText = ivCustomText;
    this.ivEditImages = ivEditImages;
    this.ivIslamicQuotes = ivIslamicQuotes;
    this.ivMyCreations = ivMyCreations;
    this.nativePlacement = nativePlacement;
    this.nestedScrollView2 = nestedScrollView2;
    this.tfNativead = tfNativead;
    this.title = title;
  }

  /**
   * The concrete subclass marks bindings dirty and notifies listeners of the property change.
   */
  public abstract void setViewModel(@Nullable EditorViewModel viewModel);

  @Nullable
  public EditorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Standard LayoutInflater rules apply: attachToRoot true adds the inflated hierarchy to root,
    // false uses root only for the layout parameters of the new root view.
    return ViewDataBinding.<EditorFragmentBinding>inflateInternal(inflater, R.layout.editor_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EditorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters.
    return ViewDataBinding.<EditorFragmentBinding>inflateInternal(inflater, R.layout.editor_fragment, null, false, component);
  }

  public static EditorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an editor_fragment hierarchy; the result is cast to
    // this type.
    return (EditorFragmentBinding)bind(component, view, R.layout.editor_fragment);
  }
}
