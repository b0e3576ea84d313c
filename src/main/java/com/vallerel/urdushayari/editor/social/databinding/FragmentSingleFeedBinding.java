/*
 * Typed handle for the single feed layout: seventeen final view references assigned once in the
 * constructor, a bindable SingleFeedViewModel variable, and static factories that inflate
 * R.layout.fragment_single_feed or bind an already inflated view. A concrete subclass implements
 * setViewModel, while getViewModel just returns the stored field. The factories without a
 * component fill in DataBindingUtil's default component before delegating to the deprecated
 * overloads.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.view_model.SingleFeedViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentSingleFeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAttachImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivMenu;

  /**
   * CircleImageView, from the de.hdodenhof library, draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvReShare;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  @Bindable
  protected SingleFeedViewModel mViewModel;

  /**
   * The views arrive already located by the subclass. The parameter order must match the order the
   * subclass passes them, because many share a type and a swapped pair would still compile.
   */
  protected FragmentSingleFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAttachImage, ImageView ivBack, ImageView ivBookmark, ImageView ivMenu,
      CircleImageView ivUser, LinearLayout layoutHeader, View line, NestedScrollView nestedScrollView,
      RecyclerView rvComment, TextView title, TextView tvCaption, TextView tvComment,
      TextView tvHeart, TextView tvReShare, TextView tvShare, TextView tvTime, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAttachImage = ivAttachImage;
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivMenu = ivMenu;
    this.ivUser = ivUser;
    this.layoutHeader = layoutHeader;
    this.line = line;
    this.nestedScrollView = nestedScrollView;
    this.rvComment = rvComment;
    this.title = title;
    this.tvCaption = tvCaption;
    this.tvComment = tvComment;
    this.tvHeart = tvHeart;
    this.tvReShare = tvReShare;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  /**
   * Implemented by the concrete binding for this layout.
   */
  public abstract void setViewModel(@Nullable SingleFeedViewModel viewModel);

  @Nullable
  public SingleFeedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentSingleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleFeedBinding>inflateInternal(inflater, R.layout.fragment_single_feed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSingleFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view is unattached and has no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentSingleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleFeedBinding>inflateInternal(inflater, R.layout.fragment_single_feed, null, false, component);
  }

  public static FragmentSingleFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the view against R.layout.fragment_single_feed and casts it to this
   * type.
   */
  @Deprecated
  public static FragmentSingleFeedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSingleFeedBinding)bind(component, view, R.layout.fragment_single_feed);
  }
}
