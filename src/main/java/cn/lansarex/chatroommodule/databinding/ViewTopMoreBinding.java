/*
 * Declares the typed data binding for the top-more layout, whose single exposed view is a
 * ChatRoomTopMoreView. Every static inflate and bind overload ends in ViewDataBinding with this
 * layout's id, and the forms without a component pass DataBindingUtil's default component. The
 * data binding runtime creates the concrete subclass. The binding declares no variables and has no
 * setters.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.widgets.ChatRoomTopMoreView;

public abstract class ViewTopMoreBinding extends ViewDataBinding {
  @NonNull
  public final ChatRoomTopMoreView topMoreView;

  /**
   * _localFieldCount is the number of observable fields the subclass registers.
   */
  protected ViewTopMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatRoomTopMoreView topMoreView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topMoreView = topMoreView;
  }

  @NonNull
  public static ViewTopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; with a null root the view
    // comes back detached.
    return ViewDataBinding.<ViewTopMoreBinding>inflateInternal(inflater, R.layout.view_top_more, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTopMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached.
    return ViewDataBinding.<ViewTopMoreBinding>inflateInternal(inflater, R.layout.view_top_more, null, false, component);
  }

  @NonNull
  public static ViewTopMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTopMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_top_more layout; the base lookup is by this layout
    // id, and the result is cast to this type.
    return (ViewTopMoreBinding)bind(component, view, R.layout.view_top_more);
  }
}
