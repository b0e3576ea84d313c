/*
 * Exposes the views of the fragment_feed_liked_users layout (an ImageView, a LinearLayout header,
 * a ProgressBar, a RecyclerView and a TextView title) as public final fields. Static factories
 * inflate or bind that layout through ViewDataBinding, and the short forms fill in
 * DataBindingUtil's default component.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;

public abstract class FragmentFeedLikedUsersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLikedUser;

  @NonNull
  public final TextView title;

  /**
   * Subclasses pass in the views they have already looked up; _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected FragmentFeedLikedUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout layoutHeader, ProgressBar progressBar,
      RecyclerView rvLikedUser, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.rvLikedUser = rvLikedUser;
    this.title = title;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentFeedLikedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_feed_liked_users and returns the binding ViewDataBinding creates
   * for it with the given component.
   */
  @NonNull
  @Deprecated
  public static FragmentFeedLikedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedLikedUsersBinding>inflateInternal(inflater, R.layout.fragment_feed_liked_users, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedLikedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * There is no parent and attachToRoot is false, so the caller must add the returned root view to
   * a container itself.
   */
  @NonNull
  @Deprecated
  public static FragmentFeedLikedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedLikedUsersBinding>inflateInternal(inflater, R.layout.fragment_feed_liked_users, null, false, component);
  }

  public static FragmentFeedLikedUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  @Deprecated
  public static FragmentFeedLikedUsersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedLikedUsersBinding)bind(component, view, R.layout.fragment_feed_liked_users);
  }
}
