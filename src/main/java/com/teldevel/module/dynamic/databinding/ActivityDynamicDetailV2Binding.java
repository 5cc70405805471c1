/*
 * Declares the typed binding for the activity_dynamic_detail_v2 layout. It gives public handles to
 * the included comment input, the RecyclerView, the SmartRefreshLayout and the included top title,
 * plus a bindable DynamicDetailViewModel slot. Callers get an instance from the static inflate or
 * bind methods, which pass the layout id to ViewDataBinding and cast the result. The concrete
 * subclass supplies the views and the body of setViewModel.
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
import com.teldevel.module.dynamic.viewModel.DynamicDetailViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityDynamicDetailV2Binding extends ViewDataBinding {
  @NonNull
  public final CommentMessageInputBinding commentMessageInput;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TopTitleLayoutBinding topTitle;

  @Bindable
  protected DynamicDetailViewModel viewModel;

  protected ActivityDynamicDetailV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CommentMessageInputBinding commentMessageInput, RecyclerView list,
      SmartRefreshLayout refresh, TopTitleLayoutBinding topTitle) {
    // _localFieldCount tells the base class how many observed-field slots to reserve, and the
    // subclass passes the number its onFieldChange switch handles.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentMessageInput = commentMessageInput;
    // Registering the included binding as a child lets this binding's executeBindings drive the
    // child's pending work, and topTitle is registered the same way below. list and refresh are
    // plain views and need no registration.
    setContainedBinding(this.commentMessageInput);
    this.list = list;
    this.refresh = refresh;
    this.topTitle = topTitle;
    setContainedBinding(this.topTitle);
  }

  public abstract void setViewModel(@Nullable DynamicDetailViewModel viewModel);

  @NonNull
  public static ActivityDynamicDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one has been set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityDynamicDetailV2Binding>inflateInternal(inflater, R.layout.activity_dynamic_detail_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDynamicDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicDetailV2Binding>inflateInternal(inflater, R.layout.activity_dynamic_detail_v2, null, false, component);
  }

  public static ActivityDynamicDetailV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicDetailV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is created for an existing view that has not been
    // bound yet.
    return (ActivityDynamicDetailV2Binding)bind(component, view, R.layout.activity_dynamic_detail_v2);
  }
}
