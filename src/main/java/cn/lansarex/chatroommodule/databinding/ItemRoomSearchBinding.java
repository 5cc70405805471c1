/*
 * Holds the views of the item_room_search layout along with a bindable ChatRoomModel, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each factory without a component argument forwards to its overload that takes DataBindingUtil's
 * default component. Those overloads pass the item_room_search layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass resolves the
 * child views, passes them to the constructor, and handles the room variable.
 */
package cn.lansarex.chatroommodule.databinding;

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

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

public abstract class ItemRoomSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarStroke;

  @NonNull
  public final RelativeLayout roomIcLayout;

  @NonNull
  public final CheeseAvatarView hostAvatar;

  @NonNull
  public final TextView roomHost;

  @NonNull
  public final TextView roomHostName;

  @NonNull
  public final TextView roomId;

  @NonNull
  public final TextView roomName;

  @Bindable
  protected ChatRoomModel mRoom;

  /**
   * Receives views the subclass has already resolved and keeps them in the public final fields;
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ItemRoomSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarStroke, RelativeLayout roomIcLayout, CheeseAvatarView hostAvatar,
      TextView roomHost, TextView roomHostName, TextView roomId, TextView roomName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarStroke = avatarStroke;
    this.roomIcLayout = roomIcLayout;
    this.hostAvatar = hostAvatar;
    this.roomHost = roomHost;
    this.roomHostName = roomHostName;
    this.roomId = roomId;
    this.roomName = roomName;
  }

  @NonNull
  public static ItemRoomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that keeps the caller's parent and attach choice and only supplies the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still gives the inflater a parent to resolve the
    // item's layout params against, but the view is not added to it.
    return ViewDataBinding.<ItemRoomSearchBinding>inflateInternal(inflater, R.layout.item_room_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoomSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: it ends in inflateInternal with a null root and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied to the inflated item.
    return ViewDataBinding.<ItemRoomSearchBinding>inflateInternal(inflater, R.layout.item_room_search, null, false, component);
  }

  public static ItemRoomSearchBinding bind(@NonNull View view) {
    // For a view that was already inflated from item_room_search; only the component is defaulted
    // here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRoomSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id and returns the base type, so
    // the result is cast back to this class.
    return (ItemRoomSearchBinding)bind(component, view, R.layout.item_room_search);
  }
}
