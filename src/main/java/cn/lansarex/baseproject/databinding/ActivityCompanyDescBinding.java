/*
 * Abstract binding for the activity_company_desc layout. It exposes a subsampling scale image
 * view, the included title bar binding and a divider view, plus one bindable CompanyDescVM
 * variable. The root view is not exposed here. The static inflate and bind factories hand this
 * layout's id to ViewDataBinding, and the concrete subclass implements the setter.
 */
package cn.lansarex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.base.viewModels.CompanyDescVM;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class ActivityCompanyDescBinding extends ViewDataBinding {
  @NonNull
  public final SubsamplingScaleImageView ivImg;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final View vDivideLine;

  @Bindable
  protected CompanyDescVM mCompanyDescVM;

  protected ActivityCompanyDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubsamplingScaleImageView ivImg, TopTitleLayoutBinding titleLayout, View vDivideLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.titleLayout = titleLayout;
    // Makes this binding the container of the title bar binding, so the child's rebind requests
    // pass through this parent.
    setContainedBinding(this.titleLayout);
    this.vDivideLine = vDivideLine;
  }

  /**
   * Left abstract; the shown implementation stores the value and marks nothing dirty.
   */
  public abstract void setCompanyDescVM(@Nullable CompanyDescVM companyDescVM);

  @Nullable
  public CompanyDescVM getCompanyDescVM() {
    return mCompanyDescVM;
  }

  @NonNull
  public static ActivityCompanyDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompanyDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_company_desc; root only supplies layout parameters when attachToRoot is
    // false.
    return ViewDataBinding.<ActivityCompanyDescBinding>inflateInternal(inflater, R.layout.activity_company_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompanyDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompanyDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller must attach the returned root.
    return ViewDataBinding.<ActivityCompanyDescBinding>inflateInternal(inflater, R.layout.activity_company_desc, null, false, component);
  }

  public static ActivityCompanyDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyDescBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree, which must have been inflated from activity_company_desc for
    // the cast to succeed.
    return (ActivityCompanyDescBinding)bind(component, view, R.layout.activity_company_desc);
  }
}
