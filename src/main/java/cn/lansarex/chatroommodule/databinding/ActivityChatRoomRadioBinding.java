/*
 * Gives typed access to the views of the activity_chat_room_radio layout, plus one bindable
 * ChatRoomRadioVM variable. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, which creates the concrete binding class. That class fills the final view
 * fields through the protected constructor and implements setChatRoomRadioVM. Overloads without a
 * component argument pass DataBindingUtil's default component.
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
import cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM;
import cn.lansarex.chatroommodule.widget.GiftView;
import cn.lansarex.chatroommodule.widget.MasterRoomMicView;
import cn.lansarex.chatroommodule.widget.MicStatusView;
import cn.lansarex.chatroommodule.widget.MusicPlayIconView;

public abstract class ActivityChatRoomRadioBinding extends ViewDataBinding {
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
  public final MusicPlayIconView ivMusic;

  /**
   * Typed as TextView despite its name, so text calls apply to it, not image calls.
   */
  @NonNull
  public final TextView ivNotice;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final MicStatusView micStatusView;

  @NonNull
  public final TextView tvAudienceNum;

  @NonNull
  public final TextView tvChatRoomNotice;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final LinearLayout vAudienceNum;

  /**
   * Declared as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewBestList;

  @NonNull
  public final RelativeLayout viewChatRoomNormal;

  @NonNull
  public final FrameLayout viewEffect;

  @NonNull
  public final LinearLayout viewNotice;

  @NonNull
  public final FrameLayout viewNoticeInfo;

  @Bindable
  protected ChatRoomRadioVM mChatRoomRadioVM;

  /**
   * Each view argument goes into the final field of the same name. _localFieldCount is how many
   * observable slots the base class tracks; the Impl passes 1, for the view model.
   */
  protected ActivityChatRoomRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, LinearLayout chatBottomShowLayout,
      RecyclerView chatMessageList, LinearLayout chatRoomTopTitle, EditText evMsgInput,
      GiftView giftView, ImageView ivChatRoomBackground, ImageView ivGift,
      ImageView ivGiveGiftDoubleClick, MasterRoomMicView ivMasterIcon, ImageView ivMinimize,
      ImageView ivMore, MusicPlayIconView ivMusic, TextView ivNotice, ImageView ivVoice,
      MicStatusView micStatusView, TextView tvAudienceNum, TextView tvChatRoomNotice,
      TextView tvRoomName, LinearLayout vAudienceNum, View viewBestList,
      RelativeLayout viewChatRoomNormal, FrameLayout viewEffect, LinearLayout viewNotice,
      FrameLayout viewNoticeInfo) {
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
    this.ivMusic = ivMusic;
    this.ivNotice = ivNotice;
    this.ivVoice = ivVoice;
    this.micStatusView = micStatusView;
    this.tvAudienceNum = tvAudienceNum;
    this.tvChatRoomNotice = tvChatRoomNotice;
    this.tvRoomName = tvRoomName;
    this.vAudienceNum = vAudienceNum;
    this.viewBestList = viewBestList;
    this.viewChatRoomNormal = viewChatRoomNormal;
    this.viewEffect = viewEffect;
    this.viewNotice = viewNotice;
    this.viewNoticeInfo = viewNoticeInfo;
  }

  /**
   * Implementations store the model, watch it for changes and schedule a rebind; passing null is
   * allowed.
   */
  public abstract void setChatRoomRadioVM(@Nullable ChatRoomRadioVM chatRoomRadioVM);

  @Nullable
  public ChatRoomRadioVM getChatRoomRadioVM() {
    return mChatRoomRadioVM;
  }

  @NonNull
  public static ActivityChatRoomRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root is used only to build layout params
    // and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoomRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, so the cast
    // to this type holds for this layout.
    return ViewDataBinding.<ActivityChatRoomRadioBinding>inflateInternal(inflater, R.layout.activity_chat_room_radio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatRoomRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoomRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout's own root layout params are not applied
    // to any parent.
    return ViewDataBinding.<ActivityChatRoomRadioBinding>inflateInternal(inflater, R.layout.activity_chat_room_radio, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_chat_room_radio rather than inflating a
   * new one.
   */
  public static ActivityChatRoomRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRoomRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base class check the view's root tag against this layout
    // before building the binding.
    return (ActivityChatRoomRadioBinding)bind(component, view, R.layout.activity_chat_room_radio);
  }
}
