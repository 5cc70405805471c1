/*
 * Declares the typed binding for the item_picture_big layout: one ImageFilterView named picture
 * and two bindable variables, a PictureAdapter.PictureViewHolder and a MomentModel.ResourceEntity.
 * The inflate overloads build that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view already inflated from it. The concrete subclass passes in the view and
 * writes the two variables.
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

public abstract class ItemPictureBigBinding extends ViewDataBinding {
  /**
   * Holds the holder whose onImagesClick the subclass installs as the picture's click handler.
   */
  @Bindable
  protected PictureAdapter.PictureViewHolder mViewHolder;

  /**
   * Holds the entity whose url the subclass turns into the image loaded into picture.
   */
  @Bindable
  protected MomentModel.ResourceEntity mResourceEntity;

  public final ImageFilterView picture;

  /**
   * Only stores the view handed in by the subclass; _localFieldCount tells the base class how many
   * observables the binding may register.
   */
  protected ItemPictureBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picture = picture;
  }

  @NonNull
  public static ItemPictureBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent(), so callers that have no component of their
    // own can still inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPictureBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPictureBigBinding>inflateInternal(inflater, R.layout.item_picture_big, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPictureBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPictureBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root's XML layout params are not
    // resolved against any parent until one adds it.
    return ViewDataBinding.<ItemPictureBigBinding>inflateInternal(inflater, R.layout.item_picture_big, null, false, component);
  }

  public static ItemPictureBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPictureBigBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this view under the item_picture_big
    // layout id.
    return (ItemPictureBigBinding)bind(component, view, R.layout.item_picture_big);
  }
}
