/*
 * Typed holder for the education picker's views: inflate and bind hand the activity_edit_education
 * layout id to ViewDataBinding to build the concrete subclass, whose constructor call fills the
 * public grid and title-bar fields. The title bar is registered as a contained binding so rebinds
 * and lifecycle owners pass down to it. The bindable view model field is set only via the abstract
 * setViewModel.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.viewModels.EditEducationVM;

public abstract class ActivityEditEducationBinding extends ViewDataBinding {
  @NonNull
  public final GridView gvEducation;

  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;

  @Bindable
  protected EditEducationVM mViewModel;

  /**
   * gvEducation and topTitleLayout come from the inflated tree. setContainedBinding needs the
   * title bar field already set.
   */
  protected ActivityEditEducationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gvEducation, TopTitleLayoutBinding topTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvEducation = gvEducation;
    this.topTitleLayout = topTitleLayout;
    setContainedBinding(this.topTitleLayout);
  }

  public abstract void setViewModel(@Nullable EditEducationVM viewModel);

  @NonNull
  public static ActivityEditEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component before inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditEducationBinding>inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_edit_education, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the view is inflated without a parent.
    return ViewDataBinding.<ActivityEditEducationBinding>inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_edit_education, null, false, component);
  }

  public static ActivityEditEducationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditEducationBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class can choose the binding class for this existing view.
    return (ActivityEditEducationBinding)bind(component, view, cn.lansarex.minemodule.R.layout.activity_edit_education);
  }
}
