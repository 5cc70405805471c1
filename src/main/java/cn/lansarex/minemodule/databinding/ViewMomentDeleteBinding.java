/*
 * Declares the typed holder for the view_moment_delete layout: a ConstraintLayout root, a divider
 * view, cancel and delete text views, vSetView, and a bindable PersonalVM slot. All static inflate
 * and bind overloads route to ViewDataBinding.inflateInternal or bind with
 * R.layout.view_moment_delete. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalVM;

public abstract class ViewMomentDeleteBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View hDivideLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final View vSetView;

  /**
   * Protected so the subclass setVm can store the view model.
   */
  @Bindable
  protected PersonalVM vm;

  /**
   * Fields are assigned once here; the subclass supplies them from its mapped view array and
   * passes 1 as _localFieldCount.
   */
  protected ViewMomentDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View hDivideLine, TextView tvCancel, TextView tvDelete,
      View vSetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.hDivideLine = hDivideLine;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.vSetView = vSetView;
  }

  public static ViewMomentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMomentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true; the returned binding's
    // getRoot is the layout root, not root.
    return ViewDataBinding.<ViewMomentDeleteBinding>inflateInternal(inflater, R.layout.view_moment_delete, root, attachToRoot, component);
  }

  public static ViewMomentDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMomentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree stays detached until a caller adds it.
    return ViewDataBinding.<ViewMomentDeleteBinding>inflateInternal(inflater, R.layout.view_moment_delete, null, false, component);
  }

  public static ViewMomentDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMomentDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMomentDeleteBinding)bind(component, view, R.layout.view_moment_delete);
  }
}
