/*
 * Declares the typed views and view-model slot for the fans-list layout, plus static entry points
 * that inflate R.layout.fragment_mine_fans or bind a view already inflated from it. The views are
 * a RecyclerView and a SmartRefreshLayout, plus a RelativeLayout, ImageView and TextView named for
 * a no-data state. Each is a final field set once by the protected constructor. The view-model
 * slot is typed SetPasswordVM. The short inflate and bind forms pass DataBindingUtil's default
 * component to their component-taking forms.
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

import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.SetPasswordVM;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineFansBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fanList;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNoData;

  @Bindable
  protected SetPasswordVM viewModel;

  protected FragmentMineFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fanList, ImageView ivNoData, RelativeLayout noDataLayout,
      SmartRefreshLayout refreshLayout, TextView tvNoData) {
    // The parent sizes its observed-object table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.fanList = fanList;
    this.ivNoData = ivNoData;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentMineFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root. The binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineFansBinding>inflateInternal(inflater, R.layout.fragment_mine_fans, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Standalone inflation: there is no parent and nothing is attached.
    return ViewDataBinding.<FragmentMineFansBinding>inflateInternal(inflater, R.layout.fragment_mine_fans, null, false, component);
  }

  public static FragmentMineFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineFansBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a fragment_mine_fans layout for the result to be this type.
    return (FragmentMineFansBinding) bind(component, view, R.layout.fragment_mine_fans);
  }
}
