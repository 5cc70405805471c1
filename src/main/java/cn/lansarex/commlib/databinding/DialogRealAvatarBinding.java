package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.widgets.dialog.RealAvatarDialog;

/**
 * Base binding for the dialog_real_avatar layout. It looks up no views by id; it only holds the
 * dialog whose onDismiss and onEnter the layout's two buttons call.
 */
public abstract class DialogRealAvatarBinding extends ViewDataBinding {
  @Bindable
  protected RealAvatarDialog mViewModel;

  protected DialogRealAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(RealAvatarDialog viewModel);

  /**
   * Overloads without a component argument use the default DataBindingComponent. The
   * Object-component overloads are deprecated.
   */
  public static DialogRealAvatarBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRealAvatarBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogRealAvatarBinding>inflateInternal(inflater, R.layout.dialog_real_avatar, root, attachToRoot, component);
  }

  public static DialogRealAvatarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRealAvatarBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DialogRealAvatarBinding>inflateInternal(inflater, R.layout.dialog_real_avatar, null, false, component);
  }

  /**
   * Binds to a view already inflated from dialog_real_avatar instead of inflating a new one.
   */
  public static DialogRealAvatarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRealAvatarBinding bind(View view, Object component) {
    return (DialogRealAvatarBinding)bind(component, view, R.layout.dialog_real_avatar);
  }
}
