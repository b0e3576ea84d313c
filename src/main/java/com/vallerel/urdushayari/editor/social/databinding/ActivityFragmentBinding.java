/*
 * Abstract binding for activity_fragment, with one final field per view that has an id. The static
 * inflate and bind methods pass R.layout.activity_fragment to the data binding library, which
 * builds the concrete ActivityFragmentBindingImpl. Callers hold this type, not the Impl.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallerel.urdushayari.editor.social.R;

/**
 * Binding for activity_fragment, the activity tab: five views and no layout variables.
 */
@SuppressWarnings("all")
public abstract class ActivityFragmentBinding extends ViewDataBinding {

  /**
   * All five view fields are final and filled once by the constructor, whose parameters follow the
   * field names in alphabetical order.
   */
  @NonNull
  public final LinearLayout nativecontainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvActivityFeed;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvActivity;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0.
   */
  protected ActivityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nativecontainer, ProgressBar progressBar, RecyclerView rvActivityFeed,
      SwipeRefreshLayout swipeRefresh, TextView tvActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativecontainer = nativecontainer;
    this.progressBar = progressBar;
    this.rvActivityFeed = rvActivityFeed;
    this.swipeRefresh = swipeRefresh;
    this.tvActivity = tvActivity;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityFragmentBinding>inflateInternal(inflater, R.layout.activity_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes are not applied until it is
    // attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFragmentBinding>inflateInternal(inflater, R.layout.activity_fragment, null, false, component);
  }

  public static ActivityFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_fragment instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check the view's tag and build the matching binding.
    return (ActivityFragmentBinding)bind(component, view, R.layout.activity_fragment);
  }
}
