/*
 * Typed holder for the company-editing screen's views: the static inflate and bind factories pass
 * the activity_edit_company layout id to ViewDataBinding, which builds the concrete subclass, and
 * that subclass's call to this constructor stores the editor, list, counter text and nested
 * title-bar binding as public final fields. Registering the title bar as a contained binding lets
 * rebinds and lifecycle changes reach it. The view model sits in a protected bindable field
 * assigned only through the abstract setViewModel.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.viewModels.EditCompanyVM;

public abstract class ActivityEditCompanyBinding extends ViewDataBinding {
  @NonNull
  public final EditText editCompany;

  @NonNull
  public final RecyclerView industryList;

  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;

  @NonNull
  public final TextView companyLength;

  @Bindable
  protected EditCompanyVM mViewModel;

  /**
   * Views arrive already resolved from the inflated tree, and _localFieldCount sizes the base
   * class's table of observed fields. setContainedBinding runs after topTitleLayout is assigned
   * because it needs that nested binding.
   */
  protected ActivityEditCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editCompany, RecyclerView industryList, TopTitleLayoutBinding topTitleLayout,
      TextView companyLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCompany = editCompany;
    this.industryList = industryList;
    this.topTitleLayout = topTitleLayout;
    setContainedBinding(this.topTitleLayout);
    this.companyLength = companyLength;
  }

  public abstract void setViewModel(@Nullable EditCompanyVM viewModel);

  @NonNull
  public static ActivityEditCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the inflated tree is added
    // to root; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditCompanyBinding>inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_edit_company, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditCompanyBinding>inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_edit_company, null, false, component);
  }

  public static ActivityEditCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base class can resolve the binding class for this layout; the
    // cast assumes view was inflated from activity_edit_company.
    return (ActivityEditCompanyBinding)bind(component, view, cn.lansarex.minemodule.R.layout.activity_edit_company);
  }
}
