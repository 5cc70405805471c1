/*
 * Holds typed references to the fans list fragment's views, plus a bindable MessageFansVM whose
 * setter a subclass provides. The views include a LuRecyclerView list, a swipe-refresh container,
 * a title text, a no-network row and the nested empty-view binding. The inflate overloads build
 * fragment_message_fans via ViewDataBinding.inflateInternal, and the short forms pass
 * DataBindingUtil.getDefaultComponent(). The bind overloads wrap a view already inflated from that
 * layout. The empty-view binding is the only nested binding, and the constructor registers it as
 * contained.
 */
package cn.lansarex.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.viewModels.MessageFansVM;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public abstract class FragmentMessageFansBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout conversationFans;

  @NonNull
  public final LuRecyclerView conversationFansList;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final View rlNotNet;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView titleTips;

  /**
   * Written only by the subclass's setter. The getter returns the last value set, which may be
   * null.
   */
  @Bindable
  protected MessageFansVM mMessageFansVM;

  /**
   * The view arguments arrive already resolved from the inflated layout. _localFieldCount tells
   * the base class how many observed fields the subclass tracks.
   */
  protected FragmentMessageFansBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout conversationFans, LuRecyclerView conversationFansList,
      LayoutEmptyViewBinding layoutEmptyView, View rlNotNet, SwipeRefreshLayout swipe,
      TextView titleTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationFans = conversationFans;
    this.conversationFansList = conversationFansList;
    this.layoutEmptyView = layoutEmptyView;
    // Registering the empty-view binding as contained routes its rebind requests through this
    // binding.
    setContainedBinding(this.layoutEmptyView);
    this.rlNotNet = rlNotNet;
    this.swipe = swipe;
    this.titleTips = titleTips;
  }

  /**
   * The concrete subclass decides whether setting the model marks anything dirty or schedules a
   * rebind.
   */
  public abstract void setMessageFansVM(@Nullable MessageFansVM messageFansVM);

  @Nullable
  public MessageFansVM getMessageFansVM() {
    return mMessageFansVM;
  }

  @NonNull
  public static FragmentMessageFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment leave adding the root view to a hierarchy to the caller.
    return ViewDataBinding.<FragmentMessageFansBinding>inflateInternal(inflater, R.layout.fragment_message_fans, null, false, component);
  }

  @NonNull
  public static FragmentMessageFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // The layout id is fixed, so every instance returned is bound to fragment_message_fans.
    return ViewDataBinding.<FragmentMessageFansBinding>inflateInternal(inflater, R.layout.fragment_message_fans, root, attachToParent, component);
  }

  public static FragmentMessageFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageFansBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_message_fans, because the
    // binding is looked up by that layout id.
    return (FragmentMessageFansBinding)bind(component, view, R.layout.fragment_message_fans);
  }
}
