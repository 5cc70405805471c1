/*
 * Declares the data-binding class for the view_nolocate_new layout: it exposes close and
 * empty-state images, title, content and description texts and the root ConstraintLayout, plus an
 * EmptyViewModel variable that ViewNolocateNewBindingImpl fills in and binds. Its static inflate
 * and bind overloads all end in ViewDataBinding's inflateInternal or bind for this layout, the
 * non-deprecated ones supplying DataBindingUtil's default component.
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

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.EmptyViewModel;

public abstract class ViewNolocateNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final ImageView ivEmptyView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDescription;

  /**
   * The layout's root container, exposed so callers can reach it directly; the subclass drives its
   * visibility.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Written only by the subclass's setViewModel; this class has no getter for it.
   */
  @Bindable
  protected EmptyViewModel mViewModel;

  protected ViewNolocateNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView textContent, ImageView ivEmptyView, TextView textTitle,
      TextView textDescription, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.textContent = textContent;
    this.ivEmptyView = ivEmptyView;
    this.textTitle = textTitle;
    this.textDescription = textDescription;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ViewNolocateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNolocateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<ViewNolocateNewBinding>inflateInternal(inflater, R.layout.view_nolocate_new, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNolocateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNolocateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root, no attachment: the caller adds getRoot() to a parent.
    return ViewDataBinding.<ViewNolocateNewBinding>inflateInternal(inflater, R.layout.view_nolocate_new, null, false, component);
  }

  public static ViewNolocateNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNolocateNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from view_nolocate_new; the cast assumes the binding found
    // for it is of this type.
    return (ViewNolocateNewBinding)bind(component, view, R.layout.view_nolocate_new);
  }
}
