/*
 * Declares the typed binding for the post_item layout. It exposes that layout's views as final
 * fields, among them text views, image views, SVGAImageView instances, a nested RecyclerView and
 * the ConstraintLayout rootContainer, plus two bindable variables, a DynamicViewHolder and a
 * DynamicMomentModel. The constructor only stores the views its subclass passes in, matched by
 * parameter order. The inflate overloads create the layout through ViewDataBinding.inflateInternal
 * and the bind overloads wrap a view already inflated from post_item.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;

import com.opensource.svgaplayer.SVGAImageView;
import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.viewHolder.DynamicViewHolder;

public abstract class PostItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView text1;

  @NonNull
  public final ImageFilterView filterImage;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView text8;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * The three SVGAImageView fields come from the com.opensource.svgaplayer library rather than the
   * Android framework.
   */
  @NonNull
  public final SVGAImageView svgaView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView text9;

  @NonNull
  public final SVGAImageView svgaView2;

  @NonNull
  public final SVGAImageView svgaView3;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final ImageView imageView3;

  @Bindable
  protected DynamicViewHolder mViewHolder;

  /**
   * Protected like mViewHolder; its BR id lets property-change notifications name it.
   */
  @Bindable
  protected DynamicMomentModel mMoment;

  /**
   * Each argument is assigned to the field of the same name, so swapping two arguments of one
   * type, such as two TextViews, would compile and point fields at the wrong views.
   */
  protected PostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text1, ImageFilterView filterImage, TextView text2, ConstraintLayout rootContainer,
      TextView text3, TextView text4, View divider, TextView text5, TextView text6, TextView text7,
      ImageView imageView1, RelativeLayout relativeLayout1, TextView text8,
      RecyclerView recyclerView, RelativeLayout relativeLayout2, SVGAImageView svgaView1,
      ImageView imageView2, TextView text9, SVGAImageView svgaView2, SVGAImageView svgaView3,
      TextView text10, TextView text11, ImageView imageView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
    this.filterImage = filterImage;
    this.text2 = text2;
    this.rootContainer = rootContainer;
    this.text3 = text3;
    this.text4 = text4;
    this.divider = divider;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.imageView1 = imageView1;
    this.relativeLayout1 = relativeLayout1;
    this.text8 = text8;
    this.recyclerView = recyclerView;
    this.relativeLayout2 = relativeLayout2;
    this.svgaView1 = svgaView1;
    this.imageView2 = imageView2;
    this.text9 = text9;
    this.svgaView2 = svgaView2;
    this.svgaView3 = svgaView3;
    this.text10 = text10;
    this.text11 = text11;
    this.imageView3 = imageView3;
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() for callers that have no component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; a non-null root supplies layout
    // params in both cases.
    return ViewDataBinding.<PostItemBinding>inflateInternal(inflater, R.layout.post_item, root, attachToRoot, component);
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and its XML layout params are not
    // yet applied.
    return ViewDataBinding.<PostItemBinding>inflateInternal(inflater, R.layout.post_item, null, false, component);
  }

  public static PostItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from post_item.
    return (PostItemBinding)bind(component, view, R.layout.post_item);
  }
}
