/*
 * Declares the typed holder for the view_moment_report layout: a ConstraintLayout root, an icon
 * image, a text label, a top cancel label, vSetView, and a bindable PersonalVM slot. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.view_moment_report. Those without a component use DataBindingUtil.getDefaultComponent.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalVM;

/**
 * 动态举报界面
 */

public abstract class ViewMomentReportBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvTopCancel;

  @NonNull
  public final View vSetView;

  /**
   * Protected so the subclass setVm can assign it.
   */
  @Bindable
  protected PersonalVM vm;

  /**
   * Each view field is set once here from the subclass's mapped array; _localFieldCount reserves
   * the observable slots, and the subclass passes 1.
   */
  protected ViewMomentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView icon, TextView text, TextView tvTopCancel,
      View vSetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.text = text;
    this.tvTopCancel = tvTopCancel;
    this.vSetView = vSetView;
  }

  public static ViewMomentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMomentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; getRoot on the result is the layout's own
    // root.
    return ViewDataBinding.<ViewMomentReportBinding>inflateInternal(inflater, R.layout.view_moment_report, root, attachToRoot, component);
  }

  public static ViewMomentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMomentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the tree detached.
    return ViewDataBinding.<ViewMomentReportBinding>inflateInternal(inflater, R.layout.view_moment_report, null, false, component);
  }

  public static ViewMomentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMomentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a view_moment_report layout.
    return (ViewMomentReportBinding)bind(component, view, R.layout.view_moment_report);
  }
}
