/*
 * Declares typed view handles and two bindable variables for the record item layout. Actually
 * binding them is left to a subclass that implements the two setters. The static inflate and bind
 * methods are the entry points. Each overload without a component argument forwards to its
 * counterpart using DataBindingUtil's default component, which inflates or binds
 * R.layout.item_record and casts the result to this type.
 */
package cn.lansarex.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.voice.R;
import cn.lansarex.commlib.ui.FillCircularProgressView;
import cn.lansarex.voice.model.RecordingModel;
import cn.lansarex.voice.viewmodel.RecordViewModel;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class ItemRecordBinding extends ViewDataBinding {
  /**
   * Each view handle is final and assigned once in the constructor from views the subclass looked
   * up in the layout.
   */
  public final FillCircularProgressView progressViews;

  public final ImageView playButton;

  public final TextView durationText;

  public final ImageView pauseButton;

  public final TextView progressText;

  public final SVGAImageView waveAnimation;

  public final ImageView deleteButton;

  public final ConstraintLayout recordingContainer;

  public final TextView timerText;

  public final TextView hintText;

  /**
   * Subclasses read the current values from these fields. setRecordingModel and setRecordViewModel
   * are the only setters, and both are abstract.
   */
  @Bindable
  protected RecordingModel mRecordingModel;

  @Bindable
  protected RecordViewModel mRecordViewModel;

  /**
   * Stores the view references in the order the subclass passes them. The base class receives the
   * count of observable slots.
   */
  protected ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FillCircularProgressView progressViews, ImageView playButton, TextView durationText,
      ImageView pauseButton, TextView progressText, SVGAImageView waveAnimation,
      ImageView deleteButton, ConstraintLayout recordingContainer, TextView timerText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressViews = progressViews;
    this.playButton = playButton;
    this.durationText = durationText;
    this.pauseButton = pauseButton;
    this.progressText = progressText;
    this.waveAnimation = waveAnimation;
    this.deleteButton = deleteButton;
    this.recordingContainer = recordingContainer;
    this.timerText = timerText;
    this.hintText = hintText;
  }

  public abstract void setRecordingModel(RecordingModel recordingModel);

  public abstract void setRecordViewModel(RecordViewModel recordViewModel);

  public static ItemRecordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates item_record and returns its binding. When attachToRoot is false,
    // the parent only supplies layout parameters.
    return ViewDataBinding.<ItemRecordBinding>inflateInternal(inflater, R.layout.item_record, root, attachToRoot, component);
  }

  public static ItemRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the inflated root is not attached and gets no layout parameters from
    // a container.
    return ViewDataBinding.<ItemRecordBinding>inflateInternal(inflater, R.layout.item_record, null, false, component);
  }

  public static ItemRecordBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordBinding bind(View view, Object component) {
    // Binds a view that was already inflated. The cast assumes the view came from item_record.
    return (ItemRecordBinding)bind(component, view, R.layout.item_record);
  }
}
