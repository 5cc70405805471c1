/*
 * Declares the typed views and the bindable view model for the verify layout, with static inflate
 * and bind entry points each tied to R.layout.login_verify_activity. The binding logic and the
 * setViewModel body are left to a subclass.
 */
package cn.lansarex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.login.R;
import cn.lansarex.login.activity.verify.LoginVerifyViewModel;

public abstract class LoginVerifyActivityBinding extends ViewDataBinding {
  /**
   * Final views passed in through the constructor; they stay fixed for the binding's lifetime.
   */
  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView sendCodeButton;

  @Bindable
  protected LoginVerifyViewModel viewModel;

  protected LoginVerifyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEditText, ImageView backImage, TextView sendCodeButton) {
    // _localFieldCount tells the base class how many observation slots the subclass will use.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEditText = codeEditText;
    this.backImage = backImage;
    this.sendCodeButton = sendCodeButton;
  }

  public abstract void setViewModel(@Nullable LoginVerifyViewModel viewModel);

  @Nullable
  public LoginVerifyViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LoginVerifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. When attachToRoot is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginVerifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginVerifyActivityBinding>inflateInternal(inflater, R.layout.login_verify_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginVerifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginVerifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<LoginVerifyActivityBinding>inflateInternal(inflater, R.layout.login_verify_activity, null, false, component);
  }

  @NonNull
  public static LoginVerifyActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginVerifyActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from the verify layout instead of inflating a new one.
    return (LoginVerifyActivityBinding)bind(component, view, R.layout.login_verify_activity);
  }
}
