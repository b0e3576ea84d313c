/*
 * Declares the typed view handles and the view-model slot for the premium screen layout, plus
 * static factories that inflate or bind R.layout.fragment_premium. The class is abstract: a
 * concrete subclass supplies setViewmodel, while this class only stores the views handed to its
 * constructor and exposes mViewmodel through getViewmodel. Callers get an instance from inflate or
 * bind and then call setViewmodel to attach a PremiumViewModel.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.view_model.PremiumViewModel;

/**
 * Every view field is final and set once in the constructor, so a binding always refers to the
 * views of the one layout instance it was created for.
 */
public abstract class FragmentPremiumBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ConstraintLayout clOneMonth;

  @NonNull
  public final ConstraintLayout clOneSixMonth;

  @NonNull
  public final ConstraintLayout clOneYear;

  @NonNull
  public final ConstraintLayout clPackages;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivNoAd;

  @NonNull
  public final ImageView ivPremiumCrown;

  @NonNull
  public final ImageView ivUnlimitedBg;

  @NonNull
  public final ImageView ivUnlimitedEditing;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBuyOne;

  @NonNull
  public final TextView tvBuyOneSixMonth;

  @NonNull
  public final TextView tvBuyOneYear;

  @NonNull
  public final TextView tvContinueFree;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvGoldSixMonth;

  @NonNull
  public final TextView tvGoldYear;

  @NonNull
  public final TextView tvNoAd;

  @NonNull
  public final TextView tvNoAdDesc;

  @NonNull
  public final TextView tvOneDollar;

  @NonNull
  public final TextView tvOneDollarSixMonth;

  @NonNull
  public final TextView tvOneDollarYear;

  @NonNull
  public final TextView tvPackages;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvPremiumDesc;

  @NonNull
  public final TextView tvUnlimitedBg;

  @NonNull
  public final TextView tvUnlimitedBgDesc;

  @NonNull
  public final TextView tvUnlimitedEditing;

  @NonNull
  public final TextView tvUnlimitedEditingDesc;

  /**
   * Protected so that the subclass's setViewmodel can store into it; it stays null until that is
   * called, and getViewmodel returns whatever it holds.
   */
  @Bindable
  protected PremiumViewModel mViewmodel;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes the slots for observable fields the
   * subclass may watch. The view arguments arrive in a fixed order that the assignments below must
   * follow, one parameter to one field.
   */
  protected FragmentPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubscribe, ConstraintLayout clOneMonth, ConstraintLayout clOneSixMonth,
      ConstraintLayout clOneYear, ConstraintLayout clPackages, ImageButton ivClose,
      ImageView ivNoAd, ImageView ivPremiumCrown, ImageView ivUnlimitedBg,
      ImageView ivUnlimitedEditing, View line1, View line2, View line3, ConstraintLayout mainLayout,
      ScrollView scrollView, TextView tvBuyOne, TextView tvBuyOneSixMonth, TextView tvBuyOneYear,
      TextView tvContinueFree, TextView tvGold, TextView tvGoldSixMonth, TextView tvGoldYear,
      TextView tvNoAd, TextView tvNoAdDesc, TextView tvOneDollar, TextView tvOneDollarSixMonth,
      TextView tvOneDollarYear, TextView tvPackages, TextView tvPremium, TextView tvPremiumDesc,
      TextView tvUnlimitedBg, TextView tvUnlimitedBgDesc, TextView tvUnlimitedEditing,
      TextView tvUnlimitedEditingDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubscribe = btnSubscribe;
    this.clOneMonth = clOneMonth;
    this.clOneSixMonth = clOneSixMonth;
    this.clOneYear = clOneYear;
    this.clPackages = clPackages;
    this.ivClose = ivClose;
    this.ivNoAd = ivNoAd;
    this.ivPremiumCrown = ivPremiumCrown;
    this.ivUnlimitedBg = ivUnlimitedBg;
    this.ivUnlimitedEditing = ivUnlimitedEditing;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.tvBuyOne = tvBuyOne;
    this.tvBuyOneSixMonth = tvBuyOneSixMonth;
    this.tvBuyOneYear = tvBuyOneYear;
    this.tvContinueFree = tvContinueFree;
    this.tvGold = tvGold;
    this.tvGoldSixMonth = tvGoldSixMonth;
    this.tvGoldYear = tvGoldYear;
    this.tvNoAd = tvNoAd;
    this.tvNoAdDesc = tvNoAdDesc;
    this.tvOneDollar = tvOneDollar;
    this.tvOneDollarSixMonth = tvOneDollarSixMonth;
    this.tvOneDollarYear = tvOneDollarYear;
    this.tvPackages = tvPackages;
    this.tvPremium = tvPremium;
    this.tvPremiumDesc = tvPremiumDesc;
    this.tvUnlimitedBg = tvUnlimitedBg;
    this.tvUnlimitedBgDesc = tvUnlimitedBgDesc;
    this.tvUnlimitedEditing = tvUnlimitedEditing;
    this.tvUnlimitedEditingDesc = tvUnlimitedEditingDesc;
  }

  /**
   * Abstract, so how a new model is stored and applied to the views is left to the subclass.
   */
  public abstract void setViewmodel(@Nullable PremiumViewModel viewmodel);

  @Nullable
  public PremiumViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates fragment_premium under the given parent with the default binding component from
   * DataBindingUtil; when attachToRoot is false, the parent only supplies layout params.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given component and returns the binding created
    // for it, cast to this type.
    return ViewDataBinding.<FragmentPremiumBinding>inflateInternal(inflater, R.layout.fragment_premium, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent available, this delegates to the component overload, which passes a null root
    // and attachToRoot false, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPremiumBinding>inflateInternal(inflater, R.layout.fragment_premium, null, false, component);
  }

  public static FragmentPremiumBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the same default component as the inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result to this type; the view must come from fragment_premium for the
    // layout id to match.
    return (FragmentPremiumBinding)bind(component, view, R.layout.fragment_premium);
  }
}
