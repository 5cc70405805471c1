/*
 * Declares the typed view fields of the music seat item binding: a bubble gift image, an empty-mic
 * image, the avatar view, the bubble layout and the host text. It has no bound variable. Every
 * inflate and bind overload forwards this layout's id to the data binding library. The overloads
 * without a component use the library default, and the concrete subclass fills the fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;

public abstract class ItemChatRoomMusicSeatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBubbleGift;

  @NonNull
  public final ImageView ivEmptyMic;

  @NonNull
  public final CheesePerfectAvatarView cvMicView;

  @NonNull
  public final RelativeLayout rlBubble;

  @NonNull
  public final TextView tvRoomHost;

  /**
   * Subclasses pass the views already found; the base class gets the component, root and
   * observable field count.
   */
  protected ItemChatRoomMusicSeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBubbleGift, ImageView ivEmptyMic, CheesePerfectAvatarView cvMicView,
      RelativeLayout rlBubble, TextView tvRoomHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBubbleGift = ivBubbleGift;
    this.ivEmptyMic = ivEmptyMic;
    this.cvMicView = cvMicView;
    this.rlBubble = rlBubble;
    this.tvRoomHost = tvRoomHost;
  }

  @NonNull
  public static ItemChatRoomMusicSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters and, if attachToParent is true, receives the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatRoomMusicSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemChatRoomMusicSeatBinding>inflateInternal(inflater, R.layout.item_chat_room_music_seat, parent, attachToParent, component);
  }

  @NonNull
  public static ItemChatRoomMusicSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatRoomMusicSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return ViewDataBinding.<ItemChatRoomMusicSeatBinding>inflateInternal(inflater, R.layout.item_chat_room_music_seat, null, false, component);
  }

  public static ItemChatRoomMusicSeatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatRoomMusicSeatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library creates, so the cast holds only for views of
    // item_chat_room_music_seat.
    return (ItemChatRoomMusicSeatBinding)bind(component, view, R.layout.item_chat_room_music_seat);
  }

}
