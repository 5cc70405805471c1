/*
 * Declares the typed binding for the gift wall screen. It exposes the header image, status view,
 * avatar, the two gift count panels, the gift list, the empty-state views and the included title
 * bar. A concrete subclass supplies setViewModel for the bindable GiftWallVM slot. Every static
 * inflate and bind entry point defers to the data binding library with the activity_gift_wall
 * layout, using the default component unless one is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.GiftWallVM;

public abstract class ActivityGiftWallBinding extends ViewDataBinding {
  @NonNull
  public final CheeseAvatarView cavAvatar;

  @NonNull
  public final RelativeLayout getGiftLayout;

  @NonNull
  public final RecyclerView giftWallList;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout lightGiftLayout;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final TopTitleLayoutBinding topTitle;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvGetGiftCount;

  @NonNull
  public final TextView tvGetGiftCountDesc;

  @NonNull
  public final TextView tvLightGiftCount;

  @NonNull
  public final TextView tvLightGiftCountDesc;

  @NonNull
  public final TextView tvNoData;

  /**
   * The concrete subclass assigns this field in setViewModel, so subclasses and the library can
   * read it.
   */
  @Bindable
  protected GiftWallVM mViewModel;

  protected ActivityGiftWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheeseAvatarView cavAvatar, RelativeLayout getGiftLayout, RecyclerView giftWallList,
      ImageView ivNoData, RelativeLayout lightGiftLayout, RelativeLayout noDataLayout,
      View statusView, TopTitleLayoutBinding topTitle, ImageView topBg, TextView tvGetGiftCount,
      TextView tvGetGiftCountDesc, TextView tvLightGiftCount, TextView tvLightGiftCountDesc,
      TextView tvNoData) {
    // The base class sizes its change tracking from _localFieldCount. The fields assigned below
    // are final and set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.cavAvatar = cavAvatar;
    this.getGiftLayout = getGiftLayout;
    this.giftWallList = giftWallList;
    this.ivNoData = ivNoData;
    this.lightGiftLayout = lightGiftLayout;
    this.noDataLayout = noDataLayout;
    this.statusView = statusView;
    this.topTitle = topTitle;
    // Marking the title binding as contained routes its rebind requests through this binding.
    setContainedBinding(this.topTitle);
    this.topBg = topBg;
    this.tvGetGiftCount = tvGetGiftCount;
    this.tvGetGiftCountDesc = tvGetGiftCountDesc;
    this.tvLightGiftCount = tvLightGiftCount;
    this.tvLightGiftCountDesc = tvLightGiftCountDesc;
    this.tvNoData = tvNoData;
  }

  public abstract void setViewModel(@Nullable GiftWallVM viewModel);

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ActivityGiftWallBinding>inflateInternal(inflater, R.layout.activity_gift_wall, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout params.
    return ViewDataBinding.<ActivityGiftWallBinding>inflateInternal(inflater, R.layout.activity_gift_wall, null, false, component);
  }

  @NonNull
  public static ActivityGiftWallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityGiftWallBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for a view that is already inflated.
    return (ActivityGiftWallBinding)bind(component, view, R.layout.activity_gift_wall);
  }
}
