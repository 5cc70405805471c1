/*
 * Exposes the three views of the item_message_count layout (a count text, a message image and
 * their container) and holds two bindable values: an IConversationMessage and a
 * BottomBarViewModel. Instances come from the inflate overloads, which inflate
 * R.layout.item_message_count, or from bind, which wraps an already inflated view. Every path uses
 * the default binding component unless one is given. A concrete subclass implements both setters,
 * and the getters return whatever was stored last.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.widget.bottomBar.BottomBarViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.im_rtc.viewModel.IConversationMessage;

public abstract class ItemMessageCountBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView message;

  @NonNull
  public final ConstraintLayout messageContainer;

  @Bindable
  protected IConversationMessage mIMessage;

  /**
   * Independent of mIMessage; setting one does not touch the other here.
   */
  @Bindable
  protected BottomBarViewModel mMessage;

  /**
   * Stores the views a subclass located, in parameter order.
   */
  protected ItemMessageCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count, ImageView message, ConstraintLayout messageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.message = message;
    this.messageContainer = messageContainer;
  }

  /**
   * The implementing subclass decides whether this also refreshes the views.
   */
  public abstract void setIMessage(@Nullable IConversationMessage IMessage);

  @Nullable
  public IConversationMessage getIMessage() {
    return mIMessage;
  }

  public abstract void setMessage(@Nullable BottomBarViewModel Message);

  @Nullable
  public BottomBarViewModel getMessage() {
    return mMessage;
  }

  /**
   * When attachToRoot is true the inflated views are added to root; root also supplies layout
   * parameters either way.
   */
  @NonNull
  public static ItemMessageCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_message_count and returns the binding bound to its root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_message_count, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout parameters apply.
   */
  @NonNull
  public static ItemMessageCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageCountBinding>inflateInternal(inflater, R.layout.item_message_count, null, false, component);
  }

  /**
   * The view must be the root of an already inflated item_message_count hierarchy.
   */
  public static ItemMessageCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageCountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMessageCountBinding)bind(component, view, R.layout.item_message_count);
  }
}
