/*
 * Declares the view references and the view-model slot for the say-hello video layout. Static
 * factories either inflate activity_say_hello_video or attach to a view already inflated from it.
 * ActivitySayHelloVideoBindingImpl fills every field from the views it maps and implements
 * setViewModel.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.SayHelloVideoVM;

public abstract class ActivitySayHelloVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScreenSaver;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlScreenSaver;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final VideoView videoView;

  /**
   * Held for the subclass's binding passes, where it supplies the guide text LiveData and receives
   * clicks.
   */
  @Bindable
  protected SayHelloVideoVM viewModel;

  protected ActivitySayHelloVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivScreenSaver, ImageView ivBack,
      RelativeLayout rlScreenSaver, TextView tvState, TextView tvAction, TitleBarLayout titleBar,
      VideoView videoView) {
    // _localFieldCount is the number of observable slots; the subclass passes 1, for the guide
    // text LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScreenSaver = ivScreenSaver;
    this.ivBack = ivBack;
    this.rlScreenSaver = rlScreenSaver;
    this.tvState = tvState;
    this.tvAction = tvAction;
    this.titleBar = titleBar;
    this.videoView = videoView;
  }

  public abstract void setViewModel(@Nullable SayHelloVideoVM viewModel);

  @NonNull
  public static ActivitySayHelloVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; a root given with attachToRoot false only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySayHelloVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component overloads are deprecated; the other overloads pass DataBindingUtil's default
    // component into them.
    return ViewDataBinding.<ActivitySayHelloVideoBinding>inflateInternal(inflater, R.layout.activity_say_hello_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySayHelloVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySayHelloVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySayHelloVideoBinding>inflateInternal(inflater, R.layout.activity_say_hello_video, null, false, component);
  }

  public static ActivitySayHelloVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySayHelloVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to an existing view inflated from this layout instead of inflating a new one.
    return (ActivitySayHelloVideoBinding)bind(component, view, R.layout.activity_say_hello_video);
  }
}
