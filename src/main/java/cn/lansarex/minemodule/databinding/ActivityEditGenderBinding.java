/*
 * Typed holder for the gender selection screen's views: the static inflate and bind factories give
 * the activity_edit_gender layout id to ViewDataBinding, which creates the concrete subclass. Its
 * constructor call fills public fields for two option images, their labels, a button and the
 * nested title-bar binding. The title bar is registered as a contained binding so it rebinds with
 * this one. The bindable view model field is assigned only through the abstract setViewModel.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.viewModels.EditGenderVM;

public abstract class ActivityEditGenderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFirstOption;

  @NonNull
  public final ImageView ivSecondOption;

  @NonNull
  public final Button button;

  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;

  @NonNull
  public final TextView tvFirstLabel;

  @NonNull
  public final TextView tvSecondLabel;

  @Bindable
  protected EditGenderVM mViewModel;

  /**
   * Each view must be passed in the position matching its field. setContainedBinding runs only
   * after topTitleLayout is set.
   */
  protected ActivityEditGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFirstOption, ImageView ivSecondOption, Button button,
      TopTitleLayoutBinding topTitleLayout, TextView tvFirstLabel, TextView tvSecondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirstOption = ivFirstOption;
    this.ivSecondOption = ivSecondOption;
    this.button = button;
    this.topTitleLayout = topTitleLayout;
    setContainedBinding(this.topTitleLayout);
    this.tvFirstLabel = tvFirstLabel;
    this.tvSecondLabel = tvSecondLabel;
  }

  public abstract void setViewModel(@Nullable EditGenderVM viewModel);

  @NonNull
  public static ActivityEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. attachToRoot decides whether the new tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditGenderBinding>inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_edit_gender, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied.
    return ViewDataBinding.<ActivityEditGenderBinding>inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_edit_gender, null, false, component);
  }

  public static ActivityEditGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class picks this layout's binding for the existing view.
    return (ActivityEditGenderBinding)bind(component, view, cn.lansarex.minemodule.R.layout.activity_edit_gender);
  }
}
