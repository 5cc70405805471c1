/*
 * Abstract binding for the fragment_room_recommend_list layout. It keeps final references to the
 * recommendation RecyclerView and the no-data views, plus one bindable RoomRecommendListVM slot.
 * Overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads. Those call inflateInternal or bind with
 * R.layout.fragment_room_recommend_list.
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
import cn.lansarex.chatroommodule.viewModels.RoomRecommendListVM;

@SuppressWarnings("unused")
public abstract class FragmentRoomRecommendListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final RecyclerView roomRecommendList;

  @NonNull
  public final TextView tvNoData;

  /**
   * Null until setRoomRecommendListVM stores a value; the getter returns whatever was last stored.
   */
  @Bindable
  protected RoomRecommendListVM mRoomRecommendListVM;

  /**
   * The four views are stored exactly as passed, and _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentRoomRecommendListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNoData, RelativeLayout noDataLayout,
      RecyclerView roomRecommendList, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.noDataLayout = noDataLayout;
    this.roomRecommendList = roomRecommendList;
    this.tvNoData = tvNoData;
  }

  public abstract void setRoomRecommendListVM(@Nullable RoomRecommendListVM roomRecommendListVM);

  @Nullable
  public RoomRecommendListVM getRoomRecommendListVM() {
    return mRoomRecommendListVM;
  }

  @NonNull
  public static FragmentRoomRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater.inflate rules; only the default component is
    // filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomRecommendListBinding>inflateInternal(inflater, R.layout.fragment_room_recommend_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoomRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<FragmentRoomRecommendListBinding>inflateInternal(inflater, R.layout.fragment_room_recommend_list, null, false, component);
  }

  @NonNull
  public static FragmentRoomRecommendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomRecommendListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_room_recommend_list.
    return (FragmentRoomRecommendListBinding)bind(component, view, R.layout.fragment_room_recommend_list);
  }
}
