/*
 * Declares the typed view holder for the chat-room search screen layout. It exposes each view of
 * that layout as a final field, plus a bindable search view model. Its static inflate and bind
 * entry points all pass the activity_chat_room_search layout id to the ViewDataBinding machinery.
 * A concrete subclass supplies the located views to the constructor and implements setVm, and
 * callers get instances through inflate or bind rather than by constructing one.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomSearchVM;
import cn.lansarex.commlib.widgets.HorizontalSearchTabView;
import cn.lansarex.commlib.widgets.ZFlowLayout;

public abstract class ActivityChatRoomSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText evSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ViewPager contentPager;

  @NonNull
  public final RelativeLayout searchHistory;

  @NonNull
  public final RelativeLayout searchHistoryLayout;

  @NonNull
  public final ZFlowLayout searchHistoryList;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final HorizontalSearchTabView searchTabView;

  @NonNull
  public final TextView tvCancel;

  /**
   * Written only through setVm; subclasses read it directly, for example when forwarding clicks.
   */
  @Bindable
  protected ChatRoomSearchVM vm;

  /**
   * Takes every view the subclass has already located and stores it unchanged; _localFieldCount
   * tells the base class how many observable slots to reserve for change tracking.
   */
  protected ActivityChatRoomSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText evSearch, ImageView ivClear, ImageView ivSearch, ImageView ivBack,
      RelativeLayout headerLayout, ViewPager contentPager, RelativeLayout searchHistory,
      RelativeLayout searchHistoryLayout, ZFlowLayout searchHistoryList,
      ConstraintLayout searchLayout, HorizontalSearchTabView searchTabView, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evSearch = evSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.ivBack = ivBack;
    this.headerLayout = headerLayout;
    this.contentPager = contentPager;
    this.searchHistory = searchHistory;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchHistoryList = searchHistoryList;
    this.searchLayout = searchLayout;
    this.searchTabView = searchTabView;
    this.tvCancel = tvCancel;
  }

  public abstract void setVm(@Nullable ChatRoomSearchVM vm);

  @NonNull
  public static ActivityChatRoomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component, so a caller that does not supply one gets
    // the same result as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_chat_room_search under the given parent; with attachToRoot false the
    // parent only supplies layout parameters, and with true the inflated tree is added to it.
    return ViewDataBinding.<ActivityChatRoomSearchBinding>inflateInternal(inflater, R.layout.activity_chat_room_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatRoomSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view has no parent-derived layout
    // parameters until it is added to a container.
    return ViewDataBinding.<ActivityChatRoomSearchBinding>inflateInternal(inflater, R.layout.activity_chat_room_search, null, false, component);
  }

  public static ActivityChatRoomSearchBinding bind(@NonNull View view) {
    // The view passed in must be the root of an activity_chat_room_search layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRoomSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed in, which makes the library create this layout's
    // binding subclass.
    return (ActivityChatRoomSearchBinding)bind(component, view, R.layout.activity_chat_room_search);
  }
}
