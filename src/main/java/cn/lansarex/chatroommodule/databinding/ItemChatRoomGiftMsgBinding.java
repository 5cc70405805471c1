/*
 * Declares the typed view fields and msg variable of the gift-message item binding: three gift
 * views, a close button, the message layout and its text. Every inflate and bind overload passes
 * this layout's id to the data binding library. The overloads without a component use the library
 * default, and the library returns the concrete binding whose constructor fills the fields.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.widget.Room1V1GiftView;
import cn.lansarex.commlib.model.chatRoom.MsgModel;

public abstract class ItemChatRoomGiftMsgBinding extends ViewDataBinding {
  @NonNull
  public final Room1V1GiftView gift1;

  @NonNull
  public final Room1V1GiftView gift2;

  @NonNull
  public final Room1V1GiftView gift3;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final TextView tvMessage;

  /**
   * Holds the model set through setVariable or setMsg in the subclass; it is null until then.
   */
  @Bindable
  protected MsgModel msg;

  /**
   * Only subclasses call this, with the views already found; _localFieldCount goes to the base
   * class to size its tracking of observable fields.
   */
  protected ItemChatRoomGiftMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Room1V1GiftView gift1, Room1V1GiftView gift2, Room1V1GiftView gift3, ImageButton ivClose,
      RelativeLayout msgLayout, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gift1 = gift1;
    this.gift2 = gift2;
    this.gift3 = gift3;
    this.ivClose = ivClose;
    this.msgLayout = msgLayout;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ItemChatRoomGiftMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters and, when attachToParent is true, receives the inflated
    // root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatRoomGiftMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemChatRoomGiftMsgBinding>inflateInternal(inflater, R.layout.item_chat_room_gift_msg, parent, attachToParent, component);
  }

  @NonNull
  public static ItemChatRoomGiftMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatRoomGiftMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<ItemChatRoomGiftMsgBinding>inflateInternal(inflater, R.layout.item_chat_room_gift_msg, null, false, component);
  }

  public static ItemChatRoomGiftMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatRoomGiftMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the library returns; the cast succeeds only for views of
    // item_chat_room_gift_msg.
    return (ItemChatRoomGiftMsgBinding)bind(component, view, R.layout.item_chat_room_gift_msg);
  }

}
