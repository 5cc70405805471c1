/*
 * Declares the typed data binding for the message point layout. It exposes the count TextView and
 * two bindable variables: a bottom bar state whose tab index drives what is shown, and a listener
 * object for clicks. Every static inflate and bind overload funnels into ViewDataBinding with this
 * layout's id, and the data binding runtime supplies the concrete subclass that implements the
 * abstract setters. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.widget.bottomBar.BottomBarState;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomListeners;

public abstract class ViewMessagePointBinding extends ViewDataBinding {
  @NonNull
  public final TextView pointText;

  /**
   * Held here for the subclass to read; callers change it through setBottomBarViewModel, not by
   * assignment.
   */
  @Bindable
  protected BottomBarState bottomBarViewModel;

  @Bindable
  protected ChatRoomListeners viewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected ViewMessagePointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pointText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointText = pointText;
  }

  public abstract void setBottomBarViewModel(@Nullable BottomBarState bottomBarViewModel);

  public abstract void setViewModel(@Nullable ChatRoomListeners viewModel);

  @NonNull
  public static ViewMessagePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMessagePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; with a null root the
    // layout comes back detached.
    return ViewDataBinding.<ViewMessagePointBinding>inflateInternal(inflater, R.layout.view_message_point, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMessagePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMessagePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<ViewMessagePointBinding>inflateInternal(inflater, R.layout.view_message_point, null, false, component);
  }

  @NonNull
  public static ViewMessagePointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMessagePointBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_message_point layout; the base bind looks it
    // up by this layout id, and the result is cast to this type.
    return (ViewMessagePointBinding)bind(component, view, R.layout.view_message_point);
  }
}
