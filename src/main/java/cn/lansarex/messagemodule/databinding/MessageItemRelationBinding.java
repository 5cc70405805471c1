/*
 * Declares the data binding for the message_item_relation layout: seven view references and a
 * bindable MessageConversationFriendModel. Instances come from the inflate and bind overloads,
 * which all reach ViewDataBinding's inflateInternal or bind with the message_item_relation layout
 * id and use the default binding component when none is given. A subclass fills the view fields
 * through the protected constructor.
 */
package cn.lansarex.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.message.MessageConversationFriendModel;
import cn.lansarex.commlib.widgets.HoppingView;
import cn.lansarex.messagemodule.R;

public abstract class MessageItemRelationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView relationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final HoppingView hoppingView;

  @NonNull
  public final View onlineIndicator;

  @Bindable
  protected MessageConversationFriendModel friendModel;

  /**
   * _localFieldCount sets how many observable slots the base class tracks for this binding.
   */
  protected MessageItemRelationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageFilterView avatarView, TextView nameText,
      TextView relationText, TextView timeText, HoppingView hoppingView, View onlineIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.relationText = relationText;
    this.timeText = timeText;
    this.hoppingView = hoppingView;
    this.onlineIndicator = onlineIndicator;
  }

  @NonNull
  public static MessageItemRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, then passed to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageItemRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation and binding to the base class using this layout id. With attachToRoot
    // true, the root is added to the given parent.
    return ViewDataBinding.<MessageItemRelationBinding>inflateInternal(inflater, R.layout.message_item_relation, root, attachToRoot, component);
  }

  @NonNull
  public static MessageItemRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageItemRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the root to a container itself.
    return ViewDataBinding.<MessageItemRelationBinding>inflateInternal(inflater, R.layout.message_item_relation, null, false, component);
  }

  public static MessageItemRelationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemRelationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the layout id and the given component, and the cast gives callers
    // this type.
    return (MessageItemRelationBinding)bind(component, view, R.layout.message_item_relation);
  }
}
