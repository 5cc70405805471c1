/*
 * Typed binding for the activity_dynamic_message layout, exposing the RecyclerView, the
 * SmartRefreshLayout and the included top title binding, plus a bindable DynamicMessageViewModel.
 * The static inflate and bind overloads resolve the layout through ViewDataBinding and cast to
 * this type. The concrete subclass supplies the views and the setViewModel body.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;

import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.viewModel.DynamicMessageViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityDynamicMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TopTitleLayoutBinding topTitle;

  @Bindable
  protected DynamicMessageViewModel viewModel;

  protected ActivityDynamicMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, SmartRefreshLayout refresh,
      TopTitleLayoutBinding topTitle) {
    // _localFieldCount sizes the base class's table of observed fields, and the subclass passes 2:
    // one for topTitle and one for the view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refresh = refresh;
    this.topTitle = topTitle;
    // Only topTitle becomes a child binding, so this binding's executeBindings runs its pending
    // work. The other two fields are plain views.
    setContainedBinding(this.topTitle);
  }

  public abstract void setViewModel(@Nullable DynamicMessageViewModel viewModel);

  @NonNull
  public static ActivityDynamicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_dynamic_message and returns the binding created for its
    // root. With attachToRoot false, the view is not added to root.
    return ViewDataBinding.<ActivityDynamicMessageBinding>inflateInternal(inflater, R.layout.activity_dynamic_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDynamicMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicMessageBinding>inflateInternal(inflater, R.layout.activity_dynamic_message, null, false, component);
  }

  public static ActivityDynamicMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is created for an existing view that has not been
    // bound yet.
    return (ActivityDynamicMessageBinding)bind(component, view, R.layout.activity_dynamic_message);
  }
}
