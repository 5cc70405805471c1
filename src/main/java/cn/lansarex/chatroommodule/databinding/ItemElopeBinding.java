/*
 * Declares the data binding for the item_elope row: a role avatar, a role name, and accept and
 * refuse buttons, plus a bindable ElopeInfo. Its static inflate and bind helpers delegate to
 * ViewDataBinding, which creates the concrete binding for this layout. The component-free
 * overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import cn.lansarex.chatroommodule.models.ElopeInfo;

public abstract class ItemElopeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView roleAvatar;

  /**
   * The accept and refuse controls are plain TextViews, not Button widgets.
   */
  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView refuseButton;

  @NonNull
  public final TextView roleName;

  /**
   * Bindable model for the row, set through setVariable with BR.elopeInfo or through setElopeInfo.
   */
  @Bindable
  protected ElopeInfo mElopeInfo;

  /**
   * The subclass passes the view arguments in this order, mapping each one out of its bindings
   * array.
   */
  protected ItemElopeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView roleAvatar, TextView acceptButton, TextView refuseButton, TextView roleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roleAvatar = roleAvatar;
    this.acceptButton = acceptButton;
    this.refuseButton = refuseButton;
    this.roleName = roleName;
  }

  @NonNull
  public static ItemElopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemElopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_elope against root and returns the binding typed for it.
    return ViewDataBinding.<ItemElopeBinding>inflateInternal(inflater, R.layout.item_elope, root, attachToRoot, component);
  }

  @NonNull
  public static ItemElopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemElopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is inflated unattached.
    return ViewDataBinding.<ItemElopeBinding>inflateInternal(inflater, R.layout.item_elope, null, false, component);
  }

  public static ItemElopeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemElopeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an already inflated view by layout id and casts it to this type.
    return (ItemElopeBinding)bind(component, view, R.layout.item_elope);
  }
}
