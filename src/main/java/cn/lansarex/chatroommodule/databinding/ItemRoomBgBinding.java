/*
 * Declares the four view fields of the item_room_bg layout for data binding, plus static entry
 * points that create or attach a binding for it. The inflate overloads go to
 * ViewDataBinding.inflateInternal with the layout id, and the bind overloads go to
 * ViewDataBinding.bind. Both use DataBindingUtil's default component unless the caller passes one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;

public abstract class ItemRoomBgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgStatus;

  @NonNull
  public final ImageFilterView roomBg;

  @NonNull
  public final RelativeLayout roomBgLayout;

  @NonNull
  public final TextView roomBgText;

  /**
   * _localFieldCount passes straight to ViewDataBinding. Subclasses must supply the views in the
   * order roomBgLayout, bgStatus, roomBg, roomBgText.
   */
  protected ItemRoomBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout roomBgLayout, ImageView bgStatus, ImageFilterView roomBg, TextView roomBgText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roomBgLayout = roomBgLayout;
    this.bgStatus = bgStatus;
    this.roomBg = roomBg;
    this.roomBgText = roomBgText;
  }

  @NonNull
  public static ItemRoomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the deprecated overload that takes a component is the one
    // place this path names the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoomBgBinding>inflateInternal(inflater, R.layout.item_room_bg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRoomBgBinding>inflateInternal(inflater, R.layout.item_room_bg, null, false, component);
  }

  public static ItemRoomBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRoomBgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to produce for the view; the cast
    // assumes that binding belongs to item_room_bg.
    return (ItemRoomBgBinding)bind(component, view, R.layout.item_room_bg);
  }
}
