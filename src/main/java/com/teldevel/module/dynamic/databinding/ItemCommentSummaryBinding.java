/*
 * Declares the abstract binding for the item_comment_summary layout, which holds one moment model
 * as its bindable variable and leaves setMoment to a concrete subclass. Callers get an instance
 * either by inflating that layout through the static inflate overloads or by attaching to an
 * already inflated view with bind. Each overload without a component argument forwards to its
 * sibling with DataBindingUtil's default component.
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

import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;

import com.teldevel.module.dynamic.R;

public abstract class ItemCommentSummaryBinding extends ViewDataBinding {
  /**
   * Current moment, written by a subclass's setMoment and read when bindings run; null until a
   * moment is set.
   */
  @Bindable
  protected DynamicMomentModel mMoment;

  protected ItemCommentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the moment and request a rebind; null is accepted and, in the
   * implementation shown, gives a count of zero.
   */
  public abstract void setMoment(@Nullable DynamicMomentModel moment);

  @NonNull
  public static ItemCommentSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<ItemCommentSummaryBinding>inflateInternal(inflater, R.layout.item_comment_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the result is a free-standing view.
    return ViewDataBinding.<ItemCommentSummaryBinding>inflateInternal(inflater, R.layout.item_comment_summary, null, false, component);
  }

  public static ItemCommentSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_comment_summary.
    return (ItemCommentSummaryBinding)bind(component, view, R.layout.item_comment_summary);
  }
}
