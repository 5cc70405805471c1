package cn.lansarex.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.call.R;
import cn.lansarex.commlib.model.chatRoom.MsgModel;

/**
 * Binding for the item_chat_video_audio_msg layout. The view fields are set once in the
 * constructor, and mMsgModel holds the message bound to the row.
 */
public abstract class ItemChatVideoAudioMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvMsg;

  @Bindable
  protected MsgModel mMsgModel;

  protected ItemChatVideoAudioMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView ivAvatar, LinearLayout layoutRoot, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.layoutRoot = layoutRoot;
    this.tvMsg = tvMsg;
  }

  /**
   * Inflates without a parent, so the returned root is not attached and the caller must add it to
   * a container.
   */
  @NonNull
  public static ItemChatVideoAudioMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatVideoAudioMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatVideoAudioMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null for the inflated view to be added to it.
    return ViewDataBinding.<ItemChatVideoAudioMsgBinding>inflateInternal(inflater, R.layout.item_chat_video_audio_msg, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemChatVideoAudioMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parentless overload, but the caller supplies the binding component.
    return ViewDataBinding.<ItemChatVideoAudioMsgBinding>inflateInternal(inflater, R.layout.item_chat_video_audio_msg, null, false, component);
  }

  /**
   * The view must be the root of item_chat_video_audio_msg, or the cast in the next overload
   * fails.
   */
  public static ItemChatVideoAudioMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatVideoAudioMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChatVideoAudioMsgBinding)bind(component, view, R.layout.item_chat_video_audio_msg);
  }
}
