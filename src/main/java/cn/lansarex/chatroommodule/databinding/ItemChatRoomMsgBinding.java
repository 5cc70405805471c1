/*
 * Declares the typed view fields and msg variable of the chat message item binding: two avatars,
 * the root layout and two text views. Every inflate and bind overload forwards this layout's id to
 * the data binding library. The overloads without a component pass the library default, and the
 * concrete subclass fills the fields through the protected constructor.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.MsgModel;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

public abstract class ItemChatRoomMsgBinding extends ViewDataBinding {
  @NonNull
  public final CheeseAvatarView ivAvatar;

  @NonNull
  public final CheeseAvatarView ivAvatar1;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgCon;

  /**
   * Holds the message model once it is set through setVariable or setMsg; it is null before that.
   */
  @Bindable
  protected MsgModel msg;

  /**
   * The base class receives the component, root and observable field count; the view arguments are
   * stored as given.
   */
  protected ItemChatRoomMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheeseAvatarView ivAvatar, CheeseAvatarView ivAvatar1, LinearLayout rootLayout,
      TextView tvMsg, TextView tvMsgCon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.rootLayout = rootLayout;
    this.tvMsg = tvMsg;
    this.tvMsgCon = tvMsgCon;
  }

  @NonNull
  public static ItemChatRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library inflates this layout, attaches it to the parent when asked, and returns the
    // binding created for it.
    return ViewDataBinding.<ItemChatRoomMsgBinding>inflateInternal(inflater, R.layout.item_chat_room_msg, parent, attachToParent, component);
  }

  @NonNull
  public static ItemChatRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatRoomMsgBinding>inflateInternal(inflater, R.layout.item_chat_room_msg, null, false, component);
  }

  public static ItemChatRoomMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatRoomMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views of item_chat_room_msg, whose layout id selects the binding the
    // library builds.
    return (ItemChatRoomMsgBinding)bind(component, view, R.layout.item_chat_room_msg);
  }

}
