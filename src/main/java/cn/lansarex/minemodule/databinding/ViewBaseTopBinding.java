/*
 * Declares the typed holder for the view_base_top layout: four view fields set once in the
 * constructor and a bindable vm slot of type PersonalVM. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.view_base_top. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent, and a concrete subclass
 * fills the fields and handles vm.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalVM;

public abstract class ViewBaseTopBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final View vSetView;

  @NonNull
  public final View viView;

  /**
   * Protected so the subclass's setVm can store the view model here.
   */
  @Bindable
  protected PersonalVM vm;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the subclass
   * passes 1.
   */
  protected ViewBaseTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView recycleView, View vSetView, View viView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recycleView = recycleView;
    this.vSetView = vSetView;
    this.viView = viView;
  }

  public static ViewBaseTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBaseTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_base_top under root, attaching it when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.<ViewBaseTopBinding>inflateInternal(inflater, R.layout.view_base_top, root, attachToRoot, component);
  }

  public static ViewBaseTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBaseTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so the result is detached.
    return ViewDataBinding.<ViewBaseTopBinding>inflateInternal(inflater, R.layout.view_base_top, null, false, component);
  }

  public static ViewBaseTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBaseTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewBaseTopBinding)bind(component, view, R.layout.view_base_top);
  }
}
