/*
 * Binds the fragment_gift_main layout. It exposes five views from that layout as non-null final
 * fields and holds one bindable GiftMainVM reference. Static inflate and bind methods build an
 * instance from a LayoutInflater or from a view that already exists. Each of them passes the fixed
 * layout id to ViewDataBinding and returns the result as this type. Subclasses supply the
 * constructor's views and implement setGiftMainVM.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.gift.GiftMainVM;
import cn.lansarex.commlib.widgets.GiftVerticalTabView;

public abstract class FragmentGiftMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final GiftVerticalTabView giftVertical;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ViewPager2 viewpagerGift;

  /**
   * Written by the subclass's setGiftMainVM and read by getGiftMainVM; it stays null until a view
   * model is set.
   */
  @Bindable
  protected GiftMainVM mGiftMainVM;

  /**
   * Only stores each view the subclass hands in, already cast to its layout type. _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected FragmentGiftMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGift, GiftVerticalTabView giftVertical, ImageView ivEmpty,
      TextView tvEmpty, ViewPager2 viewpagerGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGift = clGift;
    this.giftVertical = giftVertical;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.viewpagerGift = viewpagerGift;
  }

  /**
   * The implementation decides how the model is stored; getGiftMainVM returns whatever is in
   * mGiftMainVM.
   */
  public abstract void setGiftMainVM(@Nullable GiftMainVM giftMainVM);

  @Nullable
  public GiftMainVM getGiftMainVM() {
    return mGiftMainVM;
  }

  @NonNull
  public static FragmentGiftMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default binding component so callers need not pass one; attachToParent true
    // adds the inflated root to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiftMainBinding>inflateInternal(inflater, R.layout.fragment_gift_main, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentGiftMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the root detached, so no parent supplies its layout
    // params.
    return ViewDataBinding.<FragmentGiftMainBinding>inflateInternal(inflater, R.layout.fragment_gift_main, null, false, component);
  }

  public static FragmentGiftMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for the fragment_gift_main layout id to this type.
    return (FragmentGiftMainBinding)bind(component, view, R.layout.fragment_gift_main);
  }
}
