/*
 * Abstract binding with ten final view fields for activity_my_creation: four action TextViews, a
 * bottom option bar, a back button, two banner containers, a RecyclerView and a status TextView.
 * It has no layout variables and only a constructor, which ActivityMyCreationBindingImpl calls
 * with the views taken from its slots.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_my_creation that MyCreationActivity reaches through the binding.
 */
@SuppressWarnings("all")
public abstract class ActivityMyCreationBinding extends ViewDataBinding {

  /**
   * The four action fields come from slots 7 to 10 in the Impl.
   */
  @NonNull
  public final TextView actiondelete;

  @NonNull
  public final TextView actionrename;

  @NonNull
  public final TextView actionselectAll;

  @NonNull
  public final TextView actionshare;

  @NonNull
  public final LinearLayout bottomoptionbar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Two separate containers: layoutBanner is a FrameLayout and layoutNativeBanner a LinearLayout.
   */
  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final LinearLayout layoutNativeBanner;

  @NonNull
  public final RecyclerView recyclerviewMycreation;

  @NonNull
  public final TextView tfStatus;

  /**
   * Arguments keep this order; the four TextViews share a type, so a swap compiles but wires the
   * wrong action.
   */
  protected ActivityMyCreationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actiondelete, TextView actionrename, TextView actionselectAll, TextView actionshare,
      LinearLayout bottomoptionbar, ImageView ivBack, FrameLayout layoutBanner,
      LinearLayout layoutNativeBanner, RecyclerView recyclerviewMycreation, TextView tfStatus) {
    // The Impl passes 0 for _localFieldCount, as nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.actiondelete = actiondelete;
    this.actionrename = actionrename;
    this.actionselectAll = actionselectAll;
    this.actionshare = actionshare;
    this.bottomoptionbar = bottomoptionbar;
    this.ivBack = ivBack;
    this.layoutBanner = layoutBanner;
    this.layoutNativeBanner = layoutNativeBanner;
    this.recyclerviewMycreation = recyclerviewMycreation;
    this.tfStatus = tfStatus;
  }
}
