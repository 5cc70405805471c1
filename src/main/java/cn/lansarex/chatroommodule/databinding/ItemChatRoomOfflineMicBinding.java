/*
 * Declares the data binding for the offline mic item layout item_chat_room_offline_mic, exposing
 * one CheesePerfectAvatarView and no bindable variables. Its static inflate and bind helpers
 * delegate to ViewDataBinding. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;

public abstract class ItemChatRoomOfflineMicBinding extends ViewDataBinding {
  @NonNull
  public final CheesePerfectAvatarView avatarView;

  /**
   * The subclass constructor supplies the avatar view found in the inflated tree; _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  protected ItemChatRoomOfflineMicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheesePerfectAvatarView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }

  @NonNull
  public static ItemChatRoomOfflineMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatRoomOfflineMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates against root and returns the binding typed for this layout.
    return ViewDataBinding.<ItemChatRoomOfflineMicBinding>inflateInternal(inflater, R.layout.item_chat_room_offline_mic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatRoomOfflineMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatRoomOfflineMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ItemChatRoomOfflineMicBinding>inflateInternal(inflater, R.layout.item_chat_room_offline_mic, null, false, component);
  }

  public static ItemChatRoomOfflineMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatRoomOfflineMicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already inflated view by layout id and casts it to this type.
    return (ItemChatRoomOfflineMicBinding)bind(component, view, R.layout.item_chat_room_offline_mic);
  }
}
