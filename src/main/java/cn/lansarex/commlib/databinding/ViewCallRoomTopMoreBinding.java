/*
 * Declares the view fields and the static factory methods for a data binding over the
 * view_call_room_top_more layout. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with the same layout id, and each bind overload goes through the library's bind with that id.
 * The instance returned is therefore the one the library produces for this layout, with its fields
 * already filled. The protected constructor only stores views that a subclass has already found,
 * and passes the component, root and observed-field count up to ViewDataBinding.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public abstract class ViewCallRoomTopMoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout callExitLayout;

  @NonNull
  public final RelativeLayout callMicLayout;

  @NonNull
  public final RelativeLayout callReportLayout;

  @NonNull
  public final RelativeLayout callSpeakerLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivCallExit;

  @NonNull
  public final ImageView ivCallMic;

  @NonNull
  public final ImageView ivCallReport;

  @NonNull
  public final ImageView ivCallSpeaker;

  @NonNull
  public final TextView tvCallExit;

  @NonNull
  public final TextView tvCallMic;

  @NonNull
  public final TextView tvCallSpeaker;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The subclass shown
   * passes 0. The views are stored unchecked, so a subclass must pass them in exactly this
   * parameter order.
   */
  protected ViewCallRoomTopMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout callExitLayout, RelativeLayout callMicLayout,
      RelativeLayout callReportLayout, RelativeLayout callSpeakerLayout,
      ConstraintLayout rootLayout, ImageView ivCallExit, ImageView ivCallMic,
      ImageView ivCallReport, ImageView ivCallSpeaker, TextView tvCallExit, TextView tvCallMic,
      TextView tvCallSpeaker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callExitLayout = callExitLayout;
    this.callMicLayout = callMicLayout;
    this.callReportLayout = callReportLayout;
    this.callSpeakerLayout = callSpeakerLayout;
    this.rootLayout = rootLayout;
    this.ivCallExit = ivCallExit;
    this.ivCallMic = ivCallMic;
    this.ivCallReport = ivCallReport;
    this.ivCallSpeaker = ivCallSpeaker;
    this.tvCallExit = tvCallExit;
    this.tvCallMic = tvCallMic;
    this.tvCallSpeaker = tvCallSpeaker;
  }

  @NonNull
  public static ViewCallRoomTopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. When attachToRoot is true the inflated view is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCallRoomTopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and binds the result. The cast to this type relies
    // on this layout id resolving to a subclass of it.
    return ViewDataBinding.<ViewCallRoomTopMoreBinding>inflateInternal(inflater, R.layout.view_call_room_top_more, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCallRoomTopMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCallRoomTopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false creates the view detached and without parent layout
    // parameters, so the caller must add it to a container.
    return ViewDataBinding.<ViewCallRoomTopMoreBinding>inflateInternal(inflater, R.layout.view_call_room_top_more, null, false, component);
  }

  public static ViewCallRoomTopMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCallRoomTopMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a view inflated from this layout. The cast assumes the
    // library's lookup for this layout id returns this binding type.
    return (ViewCallRoomTopMoreBinding)bind(component, view, R.layout.view_call_room_top_more);
  }
}
