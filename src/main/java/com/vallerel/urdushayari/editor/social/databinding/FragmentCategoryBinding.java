/*
 * Declares the abstract binding for the category layout, holding its root and a RecyclerView, and
 * inflates that layout through the data-binding framework.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;

/**
 * Holds the views of fragment_category: the root and the one RecyclerView that shows the grid or
 * a category's poems.
 */
@SuppressWarnings("all")
public abstract class FragmentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainBackgroundLayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * FragmentCategoryBindingImpl passes 0 as _localFieldCount because nothing is observed.
   */
  protected FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainBackgroundLayout, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBackgroundLayout = mainBackgroundLayout;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot is passed through to LayoutInflater, with a
    // non-null root also supplying layout parameters.
    return ViewDataBinding.<FragmentCategoryBinding>inflateInternal(inflater, R.layout.fragment_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
