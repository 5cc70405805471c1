/*
 * Declares the data binding base type for the phone login layout: fixed references to the phone
 * EditText, the back ImageView and the consult TextView, plus the bound LoginViewModel. The
 * constructor hands the binding component, root and observed-field count to ViewDataBinding and
 * stores the three views. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.login_phone_activity. Overloads without a component supply
 * DataBindingUtil's default one. setViewModel is left to a subclass, while getViewModel only
 * returns what is held in mViewModel.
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
import cn.lansarex.login.activity.login.LoginViewModel;

/**
 * Base binding for login_phone_activity: the phone input, the back image, the consult text and the LoginViewModel variable.
 */
public abstract class LoginPhoneActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView consultTextView;

  @Bindable
  protected LoginViewModel mViewModel;

  protected LoginPhoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText phoneEditText, ImageView ivBack, TextView consultTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneEditText = phoneEditText;
    this.ivBack = ivBack;
    this.consultTextView = consultTextView;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the Object-typed overload with the default component, so this layout has a
    // single inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating through ViewDataBinding rather than a plain LayoutInflater lets the library build
    // the binding for this layout ID with the given component; the type argument fixes the return
    // type.
    return ViewDataBinding.<LoginPhoneActivityBinding>inflateInternal(inflater, R.layout.login_phone_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root outside any hierarchy until the caller adds
    // it.
    return ViewDataBinding.<LoginPhoneActivityBinding>inflateInternal(inflater, R.layout.login_phone_activity, null, false, component);
  }

  @NonNull
  public static LoginPhoneActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginPhoneActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to build for view, and the cast narrows the
    // result to this base type.
    return (LoginPhoneActivityBinding)bind(component, view, R.layout.login_phone_activity);
  }
}
