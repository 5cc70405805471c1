/*
 * Declares the typed view fields and the bindable view model for the register-info layout, plus
 * static inflate and bind entry points that all resolve to R.layout.login_register_info_activity.
 * The abstract setViewModel is filled in by LoginRegisterInfoActivityBindingImpl, which reads the
 * viewModel field declared here.
 */
package cn.lansarex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.login.R;
import cn.lansarex.login.activity.info.RegisterInfoViewModel;

public abstract class LoginRegisterInfoActivityBinding extends ViewDataBinding {
  /**
   * Final views handed in through the constructor; the subclass picks them from its bindings
   * array, and they stay fixed for the binding's lifetime.
   */
  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView nicknameValue;

  @NonNull
  public final TextView genderValue;

  @NonNull
  public final TextView birthdayValue;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final View divider;

  @Bindable
  protected RegisterInfoViewModel viewModel;

  protected LoginRegisterInfoActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText nicknameInput, ImageFilterView avatarImage, TextView 
      saveButton, TextView nicknameValue, TextView genderValue, TextView birthdayValue, TextView 
      phoneValue, TextView emailValue, View divider) {
    // _localFieldCount sizes the observation slots the base class tracks;
    // LoginRegisterInfoActivityBindingImpl passes 4, one per LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameInput = nicknameInput;
    this.avatarImage = avatarImage;
    this.saveButton = saveButton;
    this.nicknameValue = nicknameValue;
    this.genderValue = genderValue;
    this.birthdayValue = birthdayValue;
    this.phoneValue = phoneValue;
    this.emailValue = emailValue;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable RegisterInfoViewModel viewModel);

  @Nullable
  public RegisterInfoViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LoginRegisterInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot false, root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginRegisterInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the register-info layout and returns its binding, typed by the layout id passed
    // here.
    return ViewDataBinding.<LoginRegisterInfoActivityBinding>inflateInternal(inflater, R.layout.login_register_info_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginRegisterInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginRegisterInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<LoginRegisterInfoActivityBinding>inflateInternal(inflater, R.layout.login_register_info_activity, null, false, component);
  }

  @NonNull
  public static LoginRegisterInfoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginRegisterInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from the register-info layout instead of inflating a new one.
    return (LoginRegisterInfoActivityBinding)bind(component, view, R.layout.login_register_info_activity);
  }
}
