/*
 * Binds the edit-information screen layout to an EditInfomationVM through typed view fields. The
 * fields are seven SettingItemView rows, an EditInformationView and the included title layout's
 * own binding. The static inflate and bind factories build an instance for
 * R.layout.activity_editinfomation, either by inflating it or by wrapping a view already inflated
 * from it. A concrete subclass supplies setEditInfomationVM and the rebinding logic, and it writes
 * the protected mEditInfomationVM field that the getter returns.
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
import cn.lansarex.minemodule.viewModels.EditInfomationVM;
import cn.lansarex.minemodule.widgets.EditInformationView;

/**
 * Each final view field is filled once by the constructor from the view tree found at bind time,
 * and each is declared non-null.
 */
public abstract class ActivityEditinfomationBinding extends ViewDataBinding {
  @NonNull
  public final SettingItemView settingItemViewAvatar;

  @NonNull
  public final SettingItemView settingItemViewBirthday;

  @NonNull
  public final SettingItemView settingItemViewEducation;

  @NonNull
  public final SettingItemView settingItemViewIntroduction;

  @NonNull
  public final SettingItemView settingItemViewNickname;

  @NonNull
  public final SettingItemView settingItemViewSex;

  @NonNull
  public final SettingItemView settingItemViewVoiceIntroduction;

  @NonNull
  public final EditInformationView settingTag;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  /**
   * Null until setEditInfomationVM is called; the subclass setter stores the value here so
   * getEditInfomationVM can return it.
   */
  @Bindable
  protected EditInfomationVM mEditInfomationVM;

  protected ActivityEditinfomationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingItemView settingItemViewAvatar, SettingItemView settingItemViewBirthday,
      SettingItemView settingItemViewEducation, SettingItemView settingItemViewIntroduction,
      SettingItemView settingItemViewNickname, SettingItemView settingItemViewSex,
      SettingItemView settingItemViewVoiceIntroduction, EditInformationView settingTag,
      TopTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingItemViewAvatar = settingItemViewAvatar;
    this.settingItemViewBirthday = settingItemViewBirthday;
    this.settingItemViewEducation = settingItemViewEducation;
    this.settingItemViewIntroduction = settingItemViewIntroduction;
    this.settingItemViewNickname = settingItemViewNickname;
    this.settingItemViewSex = settingItemViewSex;
    this.settingItemViewVoiceIntroduction = settingItemViewVoiceIntroduction;
    this.settingTag = settingTag;
    this.titleLayout = titleLayout;
    // Marks the included title binding as contained in this one, so requests to rebind it are
    // routed through this binding instead of being scheduled on their own.
    setContainedBinding(this.titleLayout);
  }

  /**
   * Implemented by the subclass, which stores the view model, marks it dirty and schedules a
   * rebind; null is accepted and clears the bound click handlers on the next pass.
   */
  public abstract void setEditInfomationVM(@Nullable EditInfomationVM editInfomationVM);

  @Nullable
  public EditInfomationVM getEditInfomationVM() {
    return mEditInfomationVM;
  }

  @NonNull
  public static ActivityEditinfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not pass one; attachToRoot has the usual
    // LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditinfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditinfomationBinding>inflateInternal(inflater, R.layout.activity_editinfomation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditinfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditinfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned unattached and gets no
    // layout params from any parent.
    return ViewDataBinding.<ActivityEditinfomationBinding>inflateInternal(inflater, R.layout.activity_editinfomation, null, false, component);
  }

  public static ActivityEditinfomationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditinfomationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, which must be the root of an activity_editinfomation layout, so the
    // cast to this type holds.
    return (ActivityEditinfomationBinding)bind(component, view, R.layout.activity_editinfomation);
  }
}
