/*
 * Declares the abstract binding for a profile screen: three public view references fixed at
 * construction and a @Bindable ProfileViewModel slot, which a concrete subclass fills through
 * setViewModel and turns into view updates.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.view_model.ProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of activity_other_user that OtherUserActivity reaches, and the ProfileViewModel
 * whose picture, name and loading state the layout shows.
 */
@SuppressWarnings("all")
public abstract class ActivityOtherUserBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final RecyclerView rvFeed;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ProfileViewModel mViewModel;

  protected ActivityOtherUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivProfile, RecyclerView rvFeed, Toolbar toolbar) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass registers;
    // ActivityOtherUserBindingImpl passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.rvFeed = rvFeed;
    this.toolbar = toolbar;
  }

  /**
   * ActivityOtherUserBindingImpl stores the model, marks it dirty and requests a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
}
