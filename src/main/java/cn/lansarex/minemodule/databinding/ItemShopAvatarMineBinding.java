/*
 * Holds typed references to the views of the item_shop_avatar_mine layout, plus one bindable
 * MineShopAvatarModel. Every static factory resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_shop_avatar_mine. The non-deprecated overloads supply
 * DataBindingUtil's default component. ItemShopAvatarMineBindingImpl extends this class and
 * implements setAvatarModel together with the view updates.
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

import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;
import cn.lansarex.minemodule.R;

public abstract class ItemShopAvatarMineBinding extends ViewDataBinding {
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
   * Set only via setAvatarModel; null is accepted and binds empty text and hidden status and
   * indicator views.
   */
  @Bindable
  protected MineShopAvatarModel mAvatarModel;

  /**
   * The subclass shown passes 0 for _localFieldCount, so no model field is observed.
   */
  protected ItemShopAvatarMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CheesePerfectAvatarView avatarView, TextView nameText,
      TextView priceText, View selectedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.selectedIndicator = selectedIndicator;
  }

  public abstract void setAvatarModel(@Nullable MineShopAvatarModel avatarModel);

  @NonNull
  public static ItemShopAvatarMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopAvatarMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopAvatarMineBinding>inflateInternal(inflater, R.layout.item_shop_avatar_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopAvatarMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopAvatarMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root unattached, and no container gives it layout
    // parameters.
    return ViewDataBinding.<ItemShopAvatarMineBinding>inflateInternal(inflater, R.layout.item_shop_avatar_mine, null, false, component);
  }

  public static ItemShopAvatarMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopAvatarMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_shop_avatar_mine layout for this cast to succeed.
    return (ItemShopAvatarMineBinding)bind(component, view, R.layout.item_shop_avatar_mine);
  }
}
