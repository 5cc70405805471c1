/*
 * Declares the typed view holder for the blacklist layout. It exposes the list, the empty-state
 * views and the included title-bar binding, and holds a BlacklistVM in mViewModel for subclasses
 * that implement setViewModel. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_blacklist, which creates the concrete binding for
 * that layout. Overloads without a component argument pass DataBindingUtil's default component.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.BlacklistVM;

public abstract class ActivityBlacklistBinding extends ViewDataBinding {
  // viewModel
  @Bindable
  protected BlacklistVM mViewModel;


    /**
     * The views arrive already resolved and cast, in this fixed parameter order. _localFieldCount
     * sizes the table of observable slots the subclass may register.
     */
    protected ActivityBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView blacklist, ImageView ivNoData, RelativeLayout noDataLayout, TopTitleLayoutBinding topTitleLayout, TextView tvNoData) {
        super(_bindingComponent, _root, _localFieldCount);
    this.blacklist = blacklist;
    this.ivNoData = ivNoData;
    this.noDataLayout = noDataLayout;
    this.topTitleLayout = topTitleLayout;
    // Links the included title-bar binding to this one so its rebind requests are routed through
    // this binding.
    setContainedBinding(this.topTitleLayout);
    this.tvNoData = tvNoData;
  }
  @NonNull
  public final RecyclerView blacklist;
  @NonNull
  public final ImageView ivNoData;
  @NonNull
  public final RelativeLayout noDataLayout;
  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;
  @NonNull
  public final TextView tvNoData;
  /**
   * Implemented by the concrete binding subclass. The base only declares the setter and the
   * protected field it writes.
   */
  public abstract void setViewModel(@Nullable BlacklistVM viewModel);
  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<ActivityBlacklistBinding>inflateInternal(inflater, R.layout.activity_blacklist, root, attachToRoot, dataBindingComponent);
  }
  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<ActivityBlacklistBinding>inflateInternal(inflater, R.layout.activity_blacklist, null, false, dataBindingComponent);
  }
  public static ActivityBlacklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityBlacklistBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
    // The layout id tells the binding machinery which concrete class to build for the view; the
    // cast assumes the result belongs to this type.
    return (ActivityBlacklistBinding)bind(dataBindingComponent, view, R.layout.activity_blacklist);
  }
}
