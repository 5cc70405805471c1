/*
 * Abstract binding for the activity_chat_room_normal layout. It holds a final reference to each
 * view the layout exposes, one bindable ChatRoomNormalVM slot, and static factories that either
 * inflate the layout or wrap a view that is already inflated. A concrete subclass receives the
 * views through the protected constructor and implements setChatRoomNormalVM. The factory
 * overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated overloads. Those do the work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_chat_room_normal.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM;
import cn.lansarex.chatroommodule.widget.ChatRoomOfflineMicViewList;
import cn.lansarex.chatroommodule.widget.GiftView;
import cn.lansarex.chatroommodule.widget.MasterRoomMicView;
import cn.lansarex.chatroommodule.widget.MicStatusView;

/**
 * Every view field is assigned once in the constructor and never reassigned, so callers can keep
 * these references for the life of the binding.
 */
@SuppressWarnings("unused")
public abstract class ActivityChatRoomNormalBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout chatBottomShowLayout;

  @NonNull
  public final RecyclerView chatMessageList;

  @NonNull
  public final LinearLayout chatRoomTopTitle;

  @NonNull
  public final EditText evMsgInput;

  @NonNull
  public final GiftView giftView;

  @NonNull
  public final ImageView ivChatRoomBackground;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiveGiftDoubleClick;

  @NonNull
  public final MasterRoomMicView ivMasterIcon;

  @NonNull
  public final ImageView ivMinimize;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView ivNotice;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final MicStatusView micStatusView;

  @NonNull
  public final TextView tvChatRoomNotice;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final View viewBestList;

  @NonNull
  public final RelativeLayout viewChatRoomNormal;

  @NonNull
  public final FrameLayout viewEffect;

  @NonNull
  public final RecyclerView viewMicList;

  @NonNull
  public final LinearLayout viewNotice;

  @NonNull
  public final FrameLayout viewNoticeInfo;

  @NonNull
  public final ChatRoomOfflineMicViewList viewOfflineMicList;

  /**
   * Null until a view model is set; the getter returns whatever the subclass setter last stored
   * here.
   */
  @Bindable
  protected ChatRoomNormalVM mChatRoomNormalVM;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding, which sizes the observable slots the
   * subclass may register from it. The view arguments are stored exactly as passed.
   */
  protected ActivityChatRoomNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, LinearLayout chatBottomShowLayout, RecyclerView chatMessageList,
      LinearLayout chatRoomTopTitle, EditText evMsgInput, GiftView giftView,
      ImageView ivChatRoomBackground, ImageView ivGift, ImageView ivGiveGiftDoubleClick,
      MasterRoomMicView ivMasterIcon, ImageView ivMinimize, ImageView ivMore, TextView ivNotice,
      ImageView ivVoice, MicStatusView micStatusView, TextView tvChatRoomNotice,
      TextView tvRoomName, View viewBestList, RelativeLayout viewChatRoomNormal,
      FrameLayout viewEffect, RecyclerView viewMicList, LinearLayout viewNotice,
      FrameLayout viewNoticeInfo, ChatRoomOfflineMicViewList viewOfflineMicList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.chatBottomShowLayout = chatBottomShowLayout;
    this.chatMessageList = chatMessageList;
    this.chatRoomTopTitle = chatRoomTopTitle;
    this.evMsgInput = evMsgInput;
    this.giftView = giftView;
    this.ivChatRoomBackground = ivChatRoomBackground;
    this.ivGift = ivGift;
    this.ivGiveGiftDoubleClick = ivGiveGiftDoubleClick;
    this.ivMasterIcon = ivMasterIcon;
    this.ivMinimize = ivMinimize;
    this.ivMore = ivMore;
    this.ivNotice = ivNotice;
    this.ivVoice = ivVoice;
    this.micStatusView = micStatusView;
    this.tvChatRoomNotice = tvChatRoomNotice;
    this.tvRoomName = tvRoomName;
    this.viewBestList = viewBestList;
    this.viewChatRoomNormal = viewChatRoomNormal;
    this.viewEffect = viewEffect;
    this.viewMicList = viewMicList;
    this.viewNotice = viewNotice;
    this.viewNoticeInfo = viewNoticeInfo;
    this.viewOfflineMicList = viewOfflineMicList;
  }

  /**
   * Implementations decide whether a new value schedules a rebind; null is an accepted argument.
   */
  public abstract void setChatRoomNormalVM(@Nullable ChatRoomNormalVM chatRoomNormalVM);

  @Nullable
  public ChatRoomNormalVM getChatRoomNormalVM() {
    return mChatRoomNormalVM;
  }

  @NonNull
  public static ActivityChatRoomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so callers that never set one still get a binding.
    // root and attachToRoot follow LayoutInflater.inflate rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatRoomNormalBinding>inflateInternal(inflater, R.layout.activity_chat_room_normal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatRoomNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the inflated tree stays detached, so the caller must
    // add getRoot() to a parent itself.
    return ViewDataBinding.<ActivityChatRoomNormalBinding>inflateInternal(inflater, R.layout.activity_chat_room_normal, null, false, component);
  }

  @NonNull
  public static ActivityChatRoomNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRoomNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_chat_room_normal, so the binding
    // returned for it is of this type.
    return (ActivityChatRoomNormalBinding)bind(component, view, R.layout.activity_chat_room_normal);
  }
}
