/*
 * Declares the typed binding for the school editing screen. It holds the school text field, the
 * length label and the included title bar binding, plus a bindable view model slot that a concrete
 * subclass fills through setViewModel. Every static inflate and bind entry point defers to the
 * data binding library with the activity_edit_school layout. These entry points use the default
 * component unless one is passed in.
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

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditSchoolVM;

public abstract class ActivityEditSchoolBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSchool;

  @NonNull
  public final TopTitleLayoutBinding topTitle;

  @NonNull
  public final TextView tvSchoolLength;

  @Bindable
  protected EditSchoolVM mViewModel;

  protected ActivityEditSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSchool, TopTitleLayoutBinding topTitle, TextView tvSchoolLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSchool = etSchool;
    this.topTitle = topTitle;
    // Marking the title binding as contained ties it to this binding, so its rebind requests are
    // routed through this one.
    setContainedBinding(this.topTitle);
    this.tvSchoolLength = tvSchoolLength;
  }

  public abstract void setViewModel(@Nullable EditSchoolVM viewModel);

  @NonNull
  public static ActivityEditSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityEditSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ActivityEditSchoolBinding>inflateInternal(inflater, R.layout.activity_edit_school, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityEditSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root gets no layout params from a container.
    return ViewDataBinding.<ActivityEditSchoolBinding>inflateInternal(inflater, R.layout.activity_edit_school, null, false, component);
  }

  @NonNull
  public static ActivityEditSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityEditSchoolBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for an already inflated view.
    return (ActivityEditSchoolBinding)bind(component, view, R.layout.activity_edit_school);
  }
}
