/*
 * Declares the nine view fields of the view_chat_room_bottom_more layout and the static entry
 * points that produce its binding. The three-argument and one-argument inflate calls add the
 * default component and forward to the overloads that call inflateInternal with this layout id.
 * The bind calls do the same through the library's bind. Instances are created by the library for
 * this layout, and their subclass passes the found views to the protected constructor.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public abstract class ViewChatRoomBottomMoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView ivAirDrop;

  @NonNull
  public final ImageView ivLottery;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final ConstraintLayout playLayout;

  @NonNull
  public final LinearLayout roomSettingLayout;

  @NonNull
  public final TextView tvAirDrop;

  @NonNull
  public final TextView tvLottery;

  /**
   * Two parameters share the type ConstraintLayout (rootLayout and playLayout), so their order
   * matters and a swap would not be caught by the compiler.
   */
  protected ViewChatRoomBottomMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, GridLayout gridLayout,
      ImageView ivAirDrop, ImageView ivLottery, ImageView ivRedPacket,
      ConstraintLayout playLayout, LinearLayout roomSettingLayout, TextView tvAirDrop,
      TextView tvLottery) {
    // ViewDataBinding keeps the component, root and observed-field count. The fields below only
    // hold references to views already found.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.gridLayout = gridLayout;
    this.ivAirDrop = ivAirDrop;
    this.ivLottery = ivLottery;
    this.ivRedPacket = ivRedPacket;
    this.playLayout = playLayout;
    this.roomSettingLayout = roomSettingLayout;
    this.tvAirDrop = tvAirDrop;
    this.tvLottery = tvLottery;
  }

  @NonNull
  public static ViewChatRoomBottomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true the view is added to root;
    // otherwise root only informs the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatRoomBottomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding. The cast expects this layout
    // id to map to a subclass of this type.
    return ViewDataBinding.<ViewChatRoomBottomMoreBinding>inflateInternal(inflater, R.layout.view_chat_room_bottom_more, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatRoomBottomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatRoomBottomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attaching, the caller must place the returned view in a container.
    return ViewDataBinding.<ViewChatRoomBottomMoreBinding>inflateInternal(inflater, R.layout.view_chat_room_bottom_more, null, false, component);
  }

  public static ViewChatRoomBottomMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatRoomBottomMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a view inflated from this layout. Otherwise the lookup cannot
    // produce this binding type, and the cast assumes it does.
    return (ViewChatRoomBottomMoreBinding)bind(component, view, R.layout.view_chat_room_bottom_more);
  }
}
