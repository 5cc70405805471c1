/*
 * Declares the typed view fields for the wealth and power screen and the static methods that
 * inflate or bind activity_wealth_and_power into this type. There is no included layout:
 * titleLayout is a plain RelativeLayout, so no child binding is linked.
 * ActivityWealthAndPowerBindingImpl supplies the fields and implements setVm.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView5;
import cn.lansarex.commlib.widgets.NoSlideViewPager;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.WealthAndPowerVM;

public abstract class ActivityWealthAndPowerBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalSwitchTitleView5 canSwitchedTitle;

  @NonNull
  public final NoSlideViewPager dataViewPager;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Backs the vm variable, which the subclass observes as local field 0.
   */
  @Bindable
  protected WealthAndPowerVM vm;

  protected ActivityWealthAndPowerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalSwitchTitleView5 canSwitchedTitle,
      NoSlideViewPager dataViewPager, ImageView titleImage, RelativeLayout titleLayout) {
    // _localFieldCount is 1 from the subclass, for the single observed view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.canSwitchedTitle = canSwitchedTitle;
    this.dataViewPager = dataViewPager;
    this.titleImage = titleImage;
    // There is no setContainedBinding call, because every field is a plain view.
    this.titleLayout = titleLayout;
  }

  public abstract void setVm(@Nullable WealthAndPowerVM vm);

  @NonNull
  public static ActivityWealthAndPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWealthAndPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWealthAndPowerBinding>inflateInternal(inflater, R.layout.activity_wealth_and_power, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWealthAndPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWealthAndPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root to a view tree itself.
    return ViewDataBinding.<ActivityWealthAndPowerBinding>inflateInternal(inflater, R.layout.activity_wealth_and_power, null, false, component);
  }

  public static ActivityWealthAndPowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWealthAndPowerBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from activity_wealth_and_power, and casts the result to this type.
    return (ActivityWealthAndPowerBinding)bind(component, view, R.layout.activity_wealth_and_power);
  }
}
