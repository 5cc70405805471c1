/*
 * Holds typed references to the views of the item_shop_avatar layout, plus one bindable
 * OfficialShopAvatarModel. Its static inflate and bind factories all pass
 * R.layout.item_shop_avatar to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * ItemShopAvatarBindingImpl extends it, supplies setAvatarModel and copies the model's values into
 * these views.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.mineModel.OfficialShopAvatarModel;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;
import cn.lansarex.minemodule.R;

public abstract class ItemShopAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CheesePerfectAvatarView avatarView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View selectedIndicator;

  /**
   * Written only through setAvatarModel and read when bindings execute; null is allowed and leaves
   * every bound view at its default.
   */
  @Bindable
  protected OfficialShopAvatarModel mAvatarModel;

  /**
   * _localFieldCount is the number of observed model fields, and the subclass shown passes 0.
   */
  protected ItemShopAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CheesePerfectAvatarView avatarView, TextView nameText,
      TextView priceText, View selectedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.selectedIndicator = selectedIndicator;
  }

  public abstract void setAvatarModel(@Nullable OfficialShopAvatarModel avatarModel);

  @NonNull
  public static ItemShopAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopAvatarBinding>inflateInternal(inflater, R.layout.item_shop_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back detached, and no container supplies its layout
    // parameters.
    return ViewDataBinding.<ItemShopAvatarBinding>inflateInternal(inflater, R.layout.item_shop_avatar, null, false, component);
  }

  public static ItemShopAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_shop_avatar layout, or the cast to this type
    // fails.
    return (ItemShopAvatarBinding)bind(component, view, R.layout.item_shop_avatar);
  }
}
