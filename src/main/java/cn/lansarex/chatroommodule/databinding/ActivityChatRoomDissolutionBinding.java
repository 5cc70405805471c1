/*
 * Abstract data-binding base for activity_chat_room_dissolution, exposing btnComplete, tvDesc and
 * roomRecycler plus a bindable ChatRoomDissolutionVM. setVm is abstract, so the subclass decides
 * how assigning the model marks the binding dirty. The inflate and bind overloads mirror each
 * other. The short forms add the default binding component and forward to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fixed layout id.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomDissolutionVM;

public abstract class ActivityChatRoomDissolutionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final RecyclerView roomRecycler;

  @NonNull
  public final TextView tvDesc;

  @Bindable
  protected ChatRoomDissolutionVM vm;

  /**
   * Parameter order (roomRecycler, btnComplete, tvDesc) differs from field order; subclasses must
   * pass views in this order.
   */
  protected ActivityChatRoomDissolutionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView roomRecycler, TextView btnComplete, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roomRecycler = roomRecycler;
    this.btnComplete = btnComplete;
    this.tvDesc = tvDesc;
  }

  public abstract void setVm(@Nullable ChatRoomDissolutionVM vm);

  @NonNull
  public static ActivityChatRoomDissolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when the app has not set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoomDissolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatRoomDissolutionBinding>inflateInternal(inflater, R.layout.activity_chat_room_dissolution, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatRoomDissolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoomDissolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attach false.
    return ViewDataBinding.<ActivityChatRoomDissolutionBinding>inflateInternal(inflater, R.layout.activity_chat_room_dissolution, null, false, component);
  }

  public static ActivityChatRoomDissolutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRoomDissolutionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast.
    return (ActivityChatRoomDissolutionBinding)bind(component, view, R.layout.activity_chat_room_dissolution);
  }
}
