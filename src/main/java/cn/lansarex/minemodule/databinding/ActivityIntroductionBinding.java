/*
 * Declares the typed view handles and the EditMemoVM slot for the activity_introduction layout,
 * plus the static ways to get an instance. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_introduction, and both bind overloads go
 * through the protected bind(component, view, layoutId). The concrete subclass therefore comes
 * from the data binding library, not from this class. The constructor only stores what a subclass
 * passes in and registers the included title binding as contained.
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
import cn.lansarex.minemodule.viewModels.EditMemoVM;

public abstract class ActivityIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final EditText editMemo;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView memoLength;

  @Bindable
  protected EditMemoVM viewModel;

  protected ActivityIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editMemo, TopTitleLayoutBinding titleLayout, TextView memoLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editMemo = editMemo;
    this.titleLayout = titleLayout;
    // Marks the included title binding as contained by this one, so its pending work runs inside
    // this binding's passes instead of being scheduled on its own.
    setContainedBinding(this.titleLayout);
    this.memoLength = memoLength;
  }

  public abstract void setViewModel(@Nullable EditMemoVM viewModel);

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the process-wide default one. A non-null root with
    // attachToRoot false still lets the parent's layout params apply without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntroductionBinding>inflateInternal(inflater, R.layout.activity_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the returned root gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityIntroductionBinding>inflateInternal(inflater, R.layout.activity_introduction, null, false, component);
  }

  public static ActivityIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_introduction tree.
    return (ActivityIntroductionBinding)bind(component, view, R.layout.activity_introduction);
  }
}
