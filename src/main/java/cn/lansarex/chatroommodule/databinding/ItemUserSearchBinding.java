/*
 * Holds the views of the item_user_search layout along with a bindable UserSearchModel, and offers
 * static factories that inflate that layout or attach to a view already inflated from it.
 * Factories without a component forward to overloads that take DataBindingUtil's default
 * component. Those overloads pass the item_user_search layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass resolves the five
 * child views for the constructor and handles the user variable.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.UserSearchModel;
import cn.lansarex.commlib.widgets.VipLevelView;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

public abstract class ItemUserSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final CheeseAvatarView avatar;

  @NonNull
  public final TextView itemId;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final VipLevelView vipLevel;

  @Bindable
  protected UserSearchModel mUser;

  /**
   * Stores views already resolved by the subclass; _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected ItemUserSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView genderIcon, CheeseAvatarView avatar, TextView itemId, TextView nickname,
      VipLevelView vipLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genderIcon = genderIcon;
    this.avatar = avatar;
    this.itemId = itemId;
    this.nickname = nickname;
    this.vipLevel = vipLevel;
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and supplies only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lets the item take layout params from that parent
    // without being added to it.
    return ViewDataBinding.<ItemUserSearchBinding>inflateInternal(inflater, R.layout.item_user_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: it reaches inflateInternal with a null root and attach false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, no parent layout params are applied to the inflated item.
    return ViewDataBinding.<ItemUserSearchBinding>inflateInternal(inflater, R.layout.item_user_search, null, false, component);
  }

  public static ItemUserSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id, which is cast back to this
    // class.
    return (ItemUserSearchBinding)bind(component, view, R.layout.item_user_search);
  }
}
