/*
 * Abstract binding for the dialog_enter layout. It exposes five views as final fields: cancel,
 * container, content, enter and title. It has one bindable variable, named viewModel but typed as
 * EnterDialog. The static inflate and bind factories pass this layout's id to ViewDataBinding, and
 * a concrete subclass supplies setViewModel. This layout has no included binding, so the
 * constructor only stores the views.
 */
package cn.lansarex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.widget.dialog.EnterDialog;

public abstract class DialogEnterBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView title;

  @Bindable
  protected EnterDialog mViewModel;

  protected DialogEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, ConstraintLayout container, TextView content, TextView enter,
      TextView title) {
    // The local field count comes from the subclass and tells the parent how many observed fields
    // to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.container = container;
    this.content = content;
    this.enter = enter;
    this.title = title;
  }

  /**
   * Left abstract so the implementation decides how setting the dialog affects pending bindings.
   */
  public abstract void setViewModel(@Nullable EnterDialog viewModel);

  @Nullable
  public EnterDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_enter; with attachToRoot false, root is used only for layout parameters.
    return ViewDataBinding.<DialogEnterBinding>inflateInternal(inflater, R.layout.dialog_enter, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a window or
    // container.
    return ViewDataBinding.<DialogEnterBinding>inflateInternal(inflater, R.layout.dialog_enter, null, false, component);
  }

  public static DialogEnterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree; the cast holds only when that tree was inflated from
    // dialog_enter.
    return (DialogEnterBinding)bind(component, view, R.layout.dialog_enter);
  }
}
