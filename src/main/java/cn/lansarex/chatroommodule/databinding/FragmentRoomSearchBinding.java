/*
 * Base binding for the room search layout. It holds the result list, the empty-state container,
 * its icon and its text as final fields, and declares the viewModel slot that a subclass fills
 * through setViewModel. Every static inflate and bind method goes to ViewDataBinding with the
 * fragment_room_search layout. The overloads without a component argument pass DataBindingUtil's
 * default component.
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

import cn.lansarex.chatroommodule.viewModels.RoomSearchVM;

public abstract class FragmentRoomSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoData;
  @NonNull
  public final RelativeLayout noDataLayout;
  @NonNull
  public final RecyclerView roomSearchList;
  @NonNull
  public final TextView tvNoRoomSearchResult;
  @Bindable
  protected RoomSearchVM viewModel;
  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; the subclass passes 1 to match its
   * single observed field.
   */
  protected FragmentRoomSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivNoData, RelativeLayout noDataLayout, RecyclerView roomSearchList, TextView tvNoRoomSearchResult
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.noDataLayout = noDataLayout;
    this.roomSearchList = roomSearchList;
    this.tvNoRoomSearchResult = tvNoRoomSearchResult;
  }
  public abstract void setViewModel(@Nullable RoomSearchVM viewModel);
  @NonNull
  public static FragmentRoomSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRoomSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Resolves the binding type from the layout id; attachToRoot true adds the inflated view to
      // root.
      return ViewDataBinding.<FragmentRoomSearchBinding>inflateInternal(inflater, cn.lansarex.chatroommodule.R.layout.fragment_room_search, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentRoomSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRoomSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<FragmentRoomSearchBinding>inflateInternal(inflater, cn.lansarex.chatroommodule.R.layout.fragment_room_search, null, false, component);
  }
  @NonNull
  public static FragmentRoomSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRoomSearchBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes view was inflated from fragment_room_search; a view from any other layout
      // fails here.
      return (FragmentRoomSearchBinding) ViewDataBinding.bind(component, view, cn.lansarex.chatroommodule.R.layout.fragment_room_search);
  }
}
