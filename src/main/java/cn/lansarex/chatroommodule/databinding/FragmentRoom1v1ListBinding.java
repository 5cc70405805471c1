/*
 * Declares the data-binding class for the one-to-one room list layout, holding four child views
 * and a bindable view model. Its static inflate and bind methods do not build instances
 * themselves. Instead they pass the layout id to the ViewDataBinding helpers, which create the
 * concrete subclass that implements setViewModel. The overloads without a component argument fill
 * in DataBindingUtil's default component and delegate to the deprecated overloads that take one.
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
import cn.lansarex.chatroommodule.viewModels.Room1V1ListVM;

public abstract class FragmentRoom1v1ListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final TextView noDataText;

  @Bindable
  protected Room1V1ListVM viewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding.
   */
  protected FragmentRoom1v1ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView noDataImage, RelativeLayout noDataLayout, RecyclerView roomList,
      TextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataImage = noDataImage;
    this.noDataLayout = noDataLayout;
    this.roomList = roomList;
    this.noDataText = noDataText;
  }

  public abstract void setViewModel(@Nullable Room1V1ListVM viewModel);

  @NonNull
  public static FragmentRoom1v1ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoom1v1ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_room_1v1_list, attaches it to parent only when
    // attachToParent is true, and returns the binding registered for that layout.
    return ViewDataBinding.<FragmentRoom1v1ListBinding>inflateInternal(inflater, R.layout.fragment_room_1v1_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRoom1v1ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoom1v1ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<FragmentRoom1v1ListBinding>inflateInternal(inflater, R.layout.fragment_room_1v1_list, null, false, component);
  }

  @NonNull
  public static FragmentRoom1v1ListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoom1v1ListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (FragmentRoom1v1ListBinding)bind(component, view, R.layout.fragment_room_1v1_list);
  }
}
