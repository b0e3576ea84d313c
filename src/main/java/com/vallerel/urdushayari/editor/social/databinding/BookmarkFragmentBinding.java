/*
 * Gives typed access to the six views of the bookmark_fragment layout: a list, a progress bar, a
 * text view, two containers and a swipe-to-refresh wrapper. The layout has no binding variable, so
 * the class only holds view references and factory methods. Both inflate overloads that take a
 * component load R.layout.bookmark_fragment through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view that has already been inflated. Any overload without a component uses
 * DataBindingUtil.getDefaultComponent().
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallerel.urdushayari.editor.social.R;

@SuppressWarnings("all")
public abstract class BookmarkFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout nativecontainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBookmark;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBookmark;

  /**
   * The views are passed in the order of the parameters and stored once; _localFieldCount goes to
   * ViewDataBinding for tracking observable fields.
   */
  protected BookmarkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, LinearLayout nativecontainer, ProgressBar progressBar,
      RecyclerView rvBookmark, SwipeRefreshLayout swipeRefresh, TextView tvBookmark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nativecontainer = nativecontainer;
    this.progressBar = progressBar;
    this.rvBookmark = rvBookmark;
    this.swipeRefresh = swipeRefresh;
    this.tvBookmark = tvBookmark;
  }

  @NonNull
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the app's default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only shapes
    // the layout parameters of the new root view.
    return ViewDataBinding.<BookmarkFragmentBinding>inflateInternal(inflater, R.layout.bookmark_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no container layout parameters.
    return ViewDataBinding.<BookmarkFragmentBinding>inflateInternal(inflater, R.layout.bookmark_fragment, null, false, component);
  }

  public static BookmarkFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookmarkFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a bookmark_fragment hierarchy; the library result is
    // cast to this type.
    return (BookmarkFragmentBinding)bind(component, view, R.layout.bookmark_fragment);
  }
}
