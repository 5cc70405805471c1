/*
 * Holds the six views of the withdraw-tip dialog layout and the static methods that inflate or
 * bind R.layout.dialog_tips's sibling layout R.layout.dialog_withdraw_tip. It declares no
 * data-binding variables, so any text or listener on these views must be set directly through the
 * public fields.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView closeImage;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView confirmText;

  /**
   * Stores views already located by a concrete binding; the count of local observable fields is
   * passed on unchanged.
   */
  protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout contentLayout, ImageView closeImage,
      TextView titleText, TextView messageText, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmText = confirmText;
  }

  /**
   * Delegates to the component overload with the default DataBindingComponent; attachToRoot keeps
   * its LayoutInflater meaning.
   */
  public static DialogWithdrawTipBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawTipBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogWithdrawTipBinding>inflateInternal(inflater, R.layout.dialog_withdraw_tip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static DialogWithdrawTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawTipBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogWithdrawTipBinding>inflateInternal(inflater, R.layout.dialog_withdraw_tip, null, false, component);
  }

  /**
   * Binds an existing view; the cast in the component overload requires the view to come from
   * R.layout.dialog_withdraw_tip.
   */
  public static DialogWithdrawTipBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawTipBinding bind(View view, Object component) {
    return (DialogWithdrawTipBinding)bind(component, view, R.layout.dialog_withdraw_tip);
  }
}
