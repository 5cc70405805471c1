/*
 * Declares typed view fields and a view-model slot for the activity_send_recording layout, plus
 * static ways to obtain a concrete binding. The inflate overloads inflate the layout and create
 * the binding in one step, while bind attaches to views already inflated. The constructor only
 * stores the views it is handed; a subclass supplies setViewModel and the slot order.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.commlib.utils.DiffuseView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.SendRecordVM;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivitySendRecordingBinding extends ViewDataBinding {
  @NonNull
  public final Button mBtnBack;
  @NonNull
  public final ConstraintLayout mRootLayout;
  @NonNull
  public final ImageView mIvImage1;
  @NonNull
  public final ImageView mIvImage2;
  @NonNull
  public final ImageView mIvImage3;
  @NonNull
  public final ImageView mIvImage4;
  @NonNull
  public final ImageView mIvImage5;
  @NonNull
  public final LinearLayout mLayoutLinear;
  @NonNull
  public final SVGAImageView mSvgaRecording;
  @NonNull
  public final ImageView mIvPause;
  @NonNull
  public final RelativeLayout mLayoutRelative1;
  @NonNull
  public final RelativeLayout mLayoutRelative2;
  /**
   * Binding object of an included layout, not a View, so the title bar's own views are reached
   * through it.
   */
  @NonNull
  public final TopTitleLayoutBinding mTitleBar;
  @NonNull
  public final TextView mTvText1;
  @NonNull
  public final TextView mTvText2;
  @NonNull
  public final TextView mTvText3;
  @NonNull
  public final TextView mTvText4;
  @NonNull
  public final RelativeLayout mLayoutRelative3;
  @NonNull
  public final TextView mTvStart;
  @NonNull
  public final DiffuseView mDiffuseView;
  /**
   * Read by the concrete subclass when click callbacks fire; null until setViewModel stores a
   * model.
   */
  @Bindable
  protected SendRecordVM mViewModel;
  protected ActivitySendRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button mBtnBack, ConstraintLayout mRootLayout, ImageView mIvImage1, ImageView mIvImage2,
      ImageView mIvImage3, ImageView mIvImage4, ImageView mIvImage5, LinearLayout mLayoutLinear,
      SVGAImageView mSvgaRecording, ImageView mIvPause, RelativeLayout mLayoutRelative1,
      RelativeLayout mLayoutRelative2, TopTitleLayoutBinding mTitleBar, TextView mTvText1,
      TextView mTvText2, TextView mTvText3, TextView mTvText4, RelativeLayout mLayoutRelative3,
      TextView mTvStart, DiffuseView mDiffuseView) {
    // _localFieldCount tells the superclass how many observable slots to track; the concrete
    // subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.mBtnBack = mBtnBack;
    this.mRootLayout = mRootLayout;
    this.mIvImage1 = mIvImage1;
    this.mIvImage2 = mIvImage2;
    this.mIvImage3 = mIvImage3;
    this.mIvImage4 = mIvImage4;
    this.mIvImage5 = mIvImage5;
    this.mLayoutLinear = mLayoutLinear;
    this.mSvgaRecording = mSvgaRecording;
    this.mIvPause = mIvPause;
    this.mLayoutRelative1 = mLayoutRelative1;
    this.mLayoutRelative2 = mLayoutRelative2;
    this.mTitleBar = mTitleBar;
    // Links the included binding to this one as its container; no other field gets this call.
    setContainedBinding(this.mTitleBar);;
    this.mTvText1 = mTvText1;
    this.mTvText2 = mTvText2;
    this.mTvText3 = mTvText3;
    this.mTvText4 = mTvText4;
    this.mLayoutRelative3 = mLayoutRelative3;
    this.mTvStart = mTvStart;
    this.mDiffuseView = mDiffuseView;
  }

  /**
   * Implemented by the concrete subclass, which also registers the model for change notifications.
   */
  public abstract void setViewModel(@Nullable SendRecordVM viewModel);

  @NonNull
  public static ActivitySendRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivitySendRecordingBinding>inflateInternal(inflater, R.layout.activity_send_recording, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the inflated view gets no layout parameters from a container and is not attached.
    return ViewDataBinding.<ActivitySendRecordingBinding>inflateInternal(inflater, R.layout.activity_send_recording, null, false, component);
  }

  public static ActivitySendRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from activity_send_recording; the cast
    // narrows the general binding returned.
    return (ActivitySendRecordingBinding)bind(component, view, R.layout.activity_send_recording);
  }
}
