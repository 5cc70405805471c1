/*
 * Declares the typed views and the MineFollowsVM slot for the follows-list layout, plus static
 * entry points that inflate R.layout.fragment_mine_follows or bind a view already inflated from
 * it. The views are a RecyclerView and a SmartRefreshLayout, plus a RelativeLayout, ImageView and
 * TextView named for a no-data state. Each is a final field assigned once by the protected
 * constructor. Each short inflate or bind form forwards DataBindingUtil's default component to its
 * component-taking form.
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
import cn.lansarex.minemodule.viewModels.MineFollowsVM;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineFollowsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView followsList;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNoData;

  @Bindable
  protected MineFollowsVM viewModel;

  protected FragmentMineFollowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView followsList, ImageView ivNoData, RelativeLayout noDataLayout,
      SmartRefreshLayout refreshLayout, TextView tvNoData) {
    // _localFieldCount tells the parent how many objects the subclass will observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.followsList = followsList;
    this.ivNoData = ivNoData;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentMineFollowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the inflated tree is added to root, otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineFollowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineFollowsBinding>inflateInternal(inflater, R.layout.fragment_mine_follows, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineFollowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineFollowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.<FragmentMineFollowsBinding>inflateInternal(inflater, R.layout.fragment_mine_follows, null, false, component);
  }

  public static FragmentMineFollowsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineFollowsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_mine_follows layout for the result to be this type.
    return (FragmentMineFollowsBinding) bind(component, view, R.layout.fragment_mine_follows);
  }
}
