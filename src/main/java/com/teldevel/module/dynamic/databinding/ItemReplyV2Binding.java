/*
 * Declares the typed binding for the item_reply_v2 layout, which exposes no view fields and one
 * bindable variable, a ReplyCommentModel. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, optionally under a parent, and the bind overloads wrap a view
 * already inflated from it. The concrete subclass holds the root view and the setter for the
 * variable.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.mineModel.ReplyCommentModel;

import com.teldevel.module.dynamic.R;

public abstract class ItemReplyV2Binding extends ViewDataBinding {
  /**
   * Holds the model passed to setReply or to setVariable with BR.reply.
   */
  @Bindable
  protected ReplyCommentModel mReply;

  /**
   * Takes no view arguments, so callers reach the layout only through getRoot().
   */
  protected ItemReplyV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemReplyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; a non-null root also supplies its layout
    // params.
    return ViewDataBinding.<ItemReplyV2Binding>inflateInternal(inflater, R.layout.item_reply_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReplyV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the view detached.
    return ViewDataBinding.<ItemReplyV2Binding>inflateInternal(inflater, R.layout.item_reply_v2, null, false, component);
  }

  public static ItemReplyV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReplyV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding ViewDataBinding returns for this view under the item_reply_v2 layout id.
    return (ItemReplyV2Binding)bind(component, view, R.layout.item_reply_v2);
  }
}
