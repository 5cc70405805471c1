/*
 * Declares the data binding base type for the no-network layout. It holds no view references, so
 * its constructor only forwards the binding component, root and observed-field count to
 * ViewDataBinding. Every static inflate and bind overload passes R.layout.layout_no_network_view
 * to ViewDataBinding. Overloads without a component supply DataBindingUtil's default one.
 */
package cn.lansarex.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.messagemodule.R;

/**
 * Data binding base class for layout_no_network_view, included in fragment_conversation_list. It has no views of its own to bind.
 */
public abstract class LayoutNoNetworkViewBinding extends ViewDataBinding {

  protected LayoutNoNetworkViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the Object-typed overload with the default component, keeping one inflation path
    // for this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoNetworkViewBinding>inflateInternal(inflater, R.layout.layout_no_network_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root stays unattached until the caller places it.
    return ViewDataBinding.<LayoutNoNetworkViewBinding>inflateInternal(inflater, R.layout.layout_no_network_view, null, false, component);
  }

  public static LayoutNoNetworkViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoNetworkViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects the binding the library builds, and the cast narrows the result to
    // this base type.
    return (LayoutNoNetworkViewBinding)bind(component, view, R.layout.layout_no_network_view);
  }
}
