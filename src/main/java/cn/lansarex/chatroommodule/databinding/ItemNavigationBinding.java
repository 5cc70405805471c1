/*
 * Gives typed access to the image and the two text views of the item_navigation layout and holds
 * one Navigation value for it. Instances come from the inflate overloads, which inflate
 * R.layout.item_navigation, or from bind, which wraps an existing view. Each overload without a
 * component argument supplies the default one and forwards to the deprecated overload. The
 * layout's root view is not exposed here, and a subclass implements setNavigationVM.
 */
package cn.lansarex.chatroommodule.databinding;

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

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.Navigation;

public abstract class ItemNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemNavigation;

  @NonNull
  public final TextView tvItemNavigationContent;

  @NonNull
  public final TextView tvItemNavigationName;

  @Bindable
  protected Navigation mNavigationVM;

  /**
   * Stores the views passed in by a subclass; their order must match the parameter list.
   */
  protected ItemNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItemNavigation, TextView tvItemNavigationContent,
      TextView tvItemNavigationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemNavigation = ivItemNavigation;
    this.tvItemNavigationContent = tvItemNavigationContent;
    this.tvItemNavigationName = tvItemNavigationName;
  }

  public abstract void setNavigationVM(@Nullable Navigation NavigationVM);

  @Nullable
  public Navigation getNavigationVM() {
    return mNavigationVM;
  }

  /**
   * With attachToRoot true the inflated item is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_navigation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and has no parent layout parameters.
   */
  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNavigationBinding>inflateInternal(inflater, R.layout.item_navigation, null, false, component);
  }

  /**
   * The view must be the root of an already inflated item_navigation hierarchy.
   */
  public static ItemNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNavigationBinding)bind(component, view, R.layout.item_navigation);
  }
}
