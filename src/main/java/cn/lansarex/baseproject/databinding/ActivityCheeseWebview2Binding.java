/*
 * Abstract binding for the activity_cheese_webview2 layout. It holds final references to the
 * included title bar binding, the CheeseWebView and the root RelativeLayout, plus one bindable
 * CheeseWebViewVM2 variable. Callers get an instance from the static inflate or bind factories,
 * which pass this layout's resource id to ViewDataBinding. The concrete subclass supplies the
 * variable setter and tracks pending work with dirty flags.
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
import cn.lansarex.baseproject.base.viewModels.CheeseWebViewVM2;
import cn.lansarex.baseproject.ui.webview.CheeseWebView;

public abstract class ActivityCheeseWebview2Binding extends ViewDataBinding {
  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final CheeseWebView webview;

  @NonNull
  public final RelativeLayout webviewLayout;

  @Bindable
  protected CheeseWebViewVM2 mCheeseWebViewVM2;

  protected ActivityCheeseWebview2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TopTitleLayoutBinding titleLayout, CheeseWebView webview, RelativeLayout webviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    // Makes this binding the container of the included title binding, so the library routes the
    // child's rebind requests through this parent.
    setContainedBinding(this.titleLayout);
    this.webview = webview;
    this.webviewLayout = webviewLayout;
  }

  /**
   * Left abstract so the concrete binding decides what setting the view model does; the shown
   * implementation only stores the field.
   */
  public abstract void setCheeseWebViewVM2(@Nullable CheeseWebViewVM2 cheeseWebViewVM2);

  @Nullable
  public CheeseWebViewVM2 getCheeseWebViewVM2() {
    return mCheeseWebViewVM2;
  }

  @NonNull
  public static ActivityCheeseWebview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheeseWebview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_cheese_webview2 and returns its binding; with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityCheeseWebview2Binding>inflateInternal(inflater, R.layout.activity_cheese_webview2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheeseWebview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheeseWebview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityCheeseWebview2Binding>inflateInternal(inflater, R.layout.activity_cheese_webview2, null, false, component);
  }

  public static ActivityCheeseWebview2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheeseWebview2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding registered for this layout id on an existing view tree, so the cast
    // succeeds only for views inflated from activity_cheese_webview2.
    return (ActivityCheeseWebview2Binding)bind(component, view, R.layout.activity_cheese_webview2);
  }
}
