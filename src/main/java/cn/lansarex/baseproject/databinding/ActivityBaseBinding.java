/*
 * Abstract binding for the activity_base layout, exposing its root RelativeLayout, content
 * FrameLayout and loading view plus a BaseViewModel variable. Every inflate and bind overload
 * resolves to R.layout.activity_base; the two-argument and three-argument forms fill in
 * DataBindingUtil's default component before delegating.
 */
package cn.lansarex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel;

/**
 * Both BaseActivity and BaseFragment use this type as the outer shell around the page layout.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContentView;

  @NonNull
  public final RelativeLayout baseRootView;

  @NonNull
  public final View loadingView;

  @Bindable
  protected BaseViewModel viewModel;

  /**
   * The view references are supplied by the concrete subclass after it maps the inflated layout,
   * so the fields are final and set once.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout baseContentView, RelativeLayout baseRootView, View loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContentView = baseContentView;
    this.baseRootView = baseRootView;
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a null root together with attachToRoot false, as the overload below does, yields a
    // detached hierarchy whose layout params are not resolved against any parent.
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
  }

  public static ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from activity_base; the cast assumes the view really came
    // from that layout.
    return (ActivityBaseBinding)bind(component, view, R.layout.activity_base);
  }
}
