/*
 * Holds typed references to the chat screen's views and two bindable view-model variables, and
 * leaves both setters to a concrete subclass. The inflate overloads build
 * R.layout.activity_conversation_chat through ViewDataBinding.inflateInternal. The bind overloads
 * wrap a view already inflated from that layout. The short forms of both fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the view references it is
 * handed, and it registers the title layout's nested binding as contained by this one.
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

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.chatroommodule.widget.FateValueDescView;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.viewModels.MessageConversationChatVM;

public abstract class ActivityConversationChatBinding extends ViewDataBinding {
  @NonNull
  public final FateValueDescView fateValueView;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final FrameLayout viewConversationChat;

  @NonNull
  public final View viewLine;

  /**
   * Written only by the subclass's setter. The getter below returns whatever was last set, which
   * may be null.
   */
  @Bindable
  protected MessageConversationChatVM mMessageConversationChatVM;

  @Bindable
  protected TopTitleViewModel mTitleModel;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The view
   * arguments come already resolved from the inflated layout.
   */
  protected ActivityConversationChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FateValueDescView fateValueView, TopTitleLayoutBinding titleLayout,
      FrameLayout viewConversationChat, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fateValueView = fateValueView;
    this.titleLayout = titleLayout;
    // Makes this binding the container of the title binding, so rebind requests raised by the
    // title binding are routed through this one.
    setContainedBinding(this.titleLayout);
    this.viewConversationChat = viewConversationChat;
    this.viewLine = viewLine;
  }

  /**
   * The concrete subclass decides whether setting the view model marks anything dirty or schedules
   * a rebind.
   */
  public abstract void setMessageConversationChatVM(
      @Nullable MessageConversationChatVM messageConversationChatVM);

  @Nullable
  public MessageConversationChatVM getMessageConversationChatVM() {
    return mMessageConversationChatVM;
  }

  /**
   * The concrete subclass maps this to the nested title layout.
   */
  public abstract void setTitleModel(@Nullable TopTitleViewModel titleModel);

  @Nullable
  public TopTitleViewModel getTitleModel() {
    return mTitleModel;
  }

  @NonNull
  public static ActivityConversationChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, so both paths share one
    // inflation route.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment mean the root view gets no layout parameters from a
    // container. The caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActivityConversationChatBinding>inflateInternal(inflater, R.layout.activity_conversation_chat, null, false, component);
  }

  @NonNull
  public static ActivityConversationChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // The layout id is fixed, so every instance returned here is bound to
    // activity_conversation_chat.
    return ViewDataBinding.<ActivityConversationChatBinding>inflateInternal(inflater, R.layout.activity_conversation_chat, root, attachToParent, component);
  }

  public static ActivityConversationChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConversationChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_conversation_chat, because
    // the binding is looked up by that layout id.
    return (ActivityConversationChatBinding)bind(component, view, R.layout.activity_conversation_chat);
  }
}
