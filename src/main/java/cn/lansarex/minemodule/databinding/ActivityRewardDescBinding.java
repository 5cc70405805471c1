/*
 * Declares the binding surface for the reward description layout: one image view, a nested
 * title-bar binding and the bindable view-model slot mVm. A concrete subclass supplies setVm. The
 * static inflate and bind factories all resolve to the data binding library with
 * activity_reward_desc, filling in the default component when none is given.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.RewardDescVM;

public abstract class ActivityRewardDescBinding extends ViewDataBinding {
  public final ImageView ivRewardDesc;

  public final TopTitleLayoutBinding topTitleLayout;

  @Bindable
  protected RewardDescVM mVm;

  protected ActivityRewardDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRewardDesc, TopTitleLayoutBinding topTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRewardDesc = ivRewardDesc;
    this.topTitleLayout = topTitleLayout;
    // Ties the included title bar to this binding so its rebind requests go through this one.
    setContainedBinding(this.topTitleLayout);
  }

  public abstract void setVm(RewardDescVM vm);

  public static ActivityRewardDescBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewardDescBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false the inflated tree is returned detached, and root only supplies
    // layout params.
    return ViewDataBinding.<ActivityRewardDescBinding>inflateInternal(inflater, R.layout.activity_reward_desc, root, attachToRoot, component);
  }

  public static ActivityRewardDescBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewardDescBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityRewardDescBinding>inflateInternal(inflater, R.layout.activity_reward_desc, null, false, component);
  }

  public static ActivityRewardDescBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewardDescBinding bind(View view,
      Object component) {
    // The layout id tells the library which binding to build for the given view.
    return (ActivityRewardDescBinding)bind(component, view, R.layout.activity_reward_desc);
  }
}
