/*
 * Gives typed access to the activity_likes layout: a switchable title view, a NoSlideViewPager, an
 * icon, the title container and a divider line. It also holds a LikesVM slot set through the
 * abstract setViewModel. Here titleLayout is a plain RelativeLayout rather than an included
 * binding, so nothing is registered as contained. Every inflate and bind overload ends at
 * ViewDataBinding.inflateInternal or the protected bind with R.layout.activity_likes.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView6;
import cn.lansarex.commlib.widgets.NoSlideViewPager;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.LikesVM;

public abstract class ActivityLikesBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalSwitchTitleView6 canSwitchedTitle;

  @NonNull
  public final NoSlideViewPager dataViewPager;

  @NonNull
  public final ImageView iconView;

  /**
   * A plain view, unlike the titleLayout fields of the other bindings, which are included
   * bindings.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View divideLine;

  @Bindable
  protected LikesVM viewModel;

  protected ActivityLikesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalSwitchTitleView6 canSwitchedTitle, NoSlideViewPager dataViewPager, ImageView iconView,
      RelativeLayout titleLayout, View divideLine) {
    // Only stores the views; with no included binding, nothing else needs wiring here.
    super(_bindingComponent, _root, _localFieldCount);
    this.canSwitchedTitle = canSwitchedTitle;
    this.dataViewPager = dataViewPager;
    this.iconView = iconView;
    this.titleLayout = titleLayout;
    this.divideLine = divideLine;
  }

  public abstract void setViewModel(@Nullable LikesVM viewModel);

  @NonNull
  public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLikesBinding>inflateInternal(inflater, R.layout.activity_likes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the root without container layout params.
    return ViewDataBinding.<ActivityLikesBinding>inflateInternal(inflater, R.layout.activity_likes, null, false, component);
  }

  public static ActivityLikesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLikesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_likes tree.
    return (ActivityLikesBinding)bind(component, view, R.layout.activity_likes);
  }
}
