/*
 * Declares the four typed TextView fields of the call_video_top_more_dialog data-binding layout
 * and the static entry points that produce a binding for it. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. When no
 * component is given, the overloads use DataBindingUtil.getDefaultComponent. The class is
 * abstract; its subclass CallVideoTopMoreDialogBindingImpl fills the fields through the protected
 * constructor.
 */
package cn.lansarex.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.call.R;

public abstract class CallVideoTopMoreDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cameraStateText;

  @NonNull
  public final TextView hangUpText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView switchText;

  /**
   * Passes the component, root and watched-field count to ViewDataBinding and stores the four
   * views; which mapped view goes to which field is decided by the caller.
   */
  protected CallVideoTopMoreDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cameraStateText, TextView hangUpText, TextView reportText,
      TextView switchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraStateText = cameraStateText;
    this.hangUpText = hangUpText;
    this.reportText = reportText;
    this.switchText = switchText;
  }

  @NonNull
  public static CallVideoTopMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallVideoTopMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallVideoTopMoreDialogBinding>inflateInternal(inflater, R.layout.call_video_top_more_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CallVideoTopMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallVideoTopMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CallVideoTopMoreDialogBinding>inflateInternal(inflater, R.layout.call_video_top_more_dialog, null, false, component);
  }

  @NonNull
  public static CallVideoTopMoreDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallVideoTopMoreDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for view, and the returned
    // ViewDataBinding is cast down to this type.
    return (CallVideoTopMoreDialogBinding)bind(component, view, R.layout.call_video_top_more_dialog);
  }
}
