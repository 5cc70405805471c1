/*
 * Declares the typed views and the InputPasswordVM slot for the input-password layout, plus the
 * static entry points that produce a binding for it. The inflate overloads inflate
 * R.layout.fragment_input_password either into an optional parent or standalone. The bind methods
 * wrap a view already inflated from that layout. Each short form passes DataBindingUtil's default
 * component to its component-taking form. A subclass fills the final view fields through the
 * protected constructor and supplies setViewModel.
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
import cn.lansarex.minemodule.viewModels.InputPasswordVM;

public abstract class FragmentInputPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final VerificationCode verificationCode;

  @NonNull
  public final TopTitleLayoutBinding topTitle;

  @Bindable
  protected InputPasswordVM viewModel;

  /**
   * _localFieldCount sizes the parent's table of observed objects for the subclass.
   */
  protected FragmentInputPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, VerificationCode verificationCode, TopTitleLayoutBinding topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.verificationCode = verificationCode;
    this.topTitle = topTitle;
    // Makes this binding the container of the title binding, so the title's rebind requests are
    // scheduled through this one.
    setContainedBinding(this.topTitle);
  }

  public abstract void setViewModel(@Nullable InputPasswordVM viewModel);

  @NonNull
  public static FragmentInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInputPasswordBinding>inflateInternal(inflater, R.layout.fragment_input_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInputPasswordBinding>inflateInternal(inflater, R.layout.fragment_input_password, null, false, component);
  }

  public static FragmentInputPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInputPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_input_password layout for the result to be a binding of
    // this type.
    return (FragmentInputPasswordBinding) bind(component, view, R.layout.fragment_input_password);
  }
}
