/*
 * Binds the layout_check_complete layout. It exposes the root RelativeLayout, two ImageViews and a
 * TextView as non-null final fields and declares no bindable variables. Static inflate and bind
 * methods build an instance from an inflater or from a view that already exists. Each of them is
 * routed to ViewDataBinding with that layout id.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public abstract class LayoutCheckCompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFind;

  @NonNull
  public final ImageView ivTofinish;

  @NonNull
  public final RelativeLayout rlCheckComplete;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only stores the views the subclass passes in, already cast to their layout types.
   */
  protected LayoutCheckCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFind, ImageView ivTofinish, RelativeLayout rlCheckComplete, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFind = ivFind;
    this.ivTofinish = ivTofinish;
    this.rlCheckComplete = rlCheckComplete;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static LayoutCheckCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default binding component; attachToParent true adds the inflated root to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutCheckCompleteBinding>inflateInternal(inflater, R.layout.layout_check_complete, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutCheckCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload that takes an inflater and a component, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the root detached, with no parent to supply its layout
    // params.
    return ViewDataBinding.<LayoutCheckCompleteBinding>inflateInternal(inflater, R.layout.layout_check_complete, null, false, component);
  }

  public static LayoutCheckCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCheckCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for layout_check_complete to this type.
    return (LayoutCheckCompleteBinding)bind(component, view, R.layout.layout_check_complete);
  }
}
