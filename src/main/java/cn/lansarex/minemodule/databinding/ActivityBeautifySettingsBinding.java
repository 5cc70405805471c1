/*
 * Declares the data binding for activity_beautify_settings, exposing its back image, a
 * TXCloudVideoView and a BeautifySettingsVM variable. The static inflate and bind overloads all
 * route to ViewDataBinding, which creates the concrete subclass registered for this layout ID. The
 * overloads without a component argument fill in DataBindingUtil's default component. A subclass
 * implements setViewModel, and getViewModel only reads what that subclass stored.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.BeautifySettingsVM;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class ActivityBeautifySettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TXCloudVideoView txCloudVideoView;

  /**
   * Written only by the subclass's setViewModel, and it stays null until a model is assigned.
   */
  @Bindable
  protected BeautifySettingsVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already located by the subclass's view mapping.
   */
  protected ActivityBeautifySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage,
      TXCloudVideoView txCloudVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.txCloudVideoView = txCloudVideoView;
  }

  public abstract void setViewModel(@Nullable BeautifySettingsVM viewModel);

  @Nullable
  public BeautifySettingsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBeautifySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeautifySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_beautify_settings into root, attaching it only when
    // attachToRoot is true, and returns the binding made for that layout.
    return ViewDataBinding.<ActivityBeautifySettingsBinding>inflateInternal(inflater, R.layout.activity_beautify_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBeautifySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeautifySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false for attach give a detached view tree that the caller must place
    // itself.
    return ViewDataBinding.<ActivityBeautifySettingsBinding>inflateInternal(inflater, R.layout.activity_beautify_settings, null, false, component);
  }

  public static ActivityBeautifySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBeautifySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind resolves the binding by layout ID. The cast holds only when the
    // view was inflated from activity_beautify_settings.
    return (ActivityBeautifySettingsBinding)bind(component, view, R.layout.activity_beautify_settings);
  }
}
