/*
 * Typed handles for the activity_protocol layout: an included title-bar binding and a web view,
 * plus a bindable ProtocolVM slot. The inflate and bind factories pass the layout id to the
 * library, which builds the implementation and calls this constructor with the mapped views. The
 * title binding is linked as a child, so its rebind requests run through this one.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.baseproject.ui.webview.CheeseWebView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.ProtocolVM;

public abstract class ActivityProtocolBinding extends ViewDataBinding {

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final CheeseWebView webview;

  /**
   * Holds whatever setProtocolVM last stored, null until then; the getter returns it unchanged.
   */
  @Bindable
  protected ProtocolVM mProtocolVM;

  protected ActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopTitleLayoutBinding titleLayout, CheeseWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    // Links the included binding so its rebind requests are forwarded to this binding.
    setContainedBinding(this.titleLayout);
    this.webview = webview;
  }

  /**
   * Implemented by the concrete binding, where storing the model schedules no rebind.
   */
  public abstract void setProtocolVM(@Nullable ProtocolVM protocolVM);

  @Nullable
  public ProtocolVM getProtocolVM() {
    return mProtocolVM;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; a non-null root supplies layout params, and attachToRoot decides
    // whether the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, null, false, component);
  }

  public static ActivityProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProtocolBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for a view under the activity_protocol layout id; the view must come
    // from that layout.
    return (ActivityProtocolBinding)bind(component, view, R.layout.activity_protocol);
  }
}
