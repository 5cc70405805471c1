/*
 * Holds the edit-love-goal layout's handles, namely a RecyclerView, the included title binding and
 * a TextView, plus a bindable EditLoveGoalVM that a subclass sets. The constructor stores handles
 * already resolved by the subclass and registers the title binding as contained. Static inflate
 * and bind methods create or attach an instance for R.layout.activity_edit_love_goal, taking the
 * default component from DataBindingUtil when none is given.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditLoveGoalVM;

public abstract class ActivityEditLoveGoalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView loveGoalList;

  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;

  @NonNull
  public final TextView textView;

  @Bindable
  protected EditLoveGoalVM mViewModel;

  protected ActivityEditLoveGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView loveGoalList, TopTitleLayoutBinding topTitleLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loveGoalList = loveGoalList;
    this.topTitleLayout = topTitleLayout;
    // Reads the field, so it must follow the assignment just above it.
    setContainedBinding(this.topTitleLayout);
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable EditLoveGoalVM viewModel);

  /**
   * root supplies layout params, and the new view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityEditLoveGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditLoveGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditLoveGoalBinding>inflateInternal(inflater, R.layout.activity_edit_love_goal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditLoveGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent, so no container layout params apply.
   */
  @NonNull
  @Deprecated
  public static ActivityEditLoveGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditLoveGoalBinding>inflateInternal(inflater, R.layout.activity_edit_love_goal, null, false, component);
  }

  /**
   * Attaches to a view of this layout that already exists instead of inflating.
   */
  public static ActivityEditLoveGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditLoveGoalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditLoveGoalBinding)bind(component, view, R.layout.activity_edit_love_goal);
  }
}
