/*
 * Declares the view fields, the ShopVM variable and the factory methods for the activity_shop
 * layout, leaving setViewModel to a subclass. Each overload without a component fills in
 * DataBindingUtil's default and delegates to one that calls inflateInternal with
 * R.layout.activity_shop, and bind does the same for an existing view. The constructor stores the
 * views and registers the included title layout as a contained binding.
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
import cn.lansarex.minemodule.viewModels.ShopVM;

public abstract class ActivityShopBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView avatarWearList;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final CheesePerfectAvatarView cheesePerAvatar;

  @NonNull
  public final View statusView;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @Bindable
  protected ShopVM viewModel;

  /**
   * Parameters arrive in the order the subclass passes its slots, not in field order, so an added
   * view must be placed where the subclass supplies it.
   */
  protected ActivityShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView avatarWearList, CheesePerfectAvatarView cheesePerAvatar, View statusView,
      TopTitleLayoutBinding titleLayout, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarWearList = avatarWearList;
    this.cheesePerAvatar = cheesePerAvatar;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    // Registers the included title binding as a child of this one. The subclass also forwards
    // invalidation, pending checks and the lifecycle owner to it.
    setContainedBinding(this.titleLayout);
    this.actionText = actionText;
  }

  public abstract void setViewModel(@Nullable ShopVM viewModel);

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflater attaches the layout to root. When it is false, root
    // only shapes the layout parameters.
    return ViewDataBinding.<ActivityShopBinding>inflateInternal(inflater, R.layout.activity_shop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, using the given component.
    return ViewDataBinding.<ActivityShopBinding>inflateInternal(inflater, R.layout.activity_shop, null, false, component);
  }

  public static ActivityShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the activity_shop layout id and casts the result to
    // this type.
    return (ActivityShopBinding)bind(component, view, R.layout.activity_shop);
  }
}
