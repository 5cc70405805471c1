/*
 * Declares the view references and the view-model slot for the photo-setting layout. It also
 * provides static factories that either inflate that layout or attach to a view already inflated
 * from it. ActivitySayHelloPhotoSettingBindingImpl fills the fields and implements setViewModel.
 * Each factory ends in the library's inflateInternal or bind, called with this layout's id.
 */
package cn.lansarex.minemodule.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.HelloPhotoSettingVM;

public abstract class ActivitySayHelloPhotoSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView textView;

  @Bindable
  protected HelloPhotoSettingVM viewModel;

  protected ActivitySayHelloPhotoSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, RecyclerView recyclerView,
      TitleBarLayout titleBar, TextView textView) {
    // _localFieldCount is the number of observable slots the subclass uses; the Impl passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable HelloPhotoSettingVM viewModel);

  @NonNull
  public static ActivitySayHelloPhotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; when attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySayHelloPhotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySayHelloPhotoSettingBinding>inflateInternal(inflater, R.layout.activity_say_hello_photo_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySayHelloPhotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySayHelloPhotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySayHelloPhotoSettingBinding>inflateInternal(inflater, R.layout.activity_say_hello_photo_setting, null, false, component);
  }

  public static ActivitySayHelloPhotoSettingBinding bind(@NonNull View view) {
    // For a view already inflated from activity_say_hello_photo_setting; the cast relies on the
    // library returning this layout's binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySayHelloPhotoSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySayHelloPhotoSettingBinding)bind(component, view, R.layout.activity_say_hello_photo_setting);
  }
}
