/*
 * Abstract binding for the dialog_coin_not_enough layout. It holds the layout's title, message,
 * cancel and confirm text views and its container, plus the CoinNotEnoughDialog model the layout
 * reads. Each static inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. The twin resolves the layout
 * resource through ViewDataBinding and casts the result to this type.
 */
package cn.lansarex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog;

/**
 * The view fields are fixed at construction from the views the subclass maps; only mModel changes
 * later, through setModel.
 */
public abstract class DialogCoinNotEnoughBinding extends ViewDataBinding {
  @NonNull
  public final TextView mCancelButton;

  @NonNull
  public final ConstraintLayout mContainer;

  @NonNull
  public final TextView mMessageView;

  @NonNull
  public final TextView mConfirmButton;

  @NonNull
  public final TextView mTitleView;

  @Bindable
  protected CoinNotEnoughDialog mModel;

  protected DialogCoinNotEnoughBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TextView cancelButton, ConstraintLayout container, TextView messageView,
      TextView confirmButton, TextView titleView) {
    // _localFieldCount is the number of observable slots the subclass watches;
    // DialogCoinNotEnoughBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mCancelButton = cancelButton;
    this.mContainer = container;
    this.mMessageView = messageView;
    this.mConfirmButton = confirmButton;
    this.mTitleView = titleView;
  }

  /**
   * Implemented by DialogCoinNotEnoughBindingImpl. The layout variable id is BR.model.
   */
  public abstract void setModel(@Nullable CoinNotEnoughDialog model);

  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_coin_not_enough and returns the binding registered
    // for that layout, which is why the cast holds.
    return (DialogCoinNotEnoughBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_coin_not_enough, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached.
    return (DialogCoinNotEnoughBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_coin_not_enough, null, false, component);
  }

  @NonNull
  public static DialogCoinNotEnoughBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static DialogCoinNotEnoughBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to an already inflated view of this layout instead of inflating a new
    // one.
    return (DialogCoinNotEnoughBinding) bind(component, view, R.layout.dialog_coin_not_enough);
  }
}
