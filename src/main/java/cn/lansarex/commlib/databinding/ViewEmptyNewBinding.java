/*
 * Declares the data-binding class for the view_empty_new layout: it holds the title, icon,
 * subtitle and SVGA views and an EmptyViewModel variable, while subclasses such as
 * ViewEmptyNewBindingImpl supply setViewModel and the update logic. Every static inflate and bind
 * overload ends in ViewDataBinding's own inflateInternal or bind, the non-deprecated ones first
 * filling in DataBindingUtil's default component.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.EmptyViewModel;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class ViewEmptyNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final SVGAImageView svgaAnimation;

  @Bindable
  protected EmptyViewModel mViewModel;

  protected ViewEmptyNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle, ImageView ivIcon, TextView textSubtitle, SVGAImageView svgaAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.ivIcon = ivIcon;
    this.textSubtitle = textSubtitle;
    this.svgaAnimation = svgaAnimation;
  }

  public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

  @Nullable
  public EmptyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewEmptyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_empty_new and attaches it to root only when attachToRoot is true and root is
    // not null.
    return ViewDataBinding.<ViewEmptyNewBinding>inflateInternal(inflater, R.layout.view_empty_new, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEmptyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attachment, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ViewEmptyNewBinding>inflateInternal(inflater, R.layout.view_empty_new, null, false, component);
  }

  public static ViewEmptyNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEmptyNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from view_empty_new; the cast assumes the binding found for
    // it is of this type.
    return (ViewEmptyNewBinding)bind(component, view, R.layout.view_empty_new);
  }
}
