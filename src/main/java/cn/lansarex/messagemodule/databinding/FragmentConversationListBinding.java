/*
 * Holds typed references to the conversation list fragment's views. These include three nested
 * bindings, for the push banner, the empty state and the no-network state, plus one bindable list
 * view model whose setter a subclass supplies. The inflate overloads build
 * fragment_conversation_list through ViewDataBinding.inflateInternal, and the short forms fill in
 * DataBindingUtil.getDefaultComponent(). The bind overloads attach to a view already inflated from
 * that layout. The constructor registers each nested binding as contained by this one.
 */
package cn.lansarex.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lansarex.commlib.databinding.ViewChatPushTopBinding;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.viewModels.MessageConversationListVM;

public abstract class FragmentConversationListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentConversationList;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final LayoutNoNetworkViewBinding layoutNoNetworkView;

  /**
   * Typed as a plain View. The concrete subclass attaches the refresh click listener to it.
   */
  @NonNull
  public final View rlNotNet;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final ViewChatPushTopBinding viewChatPushTop;

  /**
   * Written by the subclass's setter. The getter returns the last value set, which may be null.
   */
  @Bindable
  protected MessageConversationListVM mMessageConversationListVM;

  /**
   * The view and nested-binding arguments arrive already resolved from the inflated layout, in the
   * order the subclass passes them.
   */
  protected FragmentConversationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentConversationList,
      LayoutEmptyViewBinding layoutEmptyView, LayoutNoNetworkViewBinding layoutNoNetworkView,
      View rlNotNet, SwipeRefreshLayout swipe, ViewChatPushTopBinding viewChatPushTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentConversationList = fragmentConversationList;
    this.layoutEmptyView = layoutEmptyView;
    // Each included binding is registered as a child, so the rebind requests it raises are routed
    // through this binding.
    setContainedBinding(this.layoutEmptyView);
    this.layoutNoNetworkView = layoutNoNetworkView;
    setContainedBinding(this.layoutNoNetworkView);
    this.rlNotNet = rlNotNet;
    this.swipe = swipe;
    this.viewChatPushTop = viewChatPushTop;
    setContainedBinding(this.viewChatPushTop);
  }

  /**
   * The concrete subclass registers the model for observation and schedules a rebind.
   */
  public abstract void setMessageConversationListVM(
      @Nullable MessageConversationListVM messageConversationListVM);

  @Nullable
  public MessageConversationListVM getMessageConversationListVM() {
    return mMessageConversationListVM;
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment leave adding the root view to a hierarchy to the caller.
    return ViewDataBinding.<FragmentConversationListBinding>inflateInternal(inflater, R.layout.fragment_conversation_list, null, false, component);
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // The layout id is fixed, so every instance returned is bound to fragment_conversation_list.
    return ViewDataBinding.<FragmentConversationListBinding>inflateInternal(inflater, R.layout.fragment_conversation_list, root, attachToParent, component);
  }

  public static FragmentConversationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConversationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_conversation_list.
    return (FragmentConversationListBinding)bind(component, view, R.layout.fragment_conversation_list);
  }
}
