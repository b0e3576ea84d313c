/*
 * Holds typed references to the eight views of the layout_bottom_sheet_comments layout: a send
 * icon, two divider views, a progress bar, the comment list, two text views and the comment input.
 * It also offers static ways to inflate that layout or attach to a view already inflated from it.
 * It declares no bindable variables, so any state shown in these views is set directly by the code
 * that holds the binding.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;

public abstract class LayoutBottomSheetCommentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvNoComment;

  @NonNull
  public final TextView tvTotalLike;

  /**
   * Typed as an EditText, the one view here that takes user input.
   */
  @NonNull
  public final EditText tvWriteComment;

  /**
   * Stores the views that the concrete binding finds; the local field count goes unchanged to the
   * base class.
   */
  protected LayoutBottomSheetCommentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSend, View line, View line2, ProgressBar progressBar,
      RecyclerView rvComment, TextView tvNoComment, TextView tvTotalLike, EditText tvWriteComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSend = ivSend;
    this.line = line;
    this.line2 = line2;
    this.progressBar = progressBar;
    this.rvComment = rvComment;
    this.tvNoComment = tvNoComment;
    this.tvTotalLike = tvTotalLike;
    this.tvWriteComment = tvWriteComment;
  }

  /**
   * Uses the default binding component set through DataBindingUtil, which may be null.
   */
  @NonNull
  public static LayoutBottomSheetCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates layout_bottom_sheet_comments into root; with attachToRoot false, root supplies only
   * layout parameters and the caller adds the view.
   */
  @NonNull
  @Deprecated
  public static LayoutBottomSheetCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomSheetCommentsBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet_comments, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomSheetCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomSheetCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root view has no parent until the
    // caller adds it.
    return ViewDataBinding.<LayoutBottomSheetCommentsBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet_comments, null, false, component);
  }

  /**
   * Binds a view already inflated from layout_bottom_sheet_comments instead of inflating a new
   * one.
   */
  public static LayoutBottomSheetCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomSheetCommentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBottomSheetCommentsBinding)bind(component, view, R.layout.layout_bottom_sheet_comments);
  }
}
