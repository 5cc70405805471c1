/*
 * Declares the abstract binding for the item_comment_v2 layout: it exposes eight views as final
 * public fields and holds two bindable variables, a reply comment model and the adapter's
 * CommentViewHolder. The protected constructor receives views already located by a subclass and
 * stores each one. Subclasses implement the two setters, and only the reply comment has a getter
 * here. The static inflate and bind overloads create or attach the binding, with the
 * component-less ones passing DataBindingUtil's default component.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.mineModel.ReplyCommentModel;

import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.adapter.DynamicDetailAdapter;

public abstract class ItemCommentV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView areaText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView fromText;

  /**
   * Model whose content and sender fields fill the texts, avatar and icons; null until
   * setReplyComment runs.
   */
  @Bindable
  protected ReplyCommentModel mReplyComment;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final ImageView realCheckIcon;

  /**
   * Target of the click and long-click listeners that the implementation installs on the row's
   * root.
   */
  @Bindable
  protected DynamicDetailAdapter.CommentViewHolder mCommentViewHolder;
  @NonNull
  public final ImageFilterView avatar;
  @NonNull
  public final TextView contentText;
  

  /**
   * Each view argument must be non-null and is assigned once to its final field, so all eight view
   * fields are set before any binding pass can run.
   */
  protected ItemCommentV2Binding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      @NonNull LinearLayout container, @NonNull ImageFilterView avatar,
      @NonNull TextView contentText, @NonNull TextView areaText,
      @NonNull ImageView realCheckIcon, @NonNull TextView nickNameText,
      @NonNull TextView fromText, @NonNull TextView extraText) {
    // The local field count is passed through unchanged and sizes the base binding's
    // observed-field slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.avatar = avatar;
    this.contentText = contentText;
    this.areaText = areaText;
    this.realCheckIcon = realCheckIcon;
    this.nickNameText = nickNameText;
    this.fromText = fromText;
    this.extraText = extraText;
  }

  /**
   * Implementations store the model and request a rebind; null is accepted.
   */
  public abstract void setReplyComment(@Nullable ReplyCommentModel replyComment);

  @Nullable
  public ReplyCommentModel getReplyComment() {
    return mReplyComment;
  }

  /**
   * In the implementation shown, passing null clears the row's click handlers on the next binding
   * pass.
   */
  public abstract void setCommentViewHolder(@Nullable DynamicDetailAdapter.CommentViewHolder commentViewHolder);

  @NonNull
  public static ItemCommentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemCommentV2Binding>inflateInternal(inflater, R.layout.item_comment_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is not attached to any view group.
    return ViewDataBinding.<ItemCommentV2Binding>inflateInternal(inflater, R.layout.item_comment_v2, null, false, component);
  }

  public static ItemCommentV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_comment_v2.
    return (ItemCommentV2Binding)bind(component, view, R.layout.item_comment_v2);
  }
}
