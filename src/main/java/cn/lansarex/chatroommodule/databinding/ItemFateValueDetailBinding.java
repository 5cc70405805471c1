/*
 * Binds the item_fate_value_detail layout to a FateValueDetailModel through Android data binding.
 * Every inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_fate_value_detail. The data binding library uses that layout id to create the
 * concrete subclass and hands it the layout's four TextViews. Callers then give the row its model
 * through setFateValueDetailVM, which the subclass implements. This class only holds the view
 * references and the model field that getFateValueDetailVM reads back.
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

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.FateValueDetailModel;

public abstract class ItemFateValueDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFateValueTypeName;

  @NonNull
  public final TextView tvFateValueTypeOperation;

  @NonNull
  public final TextView tvFateValueTypeScore;

  @NonNull
  public final TextView tvFateValueTypeScoreText;

  @Bindable
  protected FateValueDetailModel mFateValueDetailVM;

  /**
   * The subclass calls this once the layout's views are resolved; the four TextViews are kept as
   * public final references so row code can reach them without findViewById.
   */
  protected ItemFateValueDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFateValueTypeName, TextView tvFateValueTypeOperation,
      TextView tvFateValueTypeScore, TextView tvFateValueTypeScoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFateValueTypeName = tvFateValueTypeName;
    this.tvFateValueTypeOperation = tvFateValueTypeOperation;
    this.tvFateValueTypeScore = tvFateValueTypeScore;
    this.tvFateValueTypeScoreText = tvFateValueTypeScoreText;
  }

  public abstract void setFateValueDetailVM(@Nullable FateValueDetailModel fateValueDetailVM);

  @Nullable
  public FateValueDetailModel getFateValueDetailVM() {
    return mFateValueDetailVM;
  }

  @NonNull
  public static ItemFateValueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFateValueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFateValueDetailBinding>inflateInternal(inflater, R.layout.item_fate_value_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFateValueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFateValueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the row detached, so no parent layout params are applied.
    return ViewDataBinding.<ItemFateValueDetailBinding>inflateInternal(inflater, R.layout.item_fate_value_detail, null, false, component);
  }

  public static ItemFateValueDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFateValueDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_fate_value_detail layout, because the cast
    // expects a binding of this type for that layout id.
    return (ItemFateValueDetailBinding)bind(component, view, R.layout.item_fate_value_detail);
  }
}
