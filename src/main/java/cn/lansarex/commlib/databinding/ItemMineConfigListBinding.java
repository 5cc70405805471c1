/*
 * Declares the abstract data binding for the mine config list item: four non-null view references
 * (a ConstraintLayout, an icon ImageView and two TextViews) plus static factories for
 * R.layout.item_mine_config_list. Each non-deprecated factory forwards to a deprecated overload,
 * adding DataBindingUtil.getDefaultComponent(). That overload calls
 * ViewDataBinding.inflateInternal or bind with the layout id, and the library creates the concrete
 * subclass. Subclasses pass the located views in through the protected constructor.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public abstract class ItemMineConfigListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout configLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView tipView;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * slots the subclass registers.
   */
  protected ItemMineConfigListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout configLayout, ImageView iconView, TextView descView, TextView tipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configLayout = configLayout;
    this.iconView = iconView;
    this.descView = descView;
    this.tipView = tipView;
  }

  /**
   * The root supplies layout parameters for the inflated view. When attachToRoot is true, the view
   * is also added to root.
   */
  @NonNull
  public static ItemMineConfigListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineConfigListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineConfigListBinding>inflateInternal(inflater, R.layout.item_mine_config_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the view gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ItemMineConfigListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineConfigListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMineConfigListBinding>inflateInternal(inflater, R.layout.item_mine_config_list, null, false, component);
  }

  /**
   * Expects a view inflated from item_mine_config_list and binds it with the default component.
   */
  public static ItemMineConfigListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineConfigListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMineConfigListBinding)bind(component, view, R.layout.item_mine_config_list);
  }
}
