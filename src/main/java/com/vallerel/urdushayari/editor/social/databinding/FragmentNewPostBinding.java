/*
 * Exposes the fourteen views of the fragment_new_post layout as public final fields, together with
 * the NewPostViewModel variable the layout binds to. A concrete subclass implements setViewmodel
 * and decides how the model reaches the views. Static factories inflate or bind the layout through
 * ViewDataBinding, and the short forms fill in DataBindingUtil's default component.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.view_model.NewPostViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentNewPostBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivAttachImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearImage;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout nativecontainer;

  @NonNull
  public final CardView tvAttachImage;

  /**
   * An EditText, so the caption text here can be changed by the user, unlike the TextView fields.
   */
  @NonNull
  public final EditText tvCaption;

  @NonNull
  public final TextView tvNewPost;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvUsername;

  @Bindable
  protected NewPostViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive
   * already looked up.
   */
  protected FragmentNewPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, CardView cvImage, ImageView ivAttachImage, ImageView ivBack,
      ImageView ivClearImage, CircleImageView ivUser, LinearLayout layoutHeader, View line3,
      LinearLayout nativecontainer, CardView tvAttachImage, EditText tvCaption, TextView tvNewPost,
      TextView tvPost, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cvImage = cvImage;
    this.ivAttachImage = ivAttachImage;
    this.ivBack = ivBack;
    this.ivClearImage = ivClearImage;
    this.ivUser = ivUser;
    this.layoutHeader = layoutHeader;
    this.line3 = line3;
    this.nativecontainer = nativecontainer;
    this.tvAttachImage = tvAttachImage;
    this.tvCaption = tvCaption;
    this.tvNewPost = tvNewPost;
    this.tvPost = tvPost;
    this.tvUsername = tvUsername;
  }

  /**
   * Only declared here; null is accepted.
   */
  public abstract void setViewmodel(@Nullable NewPostViewModel viewmodel);

  /**
   * Returns the last stored model, or null before any has been set.
   */
  @Nullable
  public NewPostViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  public static FragmentNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewPostBinding>inflateInternal(inflater, R.layout.fragment_new_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * There is no parent and attachToRoot is false, so the caller must attach the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static FragmentNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewPostBinding>inflateInternal(inflater, R.layout.fragment_new_post, null, false, component);
  }

  public static FragmentNewPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  @Deprecated
  public static FragmentNewPostBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewPostBinding)bind(component, view, R.layout.fragment_new_post);
  }
}
