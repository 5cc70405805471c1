/*
 * Abstract binding for the activity_cheese_webview layout. It exposes the included title bar
 * binding, a CheeseWebView and the root RelativeLayout as final fields, plus one bindable
 * CheeseWebViewVM variable. The static inflate and bind factories pass this layout's resource id
 * to ViewDataBinding, and the concrete subclass supplies the setter and the dirty-flag handling.
 */
package cn.lansarex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.base.viewModels.CheeseWebViewVM;
import cn.lansarex.baseproject.ui.webview.CheeseWebView;

public abstract class ActivityCheeseWebviewBinding extends ViewDataBinding {
  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final CheeseWebView webview;

  @NonNull
  public final RelativeLayout webviewLayout;

  @Bindable
  protected CheeseWebViewVM mCheeseWebViewVM;

  protected ActivityCheeseWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TopTitleLayoutBinding titleLayout, CheeseWebView webview,
      RelativeLayout webviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    // Makes this binding the container of the included title binding, so the child's rebind
    // requests go through this parent.
    setContainedBinding(this.titleLayout);
    this.webview = webview;
    this.webviewLayout = webviewLayout;
  }

  /**
   * Left abstract so the implementation decides how a new view model affects binding; the shown
   * one only stores it.
   */
  public abstract void setCheeseWebViewVM(@Nullable CheeseWebViewVM cheeseWebViewVM);

  @Nullable
  public CheeseWebViewVM getCheeseWebViewVM() {
    return mCheeseWebViewVM;
  }

  @NonNull
  public static ActivityCheeseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheeseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_cheese_webview; with attachToRoot false, root is used only for layout
    // parameters.
    return ViewDataBinding.<ActivityCheeseWebviewBinding>inflateInternal(inflater, R.layout.activity_cheese_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheeseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheeseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityCheeseWebviewBinding>inflateInternal(inflater, R.layout.activity_cheese_webview, null, false, component);
  }

  public static ActivityCheeseWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheeseWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view tree; the cast holds only when that tree came from
    // activity_cheese_webview.
    return (ActivityCheeseWebviewBinding)bind(component, view, R.layout.activity_cheese_webview);
  }
}
