/*
 * Declares the binding for the activity_home layout. It holds final references to the bottom bar,
 * the content container and the root RelativeLayout, plus the HomeVM variable. The static inflate
 * methods inflate that layout, and bind attaches to an already inflated view; both go through
 * ViewDataBinding with R.layout.activity_home. Subclasses must implement setViewModel.
 */
package cn.lansarex.cheese.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.widget.bottomBar.BottomBarLayout;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.home.viewModels.HomeVM;

/**
 * <p>This is generated code. Do not modify by hand.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final BottomBarLayout bottomBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout rlHome;

  /**
   * Backing field for the viewModel variable, read by getViewModel and assigned by the subclass's
   * setViewModel.
   */
  @Bindable
  protected HomeVM mViewModel;

  /**
   * The views arrive already resolved by the subclass, and _localFieldCount tells the base class
   * how many observable fields it may register.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBarLayout bottomBar, FrameLayout container, RelativeLayout rlHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.container = container;
    this.rlHome = rlHome;
  }

  public abstract void setViewModel(@Nullable HomeVM viewModel);

  @Nullable
  public HomeVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, so callers need not supply one.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates activity_home into root, or only uses root for layout parameters when attachToRoot
    // is false, then casts the result to this binding type.
    return (ActivityHomeBinding)ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return (ActivityHomeBinding)ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_home rather than inflating a new one.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil
   */
  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityHomeBinding)bind(bindingComponent, view, R.layout.activity_home);
  }
}
