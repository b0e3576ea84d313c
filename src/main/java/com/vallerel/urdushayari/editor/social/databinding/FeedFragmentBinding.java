/*
 * Gives typed access to the views of the feed_fragment layout, which are a list, a floating action
 * button, a text view and two wrapping layouts, and carries a bindable FeedViewModel. Both inflate
 * overloads that take a component load R.layout.feed_fragment through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that has already been inflated.
 * Any overload called without a component fills in DataBindingUtil.getDefaultComponent(). A
 * concrete subclass implements setViewModel and writes mViewModel, which getViewModel returns.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.view_model.FeedViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("all")
public abstract class FeedFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FloatingActionButton fabNewPost;

  @NonNull
  public final RecyclerView rvFeed;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvFeed;

  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * The views arrive in parameter order from the inflated hierarchy and are stored once;
   * _localFieldCount is passed to ViewDataBinding for tracking observable fields.
   */
  protected FeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FloatingActionButton fabNewPost, RecyclerView rvFeed,
      SwipeRefreshLayout swipeRefresh, TextView tvFeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fabNewPost = fabNewPost;
    this.rvFeed = rvFeed;
    this.swipeRefresh = swipeRefresh;
    this.tvFeed = tvFeed;
  }

  /**
   * How storing the model affects dirty flags and rebinding is left to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the hierarchy to root; with false, root only shapes the layout
    // parameters of the inflated root.
    return ViewDataBinding.<FeedFragmentBinding>inflateInternal(inflater, R.layout.feed_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<FeedFragmentBinding>inflateInternal(inflater, R.layout.feed_fragment, null, false, component);
  }

  public static FeedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a feed_fragment hierarchy, and the library result is
    // cast to this type.
    return (FeedFragmentBinding)bind(component, view, R.layout.feed_fragment);
  }
}
