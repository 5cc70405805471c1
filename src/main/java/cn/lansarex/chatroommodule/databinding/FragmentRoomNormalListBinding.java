/*
 * Declares the data-binding type for the normal room list layout: four child views exposed as
 * final fields and a bindable view model set through an abstract setter. Building the concrete
 * binding is left to ViewDataBinding, which the static inflate and bind methods call with this
 * layout's resource id. Each overload without a component argument passes DataBindingUtil's
 * default component into its deprecated counterpart.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.RoomNormalListVM;

public abstract class FragmentRoomNormalListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final TextView emptyText;

  @Bindable
  protected RoomNormalListVM viewModel;

  /**
   * Stores the four view references a subclass hands in. The base constructor receives the binding
   * component, the root, and the number of observed fields.
   */
  protected FragmentRoomNormalListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyImage, RelativeLayout emptyLayout,
      RecyclerView roomList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.roomList = roomList;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(@Nullable RoomNormalListVM viewModel);

  @NonNull
  public static FragmentRoomNormalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomNormalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_room_normal_list, attaches it only when attachToParent is
    // true, and returns the binding created for that layout.
    return ViewDataBinding.<FragmentRoomNormalListBinding>inflateInternal(inflater, R.layout.fragment_room_normal_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRoomNormalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomNormalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with no parent and no attaching.
    return ViewDataBinding.<FragmentRoomNormalListBinding>inflateInternal(inflater, R.layout.fragment_room_normal_list, null, false, component);
  }

  @NonNull
  public static FragmentRoomNormalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomNormalListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, hence the cast to this
    // class.
    return (FragmentRoomNormalListBinding)bind(component, view, R.layout.fragment_room_normal_list);
  }
}
