/*
 * Holds typed references to the views of the activity_settings layout, together with a SettingsVM
 * that may be null. The static inflate and bind methods are the only ways to get an instance: they
 * resolve R.layout.activity_settings and pass each view to the protected constructor, which stores
 * it in a public final field. The model lives in the @Bindable field viewModel; setViewModel is
 * left abstract, and getViewModel returns whatever was stored.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.SettingsVM;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * The fields mix TextViews with three RelativeLayout rows (layoutItem3, layoutItem4,
   * layoutItem14) and one LinearLayout; each is final and is set once by the constructor.
   */
  @NonNull
  public final TextView tvItem13;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final RelativeLayout layoutItem14;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final RelativeLayout layoutItem4;

  @NonNull
  public final TextView tvPriceSetting;

  @NonNull
  public final TextView tvDecorateShop;

  @NonNull
  public final TextView tvMyRoom;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final RelativeLayout layoutItem3;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvGreet;

  @NonNull
  public final TextView tvIncomingCallStatus;

  @NonNull
  public final TextView tvTeenagerStatus;

  @NonNull
  public final TextView tvItem15;

  @NonNull
  public final TextView tvPersonalize;

  @NonNull
  public final TextView tvItem12;

  /**
   * This field has no m prefix, unlike mVm in the wallet binding, which is why its accessors are
   * getViewModel and setViewModel; it starts as null.
   */
  @Bindable
  protected SettingsVM viewModel;

  /**
   * Views are matched to fields by position only. With fifteen TextView parameters, the order is
   * the only thing tying each label to its field.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItem13,
      TextView tvAnswer,
      RelativeLayout layoutItem14,
      TextView tvItem2,
      RelativeLayout layoutItem4,
      TextView tvPriceSetting,
      TextView tvDecorateShop,
      TextView tvMyRoom,
      TextView tvPrivacy,
      LinearLayout settingLayout,
      RelativeLayout layoutItem3,
      TextView tvAppVersion,
      TextView tvAccount,
      TextView tvGreet,
      TextView tvIncomingCallStatus,
      TextView tvTeenagerStatus,
      TextView tvItem15,
      TextView tvPersonalize,
      TextView tvItem12) {
    // ViewDataBinding is set up first, from the component, root view and local field count, before
    // the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem13 = tvItem13;
    this.tvAnswer = tvAnswer;
    this.layoutItem14 = layoutItem14;
    this.tvItem2 = tvItem2;
    this.layoutItem4 = layoutItem4;
    this.tvPriceSetting = tvPriceSetting;
    this.tvDecorateShop = tvDecorateShop;
    this.tvMyRoom = tvMyRoom;
    this.tvPrivacy = tvPrivacy;
    this.settingLayout = settingLayout;
    this.layoutItem3 = layoutItem3;
    this.tvAppVersion = tvAppVersion;
    this.tvAccount = tvAccount;
    this.tvGreet = tvGreet;
    this.tvIncomingCallStatus = tvIncomingCallStatus;
    this.tvTeenagerStatus = tvTeenagerStatus;
    this.tvItem15 = tvItem15;
    this.tvPersonalize = tvPersonalize;
    this.tvItem12 = tvItem12;
  }

  /**
   * Subclasses store the model in viewModel; until this is called, getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable SettingsVM viewModel);

  @Nullable
  public SettingsVM getViewModel() {
    return viewModel;
  }

  /**
   * The variant with the default component delegates to the deprecated four-argument overload, so
   * both use the same inflation call.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null root and attachToRoot false; the caller attaches getRoot()
   * itself.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  /**
   * Uses the default component, as the inflate overloads without a component do, and then casts
   * the result of bind.
   */
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
