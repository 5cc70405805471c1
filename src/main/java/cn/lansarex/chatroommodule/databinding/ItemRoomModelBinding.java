/*
 * Declares the thirteen view fields of the item_room_model layout and a bindable ChatRoomModel
 * slot, plus static inflate and bind entry points. These entry points create bindings through
 * ViewDataBinding and DataBindingUtil. A subclass supplies the view references through the
 * protected constructor and the model through its setter.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

public abstract class ItemRoomModelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarStroke;

  @NonNull
  public final ImageView heart1;

  @NonNull
  public final ImageView heart2;

  @NonNull
  public final ImageView heart3;

  @NonNull
  public final RelativeLayout hotLayout;

  @NonNull
  public final ImageFilterView hostAvatar;

  @NonNull
  public final RelativeLayout icLayout;

  @NonNull
  public final ImageView roomLock;

  @NonNull
  public final TextView roomHost;

  @NonNull
  public final TextView roomHostName;

  @NonNull
  public final TextView roomHot;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView roomTag;

  @Bindable
  protected ChatRoomModel mRoomModel;

  /**
   * Subclasses must pass the views in this parameter order, which differs from the field
   * declaration order: the hearts come first and avatarStroke fourth.
   */
  protected ItemRoomModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView heart1, ImageView heart2, ImageView heart3, ImageView avatarStroke,
      ImageFilterView hostAvatar, ImageView roomLock, RelativeLayout hotLayout,
      RelativeLayout icLayout, TextView roomHost, TextView roomHostName, TextView roomHot,
      TextView roomName, TextView roomTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heart1 = heart1;
    this.heart2 = heart2;
    this.heart3 = heart3;
    this.avatarStroke = avatarStroke;
    this.hostAvatar = hostAvatar;
    this.roomLock = roomLock;
    this.hotLayout = hotLayout;
    this.icLayout = icLayout;
    this.roomHost = roomHost;
    this.roomHostName = roomHostName;
    this.roomHot = roomHot;
    this.roomName = roomName;
    this.roomTag = roomTag;
  }

  @NonNull
  public static ItemRoomModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the overload that names the
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_room_model under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemRoomModelBinding>inflateInternal(inflater, R.layout.item_room_model, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoomModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned binding's root stays detached.
    return ViewDataBinding.<ItemRoomModelBinding>inflateInternal(inflater, R.layout.item_room_model, null, false, component);
  }

  public static ItemRoomModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRoomModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to produce for the view; the cast
    // assumes it belongs to item_room_model.
    return (ItemRoomModelBinding)bind(component, view, R.layout.item_room_model);
  }
}
