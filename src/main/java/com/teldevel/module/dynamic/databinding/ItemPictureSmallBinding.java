/*
 * Declares the typed binding for the item_picture_small layout, exposing its ImageFilterView as
 * picture plus two bindable variables, a PictureAdapter.PictureViewHolder and a
 * MomentModel.ResourceEntity. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, with or without a parent, and the bind overloads wrap a view
 * already inflated from it. The concrete subclass supplies the view and writes both variables.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.dynamic.MomentModel;

import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.adapter.PictureAdapter;

public abstract class ItemPictureSmallBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewHolder; its onImagesClick is what a tap on picture calls.
   */
  @Bindable
  protected PictureAdapter.PictureViewHolder mViewHolder;

  /**
   * Written by the subclass's setResourceEntity; its url selects the image shown in picture.
   */
  @Bindable
  protected MomentModel.ResourceEntity mResourceEntity;

  public final ImageFilterView picture;

  /**
   * Stores the single view the subclass found; _localFieldCount is the number of observables the
   * base class keeps listener slots for.
   */
  protected ItemPictureSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picture = picture;
  }

  @NonNull
  public static ItemPictureSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() for callers that do not pass a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPictureSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new layout is added to root; a non-null root supplies layout
    // params either way.
    return ViewDataBinding.<ItemPictureSmallBinding>inflateInternal(inflater, R.layout.item_picture_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPictureSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPictureSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout is not attached and its root layout params are not
    // resolved yet.
    return ViewDataBinding.<ItemPictureSmallBinding>inflateInternal(inflater, R.layout.item_picture_small, null, false, component);
  }

  public static ItemPictureSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPictureSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding ViewDataBinding returns for this view under the item_picture_small layout
    // id.
    return (ItemPictureSmallBinding)bind(component, view, R.layout.item_picture_small);
  }
}
