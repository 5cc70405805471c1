/*
 * Abstract binding for the bottom_bar_item layout, with an icon, a title and a BottomBarState item
 * variable; its inflate and bind overloads all resolve to R.layout.bottom_bar_item, and the
 * shorter forms supply DataBindingUtil's default component.
 */
package cn.lansarex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.widget.bottomBar.BottomBarState;

public abstract class BottomBarItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  /**
   * Read back through getItem; how setItem stores it is left to the concrete subclass.
   */
  @Bindable
  protected BottomBarState mItem;

  public abstract void setItem(@Nullable BottomBarState item);

  @Nullable
  public BottomBarState getItem() {
    return mItem;
  }

  protected BottomBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemIcon, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic form returns the binding for bottom_bar_item whether or not it was attached to
    // root.
    return ViewDataBinding.<BottomBarItemBinding>inflateInternal(inflater, R.layout.bottom_bar_item, root, attachToRoot, component);
  }

  @NonNull
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomBarItemBinding>inflateInternal(inflater, R.layout.bottom_bar_item, null, false, component);
  }

  public static BottomBarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomBarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bottom_bar_item.
    return (BottomBarItemBinding)bind(component, view, R.layout.bottom_bar_item);
  }
}
