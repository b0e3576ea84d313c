/*
 * Gives typed access to the views of the activity_starting_screen layout and carries a bindable
 * StartingActivityVM. Both inflate overloads that take a component end in
 * ViewDataBinding.inflateInternal with R.layout.activity_starting_screen. Both bind overloads wrap
 * a view that has already been inflated. Any overload called without a component passes
 * DataBindingUtil.getDefaultComponent(). The view fields are final and are set once in the
 * constructor. setViewModel is abstract, so a concrete subclass must write mViewModel, which
 * getViewModel then reads back.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.view_model.StartingActivityVM;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

@SuppressWarnings("all")
public abstract class ActivityStartingScreenBinding extends ViewDataBinding {

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawerToggle;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final FrameLayout navFooter;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView themeToggle;

  @Bindable
  protected StartingActivityVM mViewModel;

  /**
   * Each view arrives already found in the inflated hierarchy, in the order of the parameters;
   * _localFieldCount tells ViewDataBinding how many observable fields it must track.
   */
  protected ActivityStartingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ConstraintLayout constraintLayout,
      DrawerLayout drawerLayout, ImageView drawerToggle, FrameLayout framelayout,
      FrameLayout navFooter, NavigationView navView, ImageView themeToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.constraintLayout = constraintLayout;
    this.drawerLayout = drawerLayout;
    this.drawerToggle = drawerToggle;
    this.framelayout = framelayout;
    this.navFooter = navFooter;
    this.navView = navView;
    this.themeToggle = themeToggle;
  }

  /**
   * Concrete subclasses decide whether storing the view model also marks bindings dirty and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable StartingActivityVM viewModel);

  @Nullable
  public StartingActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStartingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app has
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with true the new hierarchy is added to
    // root, with false root only supplies layout parameters for the inflated root.
    return ViewDataBinding.<ActivityStartingScreenBinding>inflateInternal(inflater, R.layout.activity_starting_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStartingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and its root gets no layout parameters from
    // a container.
    return ViewDataBinding.<ActivityStartingScreenBinding>inflateInternal(inflater, R.layout.activity_starting_screen, null, false, component);
  }

  public static ActivityStartingScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStartingScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a hierarchy inflated from activity_starting_screen,
    // and the library result is cast to this type.
    return (ActivityStartingScreenBinding)bind(component, view, R.layout.activity_starting_screen);
  }
}
