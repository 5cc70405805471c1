/*
 * Declares the view fields, the view-model slot and the factory methods for the
 * activity_picture_preview layout: a pager and two text views. Every inflate and bind overload
 * resolves to the ViewDataBinding helpers with this layout id. They use DataBindingUtil's default
 * component unless one is passed, and cast the result to this type. A subclass supplies
 * setViewModel.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.viewModels.PicturePreviewVM;

import com.quavivex.base.ui.pager.CatchTouchViewPager;

public abstract class ActivityPicturePreviewBinding extends ViewDataBinding {
  @NonNull
  public final CatchTouchViewPager viewPager;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPosition;

  /**
   * Holds the current PicturePreviewVM; only subclasses write it, through setViewModel.
   */
  @Bindable
  protected PicturePreviewVM mViewModel;

  /**
   * The view parameters come in the order pager, description, position, and a subclass must pass
   * its array slots in that order.
   */
  protected ActivityPicturePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CatchTouchViewPager viewPager, TextView tvDesc, TextView tvPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tvDesc = tvDesc;
    this.tvPosition = tvPosition;
  }

  public abstract void setViewModel(@Nullable PicturePreviewVM viewModel);

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityPicturePreviewBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_picture_preview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attachment; the caller adds the returned root to a container.
    return (ActivityPicturePreviewBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_picture_preview, null, false, bindingComponent);
  }

  public static ActivityPicturePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicturePreviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds views already inflated from this layout; the layout id selects the implementing class.
    return (ActivityPicturePreviewBinding)bind(bindingComponent, view, cn.lansarex.minemodule.R.layout.activity_picture_preview);
  }
}
