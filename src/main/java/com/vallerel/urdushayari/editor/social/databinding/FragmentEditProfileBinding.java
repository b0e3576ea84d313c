/*
 * Declares the abstract binding for the edit-profile layout: twenty-eight view references fixed at
 * construction, a bindable EditProfileViewModel slot read through getViewModel, and static inflate
 * and bind entry points. The non-deprecated inflate overloads and the one-argument bind supply
 * DataBindingUtil's default component. They delegate to the deprecated overloads that take a
 * component, and those hand the layout id to the ViewDataBinding helpers.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_edit_profile, with the bindable EditProfileViewModel.
 */
@SuppressWarnings("all")
public abstract class FragmentEditProfileBinding extends ViewDataBinding {

  @NonNull
  public final MaterialTextView dateofbirthDetialTv;

  /**
   * Separate from dateofbirthIv below; the two names differ only in case, and each comes from its
   * own constructor argument.
   */
  @NonNull
  public final ImageView dateofbirthIV;

  @NonNull
  public final ImageView dateofbirthIv;

  @NonNull
  public final MaterialTextView dateofbirthTv;

  @NonNull
  public final ConstraintLayout dateofbirthcontianer;

  @NonNull
  public final MaterialTextView emailDetialTv;

  /**
   * Likewise separate from emailIv, differing only in case.
   */
  @NonNull
  public final ImageView emailIV;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final MaterialTextView emailTv;

  @NonNull
  public final ConstraintLayout emailcontainer;

  @NonNull
  public final MaterialTextView genderDetialTv;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final MaterialTextView genderTv;

  @NonNull
  public final ConstraintLayout gendercontainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FloatingActionButton hChangeProfilePicFab;

  @NonNull
  public final ImageView hEditNameIV;

  @NonNull
  public final ConstraintLayout hNameCL;

  @NonNull
  public final MaterialTextView hNameDetialTv;

  @NonNull
  public final MaterialTextView hNameTv;

  /**
   * A CircleImageView from the de.hdodenhof library, unlike the plain ImageView icons.
   */
  @NonNull
  public final CircleImageView hProfileIv;

  @NonNull
  public final ImageView hUserIv;

  @NonNull
  public final ImageView ivBackArrow;

  /**
   * line1 to line4 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView txttitle;

  @Bindable
  protected EditProfileViewModel mViewModel;

  /**
   * Argument order must match every caller's order; the types cannot catch a swap between two
   * same-typed views such as emailIV and emailIv, or line1 to line4.
   */
  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView dateofbirthDetialTv,
      ImageView dateofbirthIV,
      ImageView dateofbirthIv,
      MaterialTextView dateofbirthTv,
      ConstraintLayout dateofbirthcontianer,
      MaterialTextView emailDetialTv,
      ImageView emailIV,
      ImageView emailIv,
      MaterialTextView emailTv,
      ConstraintLayout emailcontainer,
      MaterialTextView genderDetialTv,
      ImageView genderIv,
      MaterialTextView genderTv,
      ConstraintLayout gendercontainer,
      Guideline guideline,
      FloatingActionButton hChangeProfilePicFab,
      ImageView hEditNameIV,
      ConstraintLayout hNameCL,
      MaterialTextView hNameDetialTv,
      MaterialTextView hNameTv,
      CircleImageView hProfileIv,
      ImageView hUserIv,
      ImageView ivBackArrow,
      View line1,
      View line2,
      View line3,
      View line4,
      TextView txttitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateofbirthDetialTv = dateofbirthDetialTv;
    this.dateofbirthIV = dateofbirthIV;
    this.dateofbirthIv = dateofbirthIv;
    this.dateofbirthTv = dateofbirthTv;
    this.dateofbirthcontianer = dateofbirthcontianer;
    this.emailDetialTv = emailDetialTv;
    this.emailIV = emailIV;
    this.emailIv = emailIv;
    this.emailTv = emailTv;
    this.emailcontainer = emailcontainer;
    this.genderDetialTv = genderDetialTv;
    this.genderIv = genderIv;
    this.genderTv = genderTv;
    this.gendercontainer = gendercontainer;
    this.guideline = guideline;
    this.hChangeProfilePicFab = hChangeProfilePicFab;
    this.hEditNameIV = hEditNameIV;
    this.hNameCL = hNameCL;
    this.hNameDetialTv = hNameDetialTv;
    this.hNameTv = hNameTv;
    this.hProfileIv = hProfileIv;
    this.hUserIv = hUserIv;
    this.ivBackArrow = ivBackArrow;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.txttitle = txttitle;
  }

  /**
   * Abstract: storing the model and refreshing the views are left to the concrete class.
   */
  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

  @Nullable
  public EditProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go to LayoutInflater; a non-null root supplies layout parameters even
    // when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated forms accept any component object and pass it unchanged to inflateInternal.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
  }

  public static FragmentEditProfileBinding bind(@NonNull View view) {
    // view is expected to be the root of this layout; the layout id tells the helper which binding
    // to build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditProfileBinding)bind(component, view, R.layout.fragment_edit_profile);
  }
}
