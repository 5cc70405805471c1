/*
 * Abstract data-binding base for the shop screen layout, holding the public view references and
 * the bindable shop view model that the generated implementation fills in. Its static inflate and
 * bind overloads all route through ViewDataBinding with the activity_mine_shop layout. The
 * overloads without a component argument pass DataBindingUtil's default component, while the
 * deprecated ones take it explicitly.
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
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.MineShopVM;

public abstract class ActivityMineShopBinding extends ViewDataBinding {
  public final RecyclerView avatarWearList;

  public final CheesePerfectAvatarView cheesePerAvatar;

  public final View statusView;

  /**
   * Binding of the included title layout rather than a plain view.
   */
  public final TopTitleLayoutBinding titleLayout;

  public final TextView tvIsWear;

  @Bindable
  protected MineShopVM vm;

  protected ActivityMineShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView avatarWearList, CheesePerfectAvatarView cheesePerAvatar, View statusView,
      TopTitleLayoutBinding titleLayout, TextView tvIsWear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarWearList = avatarWearList;
    this.cheesePerAvatar = cheesePerAvatar;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    // Registering the child as contained means a rebind requested by the title layout is routed
    // through this parent binding.
    setContainedBinding(this.titleLayout);
    this.tvIsWear = tvIsWear;
  }

  public abstract void setVm(@Nullable MineShopVM vm);

  @NonNull
  public static ActivityMineShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null when it is
    // false.
    return ViewDataBinding.<ActivityMineShopBinding>inflateInternal(inflater, R.layout.activity_mine_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the root view gets no
    // layout params from a container.
    return ViewDataBinding.<ActivityMineShopBinding>inflateInternal(inflater, R.layout.activity_mine_shop, null, false, component);
  }

  @NonNull
  public static ActivityMineShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineShopBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_mine_shop instead of inflating a new one.
    return (ActivityMineShopBinding)bind(component, view, R.layout.activity_mine_shop);
  }
}
