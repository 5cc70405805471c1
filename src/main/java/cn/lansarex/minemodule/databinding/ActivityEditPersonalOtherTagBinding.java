/*
 * Declares the data binding for activity_edit_personal_other_tag, holding two RecyclerViews, the
 * included title binding and an EditPersonalOtherTagVM variable. The inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated
 * view. The overloads without a component argument pass DataBindingUtil's default. A subclass
 * provides setViewModel, and getViewModel returns the stored field.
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
import androidx.recyclerview.widget.RecyclerView;
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditPersonalOtherTagVM;

public abstract class ActivityEditPersonalOtherTagBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView selectedTagList;

  @NonNull
  public final RecyclerView titleTagDetailList;

  @NonNull
  public final TopTitleLayoutBinding topTitle;

  /**
   * Holds whatever the subclass's setViewModel last stored, which may be null.
   */
  @Bindable
  protected EditPersonalOtherTagVM mViewModel;

  /**
   * The RecyclerViews and the title binding are located by the subclass before this constructor
   * runs. _localFieldCount sizes the parent's tracking of observable fields.
   */
  protected ActivityEditPersonalOtherTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView selectedTagList,
      RecyclerView titleTagDetailList,
      TopTitleLayoutBinding topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedTagList = selectedTagList;
    this.titleTagDetailList = titleTagDetailList;
    this.topTitle = topTitle;
    // Registers this binding as the title's container, so requests from the title to rebind are
    // forwarded here. The call needs topTitle already set.
    setContainedBinding(this.topTitle);
  }

  public abstract void setViewModel(@Nullable EditPersonalOtherTagVM viewModel);

  @Nullable
  public EditPersonalOtherTagVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditPersonalOtherTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPersonalOtherTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_edit_personal_other_tag, and adds it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityEditPersonalOtherTagBinding>inflateInternal(inflater, R.layout.activity_edit_personal_other_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditPersonalOtherTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPersonalOtherTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated without a parent, so the caller has to attach it.
    return ViewDataBinding.<ActivityEditPersonalOtherTagBinding>inflateInternal(inflater, R.layout.activity_edit_personal_other_tag, null, false, component);
  }

  public static ActivityEditPersonalOtherTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditPersonalOtherTagBinding bind(@NonNull View view, @Nullable Object component) {
    // This is valid only for a view inflated from activity_edit_personal_other_tag, because the
    // result is cast to this type.
    return (ActivityEditPersonalOtherTagBinding)bind(component, view, R.layout.activity_edit_personal_other_tag);
  }
}
