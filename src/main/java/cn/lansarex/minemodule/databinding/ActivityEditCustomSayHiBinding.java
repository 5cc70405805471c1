/*
 * Typed holder for the custom greeting editor's views: inflate and bind pass the
 * activity_edit_custom_say_hi layout id to ViewDataBinding, which creates the concrete subclass,
 * and the constructor keeps the text field, count label and nested title-bar binding as public
 * final fields. The title bar is registered as contained so it follows this binding's rebinds and
 * lifecycle owner. The view model field is bindable and set only through the abstract
 * setViewModel.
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
import cn.lansarex.minemodule.viewModels.EditCustomSayHiVM;

public abstract class ActivityEditCustomSayHiBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSayHiText;

  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;

  @NonNull
  public final TextView tvEditCount;

  @Bindable
  protected EditCustomSayHiVM mViewModel;

  /**
   * Subclasses pass views already found in the inflated tree. topTitleLayout must be assigned
   * before setContainedBinding links it.
   */
  protected ActivityEditCustomSayHiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSayHiText, TopTitleLayoutBinding topTitleLayout,
      TextView tvEditCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSayHiText = etSayHiText;
    this.topTitleLayout = topTitleLayout;
    setContainedBinding(this.topTitleLayout);
    this.tvEditCount = tvEditCount;
  }

  public abstract void setViewModel(@Nullable EditCustomSayHiVM viewModel);

  @NonNull
  public static ActivityEditCustomSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component. With attachToRoot false, root only supplies
    // layout params and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCustomSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditCustomSayHiBinding>inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_edit_custom_say_hi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditCustomSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCustomSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root carries no parent layout params.
    return ViewDataBinding.<ActivityEditCustomSayHiBinding>inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_edit_custom_say_hi, null, false, component);
  }

  public static ActivityEditCustomSayHiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCustomSayHiBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class resolves this layout's binding class for the existing
    // view.
    return (ActivityEditCustomSayHiBinding)bind(component, view, cn.lansarex.minemodule.R.layout.activity_edit_custom_say_hi);
  }
}
