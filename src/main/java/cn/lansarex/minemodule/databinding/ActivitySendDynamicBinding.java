/*
 * Declares the view references and the view-model slot for the send-dynamic layout, including the
 * binding of an included title layout. Static factories either inflate activity_send_dynamic or
 * attach to a view inflated from it. A subclass supplies the views and implements setViewModel.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.SendDynamicVM;

public abstract class ActivitySendDynamicBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivPhotoAdd;

  @NonNull
  public final ImageView ivVideoAdd;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The binding of an included layout rather than a view; the included views are reached through
   * it.
   */
  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;

  @NonNull
  public final View viewDivider;

  @Bindable
  protected SendDynamicVM viewModel;

  protected ActivitySendDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageView ivPhotoAdd, ImageView ivVideoAdd, RecyclerView recyclerView,
      TopTitleLayoutBinding topTitleLayout, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivPhotoAdd = ivPhotoAdd;
    this.ivVideoAdd = ivVideoAdd;
    this.recyclerView = recyclerView;
    this.topTitleLayout = topTitleLayout;
    // Registers the included binding as contained in this one, so its rebind requests go through
    // this binding. It must follow the assignment above, because before it the field would still
    // be null.
    setContainedBinding(this.topTitleLayout);
    this.viewDivider = viewDivider;
  }

  public abstract void setViewModel(@Nullable SendDynamicVM viewModel);

  @NonNull
  public static ActivitySendDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendDynamicBinding>inflateInternal(inflater, R.layout.activity_send_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySendDynamicBinding>inflateInternal(inflater, R.layout.activity_send_dynamic, null, false, component);
  }

  public static ActivitySendDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from this layout and casts the result to this type.
    return (ActivitySendDynamicBinding)bind(component, view, R.layout.activity_send_dynamic);
  }
}
