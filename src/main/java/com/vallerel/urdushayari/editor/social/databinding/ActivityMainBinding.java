/*
 * Abstract binding for activity_main, holding six view fields plus a StartingActivityVM variable.
 * The static inflate and bind methods pass R.layout.activity_main to the data binding library,
 * which returns the concrete ActivityMainBindingImpl. The model is set through setViewModel or
 * through setVariable with BR.viewModel, and read back with getViewModel.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Binding for activity_main: the drawer, the header bar with its drawer toggle and crown, and the
 * bottom navigation.
 */
@SuppressWarnings("all")
public abstract class ActivityMainBinding extends ViewDataBinding {

  /**
   * Final view fields set once by the constructor; their parameters follow the field names in
   * alphabetical order.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The root view, which the Impl takes from slot 0.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawerToggle;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final NavigationView navView;

  @Bindable
  protected StartingActivityVM mViewModel;

  /**
   * _localFieldCount counts observed fields; the Impl passes 0, so the model itself is not
   * observed.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ConstraintLayout constraintLayout,
      DrawerLayout drawerLayout, ImageView drawerToggle, ImageView ivCrown,
      NavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.constraintLayout = constraintLayout;
    this.drawerLayout = drawerLayout;
    this.drawerToggle = drawerToggle;
    this.ivCrown = ivCrown;
    this.navView = navView;
  }

  /**
   * Implemented in ActivityMainBindingImpl; setVariable with BR.viewModel, id 5, routes here.
   */
  public abstract void setViewModel(@Nullable StartingActivityVM viewModel);

  @Nullable
  public StartingActivityVM getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil, null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding to build for the inflated view.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes wait until it is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Wraps an existing activity_main view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
