/*
 * Declares typed access to the fragment_confirm_password layout: a confirm button, a
 * VerificationCode entry widget, and an included top title layout that has its own binding. The
 * abstract class leaves setViewModel to its concrete subclass. Its static inflate and bind methods
 * go through ViewDataBinding to get that subclass for the layout id. The protected constructor
 * stores the views and ties the included binding to this one.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.commlib.widgets.VerificationCode;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.ConfirmPasswordVM;

public abstract class FragmentConfirmPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TopTitleLayoutBinding topTitle;

  @NonNull
  public final VerificationCode verificationCode;

  /**
   * The bound ConfirmPasswordVM, assigned through the abstract setViewModel; it is null until
   * then.
   */
  @Bindable
  protected ConfirmPasswordVM mViewModel;

  /**
   * topTitle is the binding of an included layout rather than a view, and its root sits inside
   * this layout's tree.
   */
  protected FragmentConfirmPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, VerificationCode verificationCode,
      TopTitleLayoutBinding topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.topTitle = topTitle;
    this.verificationCode = verificationCode;
    // Registers topTitle as contained in this binding, so the title binding's rebind requests are
    // routed through this binding.
    setContainedBinding(this.topTitle);
  }

  /**
   * Implemented by the concrete binding; it is the typed way to set mViewModel from outside.
   */
  public abstract void setViewModel(@Nullable ConfirmPasswordVM viewModel);

  @NonNull
  public static FragmentConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding that matches it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_confirm_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no layout params from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_confirm_password, null, false, component);
  }

  public static FragmentConfirmPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id on the view, and the result is cast to
    // this type.
    return (FragmentConfirmPasswordBinding)bind(component, view, R.layout.fragment_confirm_password);
  }
}
