/*
 * Declares the binding surface for the say-hello layout: eight text views, a TitleBarLayout and
 * the bindable SayHelloViewModel slot mVm. The class is abstract, so a subclass must supply setVm.
 * Instances come from the static inflate and bind factories, which resolve to the data binding
 * library with activity_say_hello and fill in the default component when none is passed. The title
 * bar here is a plain view rather than a nested binding, so nothing is registered with
 * setContainedBinding.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.SayHelloViewModel;

public abstract class ActivitySayHelloBinding extends ViewDataBinding {
  public final TextView tvHelloCancel;

  public final TextView tvHelloCount;

  public final TextView tvHelloRecord;

  public final TextView tvHelloSend;

  public final TextView tvHelloSubtitle;

  public final TextView tvHelloTip1;

  public final TextView tvHelloTip2;

  public final TextView tvHelloTitle;

  public final TitleBarLayout titleBar;

  @Bindable
  protected SayHelloViewModel mVm;

  /**
   * _localFieldCount sets how many observable slots the base class keeps; the value is chosen by
   * the subclass.
   */
  protected ActivitySayHelloBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHelloCancel, TextView tvHelloCount, TextView tvHelloRecord, TextView tvHelloSend,
      TextView tvHelloSubtitle, TextView tvHelloTip1, TextView tvHelloTip2, TextView tvHelloTitle,
      TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHelloCancel = tvHelloCancel;
    this.tvHelloCount = tvHelloCount;
    this.tvHelloRecord = tvHelloRecord;
    this.tvHelloSend = tvHelloSend;
    this.tvHelloSubtitle = tvHelloSubtitle;
    this.tvHelloTip1 = tvHelloTip1;
    this.tvHelloTip2 = tvHelloTip2;
    this.tvHelloTitle = tvHelloTitle;
    this.titleBar = titleBar;
  }

  public abstract void setVm(SayHelloViewModel vm);

  public static ActivitySayHelloBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySayHelloBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id passed here is what lets inflateInternal produce this binding type.
    return ViewDataBinding.<ActivitySayHelloBinding>inflateInternal(inflater, R.layout.activity_say_hello, root, attachToRoot, component);
  }

  public static ActivitySayHelloBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySayHelloBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root and no attachment, the inflated view comes back detached.
    return ViewDataBinding.<ActivitySayHelloBinding>inflateInternal(inflater, R.layout.activity_say_hello, null, false, component);
  }

  public static ActivitySayHelloBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySayHelloBinding bind(View view,
      Object component) {
    // The layout id tells the library which binding to build for a view already inflated from
    // activity_say_hello.
    return (ActivitySayHelloBinding)bind(component, view, R.layout.activity_say_hello);
  }
}
