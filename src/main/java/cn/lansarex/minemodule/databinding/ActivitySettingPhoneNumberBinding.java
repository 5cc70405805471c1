/*
 * Declares typed fields for the views of the activity_setting_phone_number layout and a
 * SettingPhoneNumberVM slot. It also provides static inflate and bind helpers that return a
 * concrete binding for that layout. The constructor only stores the views it receives; the slot
 * order comes from the subclass.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.SettingPhoneNumberVM;
import cn.lansarex.minemodule.widgets.ResendView;

public abstract class ActivitySettingPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mLayoutRoot;
  @NonNull
  public final EditText mEtPhone;
  @NonNull
  public final EditText mEtCode;
  @NonNull
  public final TextView mTvTip;
  @NonNull
  public final ResendView mTvResend;
  @NonNull
  public final TextView mTvSubmit;
  /**
   * TitleBarLayout is a View here, not an included binding, so no contained binding is registered.
   */
  @NonNull
  public final TitleBarLayout mTitleBar;
  /**
   * Stays null unless the subclass's setViewModel stores a model.
   */
  @Bindable
  protected SettingPhoneNumberVM mViewModel;
  protected ActivitySettingPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout mLayoutRoot, EditText mEtPhone, EditText mEtCode,
      TextView mTvTip, ResendView mTvResend, TextView mTvSubmit, TitleBarLayout mTitleBar) {
    // The subclass passes 0 local fields, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.mLayoutRoot = mLayoutRoot;
    this.mEtPhone = mEtPhone;
    this.mEtCode = mEtCode;
    this.mTvTip = mTvTip;
    this.mTvResend = mTvResend;
    this.mTvSubmit = mTvSubmit;
    this.mTitleBar = mTitleBar;
  }

  @NonNull
  public static ActivitySettingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivitySettingPhoneNumberBinding>inflateInternal(inflater, R.layout.activity_setting_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached anywhere.
    return ViewDataBinding.<ActivitySettingPhoneNumberBinding>inflateInternal(inflater, R.layout.activity_setting_phone_number, null, false, component);
  }

  public static ActivitySettingPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingPhoneNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout and narrows its type.
    return (ActivitySettingPhoneNumberBinding)bind(component, view, R.layout.activity_setting_phone_number);
  }
}
