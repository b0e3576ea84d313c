/*
 * Holds typed references to three views of the fragment_trending layout, a ConstraintLayout, a
 * RecyclerView and a TextView, and offers static ways to inflate that layout or attach to a view
 * already inflated from it. It declares no bindable variables, so it only gives direct access to
 * the views.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;

public abstract class FragmentTrendingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainBackgroundLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvProcessing;

  /**
   * Stores the views that the concrete binding finds; the local field count goes unchanged to the
   * base class.
   */
  protected FragmentTrendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainBackgroundLayout, RecyclerView recyclerView, TextView tvProcessing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBackgroundLayout = mainBackgroundLayout;
    this.recyclerView = recyclerView;
    this.tvProcessing = tvProcessing;
  }

  /**
   * Uses the default binding component set through DataBindingUtil, which may be null.
   */
  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_trending into root; with attachToRoot false, root supplies only layout
   * parameters and the caller adds the view.
   */
  @NonNull
  @Deprecated
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrendingBinding>inflateInternal(inflater, R.layout.fragment_trending, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root view has no parent until the
    // caller adds it.
    return ViewDataBinding.<FragmentTrendingBinding>inflateInternal(inflater, R.layout.fragment_trending, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_trending instead of inflating a new one.
   */
  public static FragmentTrendingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrendingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTrendingBinding)bind(component, view, R.layout.fragment_trending);
  }
}
