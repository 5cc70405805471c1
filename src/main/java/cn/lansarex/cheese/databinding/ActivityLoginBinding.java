/*
 * Declares the binding for the activity_login layout. It exposes final references to the logo, the
 * app name, the WeChat and QQ icons, the other-phone and customer-service texts, the agreement
 * views and the bottom area, along with a LoginVM variable. The static inflate and bind methods
 * all route through ViewDataBinding with R.layout.activity_login, using the default component
 * unless a caller passes one. Click handling and view model wiring are left to the subclass
 * through the abstract setViewModel.
 */
package cn.lansarex.cheese.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.cheese.R;
import cn.lansarex.cheese.login.viewModels.LoginVM;
import cn.lansarex.cheese.login.views.CheckImageView;
import cn.lansarex.cheese.widget.AppAgreementView;

/**
 * <p>This is generated code. Do not modify by hand.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppAgreementView appAgreementView;

  @NonNull
  public final ConstraintLayout clLogin;

  /**
   * Custom check image next to the agreement text.
   */
  @NonNull
  public final CheckImageView ivCheckImageView;

  @NonNull
  public final ImageView ivCheeseLogo;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final RelativeLayout llBottom;

  /**
   * Text view a user taps to log in with a different phone number.
   */
  @NonNull
  public final TextView loginByOtherPhone;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAppName;

  /**
   * Text view whose click goes to the view model's customer service handler.
   */
  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvOtherLoginTypeDes;

  /**
   * Current LoginVM; it may be null, and readers must check before calling it.
   */
  @Bindable
  protected LoginVM mViewModel;

  /**
   * Each argument is stored unchanged into the matching public final field, so after construction
   * every view reference is fixed for the binding's life.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppAgreementView appAgreementView, ConstraintLayout clLogin,
      CheckImageView ivCheckImageView, ImageView ivCheeseLogo, ImageView ivQq, ImageView ivWechat,
      RelativeLayout llBottom, TextView loginByOtherPhone, TextView tvAgreement, TextView tvAppName,
      TextView tvCustomerService, TextView tvOtherLoginTypeDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appAgreementView = appAgreementView;
    this.clLogin = clLogin;
    this.ivCheckImageView = ivCheckImageView;
    this.ivCheeseLogo = ivCheeseLogo;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.llBottom = llBottom;
    this.loginByOtherPhone = loginByOtherPhone;
    this.tvAgreement = tvAgreement;
    this.tvAppName = tvAppName;
    this.tvCustomerService = tvCustomerService;
    this.tvOtherLoginTypeDes = tvOtherLoginTypeDes;
  }

  /**
   * Subclasses must store the model and arrange for the UI to react to it.
   */
  public abstract void setViewModel(@Nullable LoginVM viewModel);

  @Nullable
  public LoginVM getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience overload that supplies the default binding component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates activity_login into root, attaching only when attachToRoot is true, and casts the
    // result.
    return (ActivityLoginBinding)ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false mean layout parameters from a parent are not applied.
    return (ActivityLoginBinding)ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  /**
   * Binds to a view that already holds the inflated activity_login hierarchy.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding class to build for the view.
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
