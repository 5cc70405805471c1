/*
 * Declares the data binding for activity_edit_nickname, holding the nickname EditText, the binding
 * of the included top_title_layout, and an EditNickNameVM variable. The inflate and bind overloads
 * delegate to ViewDataBinding with this layout's ID, and the overloads without a component
 * argument use DataBindingUtil's default. The constructor links the included title binding to this
 * one, so the two are refreshed together.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditNickNameVM;

public abstract class ActivityEditNicknameBinding extends ViewDataBinding {
  @NonNull
  public final EditText editNickname;

  @NonNull
  public final TopTitleLayoutBinding topTitle;

  /**
   * Stored by the subclass's setViewModel, and null until a model is assigned.
   */
  @Bindable
  protected EditNickNameVM mViewModel;

  protected ActivityEditNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editNickname,
      TopTitleLayoutBinding topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editNickname = editNickname;
    this.topTitle = topTitle;
    // Makes this binding the container of the title binding, so rebind requests from the title are
    // routed through this one. It must follow the field assignment.
    setContainedBinding(this.topTitle);
  }

  public abstract void setViewModel(@Nullable EditNickNameVM viewModel);

  @Nullable
  public EditNickNameVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_edit_nickname and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityEditNicknameBinding>inflateInternal(inflater, R.layout.activity_edit_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Produces an unattached view tree, because the parent is null and attach is false.
    return ViewDataBinding.<ActivityEditNicknameBinding>inflateInternal(inflater, R.layout.activity_edit_nickname, null, false, component);
  }

  public static ActivityEditNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_edit_nickname.
    return (ActivityEditNicknameBinding)bind(component, view, R.layout.activity_edit_nickname);
  }
}
