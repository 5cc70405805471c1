/*
 * Holds typed handles for the activity_manual_audit layout (a button, the included title binding
 * and a status text) and a ManualAuditVM slot whose setter a subclass supplies. All inflate and
 * bind overloads end at ViewDataBinding.inflateInternal or the protected bind with
 * R.layout.activity_manual_audit. The overloads without a component use DataBindingUtil's default
 * one. The constructor stores the views and registers the title binding as contained.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.ManualAuditVM;

public abstract class ActivityManualAuditBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView statusText;

  @Bindable
  protected ManualAuditVM viewModel;

  protected ActivityManualAuditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TopTitleLayoutBinding titleLayout, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.titleLayout = titleLayout;
    // Makes the included title binding run from this binding's passes instead of scheduling its
    // own.
    setContainedBinding(this.titleLayout);
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable ManualAuditVM viewModel);

  @NonNull
  public static ActivityManualAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManualAuditBinding>inflateInternal(inflater, R.layout.activity_manual_audit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManualAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the root without container layout params.
    return ViewDataBinding.<ActivityManualAuditBinding>inflateInternal(inflater, R.layout.activity_manual_audit, null, false, component);
  }

  public static ActivityManualAuditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManualAuditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_manual_audit tree.
    return (ActivityManualAuditBinding)bind(component, view, R.layout.activity_manual_audit);
  }
}
