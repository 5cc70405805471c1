/*
 * Declares the typed view fields and the msg variable of the follow-message item binding, and
 * routes every inflate and bind call to the data binding library with this layout's id. The
 * overloads without a component pass the library's default component. The library then picks the
 * concrete binding for the layout, and a subclass fills the fields through the protected
 * constructor.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.MsgModel;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

public abstract class ItemChatRoomFollowMsgBinding extends ViewDataBinding {
  @NonNull
  public final CheeseAvatarView cvRoomOwnerAvatar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvClickFollow;

  /**
   * Set through setVariable or the subclass's setMsg; it is null until then.
   */
  @Bindable
  protected MsgModel msg;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the view arguments
   * arrive already found by the subclass.
   */
  protected ItemChatRoomFollowMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheeseAvatarView cvRoomOwnerAvatar, RelativeLayout rootLayout, TextView tvClickFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRoomOwnerAvatar = cvRoomOwnerAvatar;
    this.rootLayout = rootLayout;
    this.tvClickFollow = tvClickFollow;
  }

  @NonNull
  public static ItemChatRoomFollowMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatRoomFollowMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library inflates the layout, attaches it to the parent when asked, and returns the
    // binding it creates for this layout id.
    return ViewDataBinding.<ItemChatRoomFollowMsgBinding>inflateInternal(inflater, R.layout.item_chat_room_follow_msg, parent, attachToParent, component);
  }

  @NonNull
  public static ItemChatRoomFollowMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatRoomFollowMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatRoomFollowMsgBinding>inflateInternal(inflater, R.layout.item_chat_room_follow_msg, null, false, component);
  }

  public static ItemChatRoomFollowMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatRoomFollowMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_chat_room_follow_msg, since the layout id
    // passed here selects the binding type.
    return (ItemChatRoomFollowMsgBinding)bind(component, view, R.layout.item_chat_room_follow_msg);
  }

}
