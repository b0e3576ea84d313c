/*
 * Holds typed references to the four views of one comment row in layout_comment_item, a
 * CircleImageView and three text views, plus the CommentDataItem the row shows. Subclasses
 * implement setCommentItem to store the item and update the views, and getCommentItem returns
 * whatever was stored last. The static methods inflate the row layout or attach to a view already
 * inflated from it.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentDataItem;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final TextView tvCommentDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsernameActivity;

  @Bindable
  protected CommentDataItem mCommentItem;

  /**
   * Stores the row's views that the concrete binding finds; the local field count goes unchanged
   * to the base class.
   */
  protected LayoutCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivUser, TextView tvCommentDesc, TextView tvTime, TextView tvUsernameActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUser = ivUser;
    this.tvCommentDesc = tvCommentDesc;
    this.tvTime = tvTime;
    this.tvUsernameActivity = tvUsernameActivity;
  }

  /**
   * Implementations store the item in mCommentItem and schedule a rebind; null is allowed.
   */
  public abstract void setCommentItem(@Nullable CommentDataItem commentItem);

  @Nullable
  public CommentDataItem getCommentItem() {
    return mCommentItem;
  }

  /**
   * Uses the default binding component set through DataBindingUtil, which may be null.
   */
  @NonNull
  public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent supplies only layout parameters, which a RecyclerView row
    // needs before the view is attached.
    return ViewDataBinding.<LayoutCommentItemBinding>inflateInternal(inflater, R.layout.layout_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned row view has no layout parameters from a parent.
    return ViewDataBinding.<LayoutCommentItemBinding>inflateInternal(inflater, R.layout.layout_comment_item, null, false, component);
  }

  /**
   * Binds a view already inflated from layout_comment_item instead of inflating a new one.
   */
  public static LayoutCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommentItemBinding)bind(component, view, R.layout.layout_comment_item);
  }
}
