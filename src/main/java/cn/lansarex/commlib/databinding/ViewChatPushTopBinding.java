/*
 * Declares the view fields of the view_chat_push_top layout and the static ways to obtain a
 * binding for it. Every inflate overload funnels into inflateInternal with this layout id. Every
 * bind overload funnels into the library's bind with the same id. The subclass built by the
 * library finds the five views and hands them to the protected constructor.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public abstract class ViewChatPushTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFind;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageBottom;

  @NonNull
  public final TextView tvPushOpen;

  /**
   * Stores views a subclass has already looked up. The arguments are positional, so swapping two
   * TextViews, for example tvMessage and tvMessageBottom, would compile and silently mislabel
   * them.
   */
  protected ViewChatPushTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFind, RelativeLayout rootLayout, TextView tvMessage, TextView tvMessageBottom,
      TextView tvPushOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFind = ivFind;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
    this.tvMessageBottom = tvMessageBottom;
    this.tvPushOpen = tvPushOpen;
  }

  @NonNull
  public static ViewChatPushTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the new view is added to
    // root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatPushTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewChatPushTopBinding>inflateInternal(inflater, R.layout.view_chat_push_top, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatPushTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatPushTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no container and no parent-derived layout
    // parameters.
    return ViewDataBinding.<ViewChatPushTopBinding>inflateInternal(inflater, R.layout.view_chat_push_top, null, false, component);
  }

  public static ViewChatPushTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatPushTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library maps this layout id to a ViewChatPushTopBinding subclass,
    // which is why view must come from this layout.
    return (ViewChatPushTopBinding)bind(component, view, R.layout.view_chat_push_top);
  }
}
