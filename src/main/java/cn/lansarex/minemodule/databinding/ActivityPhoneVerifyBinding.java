/*
 * Declares the typed view fields, the view-model slot and the static factories for the
 * activity_phone_verify data-binding layout, and leaves setViewModel to a subclass. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id. They use
 * DataBindingUtil's default component unless one is passed, and cast the result to this type. The
 * included title bar is kept as its own binding and registered with the base class as a contained
 * binding.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.commlib.widgets.CountDownTextView;
import cn.lansarex.minemodule.viewModels.PhoneVerifyVM;

public abstract class ActivityPhoneVerifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ConstraintLayout phoneVerifyLayout;

  /**
   * Holds the current PhoneVerifyVM; the subclass's setViewModel assigns it.
   */
  @Bindable
  protected PhoneVerifyVM mViewModel;

  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;

  @NonNull
  public final CountDownTextView countDownTextView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  /**
   * _localFieldCount tells the base class how many observable slots this binding tracks.
   */
  protected ActivityPhoneVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhoneNum, EditText etVerifyCode, ConstraintLayout phoneVerifyLayout,
      TopTitleLayoutBinding topTitleLayout, CountDownTextView countDownTextView,
      TextView tvConfirm, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhoneNum = etPhoneNum;
    this.etVerifyCode = etVerifyCode;
    this.phoneVerifyLayout = phoneVerifyLayout;
    this.topTitleLayout = topTitleLayout;
    // Registers the included title binding as a child of this one in the base class.
    setContainedBinding(this.topTitleLayout);
    this.countDownTextView = countDownTextView;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable PhoneVerifyVM viewModel);

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default DataBindingComponent; the deprecated overloads take the
    // component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding registered for it, so the cast
    // holds only while this layout id maps to a subclass of this type.
    return (ActivityPhoneVerifyBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_phone_verify, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment; the caller places the root itself.
    return (ActivityPhoneVerifyBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_phone_verify, null, false, bindingComponent);
  }

  public static ActivityPhoneVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneVerifyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view tree already inflated from activity_phone_verify; the layout id selects the
    // implementing class.
    return (ActivityPhoneVerifyBinding)bind(bindingComponent, view, cn.lansarex.minemodule.R.layout.activity_phone_verify);
  }
}
