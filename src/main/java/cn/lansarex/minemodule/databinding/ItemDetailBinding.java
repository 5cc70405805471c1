/*
 * Holds typed references to the three TextViews of the item_detail row: coins, date and subject.
 * It has no bindable variable. The static inflate and bind factories resolve R.layout.item_detail
 * through ViewDataBinding, and overloads without a component use the default one.
 * ItemDetailBindingImpl finds the views and passes them to the protected constructor.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.R;

public abstract class ItemDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinsText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView subjectText;

  /**
   * All three parameters are TextViews, so the subclass must keep this order of coins, date,
   * subject, because a swap still compiles.
   */
  protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coinsText, TextView dateText, TextView subjectText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinsText = coinsText;
    this.dateText = dateText;
    this.subjectText = subjectText;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_detail. root may be null only when attachToRoot is false.
    return ViewDataBinding.<ItemDetailBinding>inflateInternal(inflater, R.layout.item_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the row detached.
    return ViewDataBinding.<ItemDetailBinding>inflateInternal(inflater, R.layout.item_detail, null, false, component);
  }

  public static ItemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing item_detail view and casts the base result to this type.
    return (ItemDetailBinding)bind(component, view, R.layout.item_detail);
  }
}
