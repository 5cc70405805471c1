/*
 * Binds the invest web view screen layout to an InvestWebViewVM through two typed fields: the
 * included title layout's binding and a CheeseWebView. The static inflate and bind factories
 * create an instance for R.layout.activity_invest_web_view from a LayoutInflater or from an
 * already inflated view. A subclass implements the view model setter and the binding pass.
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
import cn.lansarex.minemodule.viewModels.InvestWebViewVM;

public abstract class ActivityInvestWebViewBinding extends ViewDataBinding {
  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final CheeseWebView webview;

  /**
   * Null until the subclass setter assigns it; getInvestWebViewVM returns whatever was last
   * stored.
   */
  @Bindable
  protected InvestWebViewVM mInvestWebViewVM;

  protected ActivityInvestWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TopTitleLayoutBinding titleLayout, CheeseWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    // Registers the title binding as contained here, so its rebind requests go through this
    // binding.
    setContainedBinding(this.titleLayout);
    this.webview = webview;
  }

  /**
   * The subclass decides what storing the view model triggers; null is accepted.
   */
  public abstract void setInvestWebViewVM(@Nullable InvestWebViewVM investWebViewVM);

  @Nullable
  public InvestWebViewVM getInvestWebViewVM() {
    return mInvestWebViewVM;
  }

  @NonNull
  public static ActivityInvestWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvestWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this fixed layout id; root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityInvestWebViewBinding>inflateInternal(inflater, R.layout.activity_invest_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvestWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvestWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityInvestWebViewBinding>inflateInternal(inflater, R.layout.activity_invest_web_view, null, false, component);
  }

  public static ActivityInvestWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvestWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_invest_web_view layout for the cast to this type to
    // hold.
    return (ActivityInvestWebViewBinding)bind(component, view, R.layout.activity_invest_web_view);
  }
}
