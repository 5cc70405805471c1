/*
 * Declares the view handles and the view-model slot for the edit-information layout: fifteen
 * SettingItemView rows, the included title layout's binding and a bindable EditInformationVM. The
 * constructor only stores handles that a subclass has already resolved and registers the title
 * binding as contained, and setViewModel is left to the subclass. Static inflate and bind methods
 * create or attach an instance for R.layout.activity_edit_information; the shorter overloads fill
 * in DataBindingUtil's default component.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.commlib.widgets.SettingItemView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditInformationVM;

public abstract class ActivityEditInformationBinding extends ViewDataBinding {
  @NonNull
  public final SettingItemView settingItemOne;

  @NonNull
  public final SettingItemView settingItemTwo;

  @NonNull
  public final SettingItemView settingItemThree;

  @NonNull
  public final SettingItemView settingItemFour;

  @NonNull
  public final SettingItemView settingItemFive;

  @NonNull
  public final SettingItemView settingItemSix;

  @NonNull
  public final SettingItemView settingItemSeven;

  @NonNull
  public final SettingItemView settingItemEight;

  @NonNull
  public final SettingItemView settingItemNine;

  @NonNull
  public final SettingItemView settingItemTen;

  @NonNull
  public final SettingItemView settingItemEleven;

  @NonNull
  public final SettingItemView settingItemTwelve;

  @NonNull
  public final SettingItemView settingItemThirteen;

  @NonNull
  public final SettingItemView settingItemFourteen;

  @NonNull
  public final SettingItemView settingItemFifteen;

  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;

  @Bindable
  protected EditInformationVM mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks. Every
   * argument is stored as given, with no null checks.
   */
  protected ActivityEditInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingItemView settingItemOne, SettingItemView settingItemTwo, SettingItemView settingItemThree,
      SettingItemView settingItemFour, SettingItemView settingItemFive, SettingItemView settingItemSix,
      SettingItemView settingItemSeven, SettingItemView settingItemEight, SettingItemView settingItemNine,
      SettingItemView settingItemTen, SettingItemView settingItemEleven, SettingItemView settingItemTwelve,
      SettingItemView settingItemThirteen, SettingItemView settingItemFourteen,
      SettingItemView settingItemFifteen, TopTitleLayoutBinding topTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingItemOne = settingItemOne;
    this.settingItemTwo = settingItemTwo;
    this.settingItemThree = settingItemThree;
    this.settingItemFour = settingItemFour;
    this.settingItemFive = settingItemFive;
    this.settingItemSix = settingItemSix;
    this.settingItemSeven = settingItemSeven;
    this.settingItemEight = settingItemEight;
    this.settingItemNine = settingItemNine;
    this.settingItemTen = settingItemTen;
    this.settingItemEleven = settingItemEleven;
    this.settingItemTwelve = settingItemTwelve;
    this.settingItemThirteen = settingItemThirteen;
    this.settingItemFourteen = settingItemFourteen;
    this.settingItemFifteen = settingItemFifteen;
    this.topTitleLayout = topTitleLayout;
    // Uses the field just assigned, so it must follow that assignment. It makes the included title
    // binding part of this binding.
    setContainedBinding(this.topTitleLayout);
  }

  /**
   * Declared abstract so the concrete binding can register the model for change tracking and
   * schedule a rebind.
   */
  public abstract void setViewModel(@Nullable EditInformationVM viewModel);

  /**
   * The layout comes from R.layout.activity_edit_information. root supplies layout params, and the
   * new view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is accepted as a plain Object and forwarded unchanged to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditInformationBinding>inflateInternal(inflater, R.layout.activity_edit_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no layout params from a
   * container.
   */
  @NonNull
  @Deprecated
  public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditInformationBinding>inflateInternal(inflater, R.layout.activity_edit_information, null, false, component);
  }

  /**
   * Attaches to a view of this layout that already exists instead of inflating a new one.
   */
  public static ActivityEditInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for activity_edit_information is cast to this type.
    return (ActivityEditInformationBinding)bind(component, view, R.layout.activity_edit_information);
  }
}
