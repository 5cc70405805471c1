/*
 * Binds the activity_test_cctv_kt layout to a TestKtVM through typed fields: an avatar view, an
 * ImageView, an EditText and fifteen TextViews. The static inflate and bind factories produce an
 * instance either by inflating that layout or by wrapping an existing root view. A subclass
 * implements setTestKtVM and stores the value in the protected field that getTestKtVM returns.
 * This binding holds no included layout binding, so the constructor registers no contained
 * binding.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.test.TestKtVM;

/**
 * Each view field is assigned once by the constructor from the views found when binding and is
 * declared non-null.
 */
public abstract class ActivityTestCctvKtBinding extends ViewDataBinding {
  @NonNull
  public final CheesePerfectAvatarView ava;

  @NonNull
  public final TextView bindphone;

  @NonNull
  public final ImageView bitmap;

  @NonNull
  public final TextView clearWebdata;

  @NonNull
  public final EditText etWeb;

  @NonNull
  public final TextView hotel;

  @NonNull
  public final TextView realName;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvClearWebview;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvDev;

  @NonNull
  public final TextView tvDialog;

  @NonNull
  public final TextView tvEnterWebnewview;

  @NonNull
  public final TextView tvEnterWebview;

  @NonNull
  public final TextView tvGetBytes;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvMatching;

  @NonNull
  public final TextView tvMusicDialog;

  /**
   * Null until setTestKtVM is called by the subclass setter.
   */
  @Bindable
  protected TestKtVM mTestKtVM;

  protected ActivityTestCctvKtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheesePerfectAvatarView ava, TextView bindphone, ImageView bitmap, TextView clearWebdata,
      EditText etWeb, TextView hotel, TextView realName, TextView tv, TextView tvClearWebview,
      TextView tvClick, TextView tvDev, TextView tvDialog, TextView tvEnterWebnewview,
      TextView tvEnterWebview, TextView tvGetBytes, TextView tvLoading, TextView tvMatching,
      TextView tvMusicDialog) {
    // The local field count is passed straight to the base class, which uses it to size its change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.ava = ava;
    this.bindphone = bindphone;
    this.bitmap = bitmap;
    this.clearWebdata = clearWebdata;
    this.etWeb = etWeb;
    this.hotel = hotel;
    this.realName = realName;
    this.tv = tv;
    this.tvClearWebview = tvClearWebview;
    this.tvClick = tvClick;
    this.tvDev = tvDev;
    this.tvDialog = tvDialog;
    this.tvEnterWebnewview = tvEnterWebnewview;
    this.tvEnterWebview = tvEnterWebview;
    this.tvGetBytes = tvGetBytes;
    this.tvLoading = tvLoading;
    this.tvMatching = tvMatching;
    this.tvMusicDialog = tvMusicDialog;
  }

  /**
   * Implemented by the subclass; null is accepted.
   */
  public abstract void setTestKtVM(@Nullable TestKtVM testKtVM);

  @Nullable
  public TestKtVM getTestKtVM() {
    return mTestKtVM;
  }

  @NonNull
  public static ActivityTestCctvKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestCctvKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this fixed layout; root and attachToRoot follow LayoutInflater rules.
    return ViewDataBinding.<ActivityTestCctvKtBinding>inflateInternal(inflater, R.layout.activity_test_cctv_kt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestCctvKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestCctvKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root view.
    return ViewDataBinding.<ActivityTestCctvKtBinding>inflateInternal(inflater, R.layout.activity_test_cctv_kt, null, false, component);
  }

  public static ActivityTestCctvKtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestCctvKtBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of an activity_test_cctv_kt layout for the cast to this type
    // to hold.
    return (ActivityTestCctvKtBinding)bind(component, view, R.layout.activity_test_cctv_kt);
  }
}
