/*
 * Declares the nine view fields of the view_chat_room_top_more layout and the static ways to get
 * its binding. The two public inflate overloads add the default component and forward to ones that
 * call inflateInternal with this layout id. bind forwards to the library's bind with the same id,
 * which returns the concrete subclass that fills these fields. The constructor only stores views
 * the subclass has already found.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public abstract class ViewChatRoomTopMoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivRoomExit;

  @NonNull
  public final ImageView ivRoomMinimize;

  @NonNull
  public final ImageView ivRoomReport;

  @NonNull
  public final ImageView ivRoomSetting;

  @NonNull
  public final RelativeLayout roomExitLayout;

  @NonNull
  public final RelativeLayout roomMinimizeLayout;

  @NonNull
  public final RelativeLayout roomReportLayout;

  @NonNull
  public final RelativeLayout roomSettingLayout;

  /**
   * The four RelativeLayout parameters share a type, so passing them out of order compiles yet
   * binds, for example, roomExitLayout to the wrong container.
   */
  protected ViewChatRoomTopMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView ivRoomExit, ImageView ivRoomMinimize,
      ImageView ivRoomReport, ImageView ivRoomSetting, RelativeLayout roomExitLayout,
      RelativeLayout roomMinimizeLayout, RelativeLayout roomReportLayout,
      RelativeLayout roomSettingLayout) {
    // The binding component, root view and observed-field count are held by ViewDataBinding; this
    // class keeps only view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivRoomExit = ivRoomExit;
    this.ivRoomMinimize = ivRoomMinimize;
    this.ivRoomReport = ivRoomReport;
    this.ivRoomSetting = ivRoomSetting;
    this.roomExitLayout = roomExitLayout;
    this.roomMinimizeLayout = roomMinimizeLayout;
    this.roomReportLayout = roomReportLayout;
    this.roomSettingLayout = roomSettingLayout;
  }

  @NonNull
  public static ViewChatRoomTopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. With attachToRoot false, root affects only the layout
    // parameters of the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatRoomTopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and binds it in one step. The cast relies on the layout id resolving to
    // a subclass of this type.
    return ViewDataBinding.<ViewChatRoomTopMoreBinding>inflateInternal(inflater, R.layout.view_chat_room_top_more, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatRoomTopMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatRoomTopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created without a parent, so it has no container until the caller adds it to
    // one.
    return ViewDataBinding.<ViewChatRoomTopMoreBinding>inflateInternal(inflater, R.layout.view_chat_room_top_more, null, false, component);
  }

  public static ViewChatRoomTopMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatRoomTopMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a view inflated from this layout, so that the cast to this
    // binding type holds.
    return (ViewChatRoomTopMoreBinding)bind(component, view, R.layout.view_chat_room_top_more);
  }
}
