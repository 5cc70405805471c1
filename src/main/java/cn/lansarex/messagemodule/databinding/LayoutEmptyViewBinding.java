/*
 * Declares the data binding base type for the empty-state layout. It holds the icon ImageView and
 * the content TextView as references fixed at construction, and it declares no variables. Every
 * static inflate and bind overload passes R.layout.layout_empty_view to ViewDataBinding. Overloads
 * without a component use DataBindingUtil's default one.
 */
package cn.lansarex.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.messagemodule.R;

/**
 * Data binding base class for layout_empty_view, included in fragment_conversation_list. Lists show it with their own
 * icon and text when they have no rows.
 */
public abstract class LayoutEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final TextView tvEmptyContent;

  protected LayoutEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmptyIcon, TextView tvEmptyContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmptyIcon = ivEmptyIcon;
    this.tvEmptyContent = tvEmptyContent;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The shorter overloads delegate to the deprecated Object-typed ones with
    // DataBindingUtil.getDefaultComponent(), so each form has one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEmptyViewBinding>inflateInternal(inflater, R.layout.layout_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the binding's root is in no hierarchy until the caller
    // adds it.
    return ViewDataBinding.<LayoutEmptyViewBinding>inflateInternal(inflater, R.layout.layout_empty_view, null, false, component);
  }

  public static LayoutEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding registered for this layout ID, and the cast narrows
    // it to this base type.
    return (LayoutEmptyViewBinding)bind(component, view, R.layout.layout_empty_view);
  }
}
