/*
 * Declares the view fields and factory methods for the profile_fragment layout: the round profile
 * image, the feed list and the privacy-policy text, plus the ProfileViewModel variable. The
 * inflate overloads all end in ViewDataBinding.inflateInternal with R.layout.profile_fragment, and
 * bind wraps a view already inflated from it. ProfileFragmentBindingImpl supplies setViewModel and
 * the binding logic.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.view_model.ProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for profile_fragment, with the bindable ProfileViewModel.
 */
@SuppressWarnings("all")
public abstract class ProfileFragmentBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final RecyclerView rvFeed;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Read by getViewModel and by ProfileFragmentBindingImpl when binding and on clicks;
   * ProfileFragmentBindingImpl.setViewModel is what writes it.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivProfile, RecyclerView rvFeed, TextView tvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.rvFeed = rvFeed;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  /**
   * ProfileFragmentBindingImpl stores the model and schedules a rebind; a null model is accepted.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view is inflated detached, with attachToRoot false.
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
  }

  public static ProfileFragmentBinding bind(@NonNull View view) {
    // The view must be the root of an inflated profile_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileFragmentBinding)bind(component, view, R.layout.profile_fragment);
  }
}
