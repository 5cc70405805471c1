/*
 * Declares the data binding for the normal mic slot layout item_chat_room_normal_mic_view. It
 * holds the NormalRoomMicView and a RoomMicModel variable. Its static inflate and bind helpers all
 * hand off to ViewDataBinding, which builds the concrete binding for that layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.widget.NormalRoomMicView;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;

/**
 * 普通麦位模块 layout
 */
public abstract class ItemChatRoomNormalMicViewBinding extends ViewDataBinding {
  @NonNull
  public final NormalRoomMicView micView;

  /**
   * Bindable model for the slot, stored by the subclass through setVariable or setRoomMic.
   */
  @Bindable
  protected RoomMicModel mRoomMic;

  /**
   * _localFieldCount is the number of observable fields the binding watches, passed unchanged to
   * ViewDataBinding.
   */
  protected ItemChatRoomNormalMicViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NormalRoomMicView micView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.micView = micView;
  }

  @NonNull
  public static ItemChatRoomNormalMicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatRoomNormalMicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root and returns the binding typed for it.
    return ViewDataBinding.<ItemChatRoomNormalMicViewBinding>inflateInternal(inflater, R.layout.item_chat_room_normal_mic_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatRoomNormalMicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatRoomNormalMicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent here, the view is inflated unattached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemChatRoomNormalMicViewBinding>inflateInternal(inflater, R.layout.item_chat_room_normal_mic_view, null, false, component);
  }

  public static ItemChatRoomNormalMicViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatRoomNormalMicViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for an already inflated view by layout
    // id; the cast relies on that binding being of this type.
    return (ItemChatRoomNormalMicViewBinding)bind(component, view, R.layout.item_chat_room_normal_mic_view);
  }
}
