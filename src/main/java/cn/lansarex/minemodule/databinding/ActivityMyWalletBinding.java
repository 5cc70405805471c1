/*
 * Binds the activity_my_wallet layout to typed view fields and to a MyWalletViewModel that may be
 * null. An instance comes from one of the static inflate overloads, which inflate
 * R.layout.activity_my_wallet through ViewDataBinding.inflateInternal, or from bind on a view that
 * is already inflated. Either way the protected constructor receives every view and stores it in a
 * public final field. The model sits in the @Bindable field mVm: the abstract setVm, which
 * subclasses implement, writes it, and getVm reads it back.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.MyWalletViewModel;

/**
 * Being abstract, it is never instantiated directly; the static factories below return the
 * concrete subclass for this layout.
 */
public abstract class ActivityMyWalletBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlTotalBalance;

  @NonNull
  public final ConstraintLayout cheeseInvestLayout;

  @NonNull
  public final RelativeLayout rlKlBalance;

  @NonNull
  public final ConstraintLayout diamondLayout;

  @NonNull
  public final ImageView ivCheeseIcon;

  @NonNull
  public final ImageView ivDiamondIcon;

  @NonNull
  public final ImageView ivTotalBalanceAction;

  @NonNull
  public final TextView tvTotalBalance;

  @NonNull
  public final TextView tvCheeseBalanceText;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvKlBalanceAction;

  @NonNull
  public final TextView tvDiamondBalanceDesc;

  @NonNull
  public final TextView tvDiamondBalanceText;

  @NonNull
  public final TextView tvValueText;

  @NonNull
  public final TextView tvDiamondDetail;

  @NonNull
  public final TextView tvKlBalance;

  @NonNull
  public final TextView tvBottomAction;

  @NonNull
  public final TextView tvTotalBalanceAction;

  @NonNull
  public final TextView tvValueAction;

  @NonNull
  public final TitleBarLayout vTitleBar;

  /**
   * Null until setVm runs, so code that calls getVm before setVm gets null and must handle it.
   */
  @Bindable
  protected MyWalletViewModel mVm;

  /**
   * Views arrive purely by position. Several parameters share a type (twelve TextViews, two
   * RelativeLayouts, two ConstraintLayouts), so swapping two of them still compiles but stores a
   * view in the wrong field.
   */
  protected ActivityMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlTotalBalance,
      ConstraintLayout cheeseInvestLayout,
      RelativeLayout rlKlBalance,
      ConstraintLayout diamondLayout,
      ImageView ivCheeseIcon,
      ImageView ivDiamondIcon,
      ImageView ivTotalBalanceAction,
      TextView tvTotalBalance,
      TextView tvCheeseBalanceText,
      TextView tvDetail,
      TextView tvKlBalanceAction,
      TextView tvDiamondBalanceDesc,
      TextView tvDiamondBalanceText,
      TextView tvValueText,
      TextView tvDiamondDetail,
      TextView tvKlBalance,
      TextView tvBottomAction,
      TextView tvTotalBalanceAction,
      TextView tvValueAction,
      TitleBarLayout vTitleBar) {
    // The component, root view and local field count go to ViewDataBinding first, before any view
    // field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTotalBalance = rlTotalBalance;
    this.cheeseInvestLayout = cheeseInvestLayout;
    this.rlKlBalance = rlKlBalance;
    this.diamondLayout = diamondLayout;
    this.ivCheeseIcon = ivCheeseIcon;
    this.ivDiamondIcon = ivDiamondIcon;
    this.ivTotalBalanceAction = ivTotalBalanceAction;
    this.tvTotalBalance = tvTotalBalance;
    this.tvCheeseBalanceText = tvCheeseBalanceText;
    this.tvDetail = tvDetail;
    this.tvKlBalanceAction = tvKlBalanceAction;
    this.tvDiamondBalanceDesc = tvDiamondBalanceDesc;
    this.tvDiamondBalanceText = tvDiamondBalanceText;
    this.tvValueText = tvValueText;
    this.tvDiamondDetail = tvDiamondDetail;
    this.tvKlBalance = tvKlBalance;
    this.tvBottomAction = tvBottomAction;
    this.tvTotalBalanceAction = tvTotalBalanceAction;
    this.tvValueAction = tvValueAction;
    this.vTitleBar = vTitleBar;
  }

  /**
   * Left abstract so that each implementation decides how storing a new model into mVm refreshes
   * the bound views.
   */
  public abstract void setVm(@Nullable MyWalletViewModel vm);

  @Nullable
  public MyWalletViewModel getVm() {
    return mVm;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() and delegates to the component overload, so all
   * three-argument inflations share one path; with a null root nothing is attached, as in
   * LayoutInflater.
   */
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_my_wallet, using the default component; the
   * component overload casts the result of ViewDataBinding.bind to this type.
   */
  public static ActivityMyWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyWalletBinding)bind(component, view, R.layout.activity_my_wallet);
  }
}
