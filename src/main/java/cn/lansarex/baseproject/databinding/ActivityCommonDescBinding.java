/*
 * Abstract binding for activity_common_desc, exposing a SubsamplingScaleImageView, a divider view
 * and the nested top-title binding, with a CommonDescVM variable. Each inflate and bind overload
 * resolves to R.layout.activity_common_desc, and the shorter overloads add DataBindingUtil's
 * default component. The constructor registers the nested title binding so that it is managed
 * together with this one.
 */
package cn.lansarex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.base.viewModels.CommonDescVM;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class ActivityCommonDescBinding extends ViewDataBinding {
  @NonNull
  public final SubsamplingScaleImageView imageView;

  /**
   * Binding of the included title layout; CommonDescActivity sets its own view model on it through
   * this field.
   */
  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;

  @NonNull
  public final View vDivideLine;

  @Bindable
  protected CommonDescVM viewModel;

  protected ActivityCommonDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubsamplingScaleImageView imageView, TopTitleLayoutBinding topTitleLayout,
      View vDivideLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.topTitleLayout = topTitleLayout;
    // Registers the child so that its rebinds and lifecycle owner are managed along with this
    // binding; the concrete subclass also forwards invalidation and execution to it.
    setContainedBinding(this.topTitleLayout);
    this.vDivideLine = vDivideLine;
  }

  /**
   * CommonDescActivity calls this with its own view model after setting the title binding's model.
   */
  public abstract void setViewModel(@Nullable CommonDescVM viewModel);

  @NonNull
  public static ActivityCommonDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout-id resolution as the other overloads; component may be null and is passed
    // through unchanged.
    return ViewDataBinding.<ActivityCommonDescBinding>inflateInternal(inflater, R.layout.activity_common_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonDescBinding>inflateInternal(inflater, R.layout.activity_common_desc, null, false, component);
  }

  public static ActivityCommonDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonDescBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_common_desc.
    return (ActivityCommonDescBinding)bind(component, view, R.layout.activity_common_desc);
  }
}
