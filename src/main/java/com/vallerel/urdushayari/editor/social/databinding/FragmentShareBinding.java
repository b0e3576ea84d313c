/*
 * Declares the typed handle for the share screen layout: eleven final view references, each set
 * once by the constructor, plus static factories that inflate R.layout.fragment_share or bind an
 * already inflated view. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated ones that take it.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;

/**
 * Abstract: callers get instances from inflate or bind, which return the concrete binding for this
 * layout.
 */
public abstract class FragmentShareBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPost;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final ImageView btnfullscreen;

  @NonNull
  public final ImageView btnhome;

  @NonNull
  public final CardView demo;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ConstraintLayout mainBackgroundLayout;

  @NonNull
  public final LinearLayout nativePlaceholder;

  @NonNull
  public final ImageView outputImage;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final TextView title;

  /**
   * Receives views already located by a concrete subclass. _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected FragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPost, ImageView btnback, ImageView btnfullscreen, ImageView btnhome, CardView demo,
      LinearLayout layoutHeader, ConstraintLayout mainBackgroundLayout,
      LinearLayout nativePlaceholder, ImageView outputImage, RecyclerView shareRecyclerView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPost = btnPost;
    this.btnback = btnback;
    this.btnfullscreen = btnfullscreen;
    this.btnhome = btnhome;
    this.demo = demo;
    this.layoutHeader = layoutHeader;
    this.mainBackgroundLayout = mainBackgroundLayout;
    this.nativePlaceholder = nativePlaceholder;
    this.outputImage = outputImage;
    this.shareRecyclerView = shareRecyclerView;
    this.title = title;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareBinding>inflateInternal(inflater, R.layout.fragment_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated view is detached and gets no parent layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareBinding>inflateInternal(inflater, R.layout.fragment_share, null, false, component);
  }

  public static FragmentShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the view against R.layout.fragment_share and casts it to this type.
   */
  @Deprecated
  public static FragmentShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShareBinding)bind(component, view, R.layout.fragment_share);
  }
}
