/*
 * Declares the binding for the activity_login_by_phone layout. It holds the phone-number and code
 * inputs, the login button, the retry countdown text, two background views and an included title
 * bar binding, plus a LoginByPhoneVM variable. The static inflate and bind methods resolve
 * R.layout.activity_login_by_phone through ViewDataBinding, defaulting the binding component where
 * none is given.
 */
package cn.lansarex.cheese.databinding;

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
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.login.viewModels.LoginByPhoneVM;
import cn.lansarex.cheese.login.views.PhoneEditText;
import cn.lansarex.commlib.widgets.CountDownTextView;

/**
 * <p>This is generated code. Do not modify by hand.
 */
public abstract class ActivityLoginByPhoneBinding extends ViewDataBinding {
  /**
   * Input for the verification code, which uses the same custom edit text type as the phone
   * number.
   */
  @NonNull
  public final PhoneEditText etCode;

  @NonNull
  public final PhoneEditText etPhoneNum;

  @NonNull
  public final Button loginByPhone;

  /**
   * A nested binding for the included title layout, not a plain view, so its own views are reached
   * through it.
   */
  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvLoginPhoneText;

  /**
   * Countdown text for requesting a new code.
   */
  @NonNull
  public final CountDownTextView tvRetry;

  /**
   * Background view drawn behind the code input.
   */
  @NonNull
  public final View vCodeBg;

  @NonNull
  public final View vEditTextBg;

  /**
   * Current phone-login view model; it stays null until setViewModel is called.
   */
  @Bindable
  protected LoginByPhoneVM mViewModel;

  /**
   * Views are supplied by the subclass after it resolves the layout; _localFieldCount fixes how
   * many observable fields the base class tracks.
   */
  protected ActivityLoginByPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhoneEditText etCode, PhoneEditText etPhoneNum, Button loginByPhone,
      TopTitleLayoutBinding titleLayout, TextView tvLoginPhoneText, CountDownTextView tvRetry,
      View vCodeBg, View vEditTextBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.loginByPhone = loginByPhone;
    this.titleLayout = titleLayout;
    // Registers the title binding as contained in this one, so the parent binding drives its
    // pending bindings.
    setContainedBinding(this.titleLayout);
    this.tvLoginPhoneText = tvLoginPhoneText;
    this.tvRetry = tvRetry;
    this.vCodeBg = vCodeBg;
    this.vEditTextBg = vEditTextBg;
  }

  public abstract void setViewModel(@Nullable LoginByPhoneVM viewModel);

  @Nullable
  public LoginByPhoneVM getViewModel() {
    return mViewModel;
  }

  /**
   * Shorthand that supplies the default binding component.
   */
  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the phone-login layout into root, attaching only when asked, and casts the result.
    return (ActivityLoginByPhoneBinding)ViewDataBinding.<ActivityLoginByPhoneBinding>inflateInternal(inflater, R.layout.activity_login_by_phone, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root.
    return (ActivityLoginByPhoneBinding)ViewDataBinding.<ActivityLoginByPhoneBinding>inflateInternal(inflater, R.layout.activity_login_by_phone, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view inflated from activity_login_by_phone.
   */
  public static ActivityLoginByPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil
   */
  @Deprecated
  public static ActivityLoginByPhoneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects which binding class is built around the view.
    return (ActivityLoginByPhoneBinding)bind(bindingComponent, view, R.layout.activity_login_by_phone);
  }
}
