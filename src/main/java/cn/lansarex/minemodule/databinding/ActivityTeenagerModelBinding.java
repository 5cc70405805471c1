/*
 * Declares the view fields, the TeenagerModelVM variable and the inflate and bind factories for
 * the activity_teenager_model layout, leaving setViewModel to a subclass. The overloads without a
 * component use DataBindingUtil's default component and end in inflateInternal or bind with
 * R.layout.activity_teenager_model. The constructor stores eleven views and the included title
 * binding, which it registers as contained.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.TeenagerModelVM;

public abstract class ActivityTeenagerModelBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSetPassword;

  @NonNull
  public final RelativeLayout layoutModeSwitch;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvModeDesc;

  @NonNull
  public final TextView tvModeState;

  @NonNull
  public final TextView tvModeTip;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextView tvPasswordLabel;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @Bindable
  protected TeenagerModelVM viewModel;

  /**
   * Parameter order is the order a subclass passes its slots, not the field order, so keep the two
   * in step when the layout changes.
   */
  protected ActivityTeenagerModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvModeTitle, TextView tvModeDesc, TextView tvModeTip, TextView tvModeState,
      TextView tvPasswordLabel, Button btnSetPassword, TextView tvPasswordHint,
      TextView tvForgotPassword, Button btnExit, RelativeLayout layoutPassword,
      TopTitleLayoutBinding titleLayout, RelativeLayout layoutModeSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvModeTitle = tvModeTitle;
    this.tvModeDesc = tvModeDesc;
    this.tvModeTip = tvModeTip;
    this.tvModeState = tvModeState;
    this.tvPasswordLabel = tvPasswordLabel;
    this.btnSetPassword = btnSetPassword;
    this.tvPasswordHint = tvPasswordHint;
    this.tvForgotPassword = tvForgotPassword;
    this.btnExit = btnExit;
    this.layoutPassword = layoutPassword;
    this.titleLayout = titleLayout;
    // Registers the title binding as a child right after it is stored, so the field is set before
    // registration.
    setContainedBinding(this.titleLayout);
    this.layoutModeSwitch = layoutModeSwitch;
  }

  public abstract void setViewModel(@Nullable TeenagerModelVM viewModel);

  @NonNull
  public static ActivityTeenagerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go unchanged to the inflater through the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenagerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_teenager_model with the given component and returns the binding
    // typed as this class.
    return ViewDataBinding.<ActivityTeenagerModelBinding>inflateInternal(inflater, R.layout.activity_teenager_model, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeenagerModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenagerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenagerModelBinding>inflateInternal(inflater, R.layout.activity_teenager_model, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static ActivityTeenagerModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeenagerModelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds with the activity_teenager_model layout id and casts the result to this type.
    return (ActivityTeenagerModelBinding)bind(component, view, R.layout.activity_teenager_model);
  }
}
