/*
 * Declares the typed view fields for the wallet detail screen and the static methods that inflate
 * or bind activity_wallet_detail into this type. ActivityWalletDetailBindingImpl fills the fields
 * from its mapped view array and implements setVm.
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
import cn.lansarex.minemodule.viewModels.WalletDetailVM;

public abstract class ActivityWalletDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvNoData;

  @Bindable
  protected WalletDetailVM vm;

  protected ActivityWalletDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView detailList, ImageView ivNoData, RelativeLayout noDataLayout,
      TopTitleLayoutBinding titleLayout, TextView tvNoData) {
    // _localFieldCount sets how many observed objects the base class can track; the subclass
    // passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailList = detailList;
    this.ivNoData = ivNoData;
    this.noDataLayout = noDataLayout;
    this.titleLayout = titleLayout;
    // Links the included title binding as a child so that its invalidations flow through this
    // binding.
    setContainedBinding(this.titleLayout);
    this.tvNoData = tvNoData;
  }

  public abstract void setVm(@Nullable WalletDetailVM vm);

  @NonNull
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short forms fill in DataBindingUtil's default component and delegate to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletDetailBinding>inflateInternal(inflater, R.layout.activity_wallet_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params apply and the caller must attach
    // the root.
    return ViewDataBinding.<ActivityWalletDetailBinding>inflateInternal(inflater, R.layout.activity_wallet_detail, null, false, component);
  }

  public static ActivityWalletDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // bind works on a view already inflated from this layout and casts the result to this type.
    return (ActivityWalletDetailBinding)bind(component, view, R.layout.activity_wallet_detail);
  }
}
