/*
 * Holds typed references to the views of the item_sound_recording_say_hello layout, plus one
 * bindable SayHelloModel. Its static inflate and bind factories pass
 * R.layout.item_sound_recording_say_hello to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The shorter overloads supply DataBindingUtil's default component.
 * ItemSoundRecordingSayHelloBindingImpl extends it, and only recordingIcon, durationText,
 * extraText and titleText are driven by the model there.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.SayHelloModel;
import cn.lansarex.commlib.widgets.TimesTextView;
import cn.lansarex.minemodule.R;

public abstract class ItemSoundRecordingSayHelloBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found by id only; no model value is written to it.
   */
  @NonNull
  public final ImageView voiceImage;

  @NonNull
  public final ImageView recordingIcon;

  /**
   * Found by id only and left to the caller; the model does not touch it.
   */
  @NonNull
  public final ImageView editIcon;

  /**
   * Located by id rather than a binding tag, and not updated from the model.
   */
  @NonNull
  public final RelativeLayout noVoiceLayout;

  @NonNull
  public final TimesTextView durationText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigned through setSayHelloModel; null binds empty texts and hides recordingIcon.
   */
  @Bindable
  protected SayHelloModel mSayHelloModel;

  /**
   * The subclass passes 0 for _localFieldCount, so no model field is observed.
   */
  protected ItemSoundRecordingSayHelloBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView voiceImage,
      ImageView recordingIcon, ImageView editIcon, RelativeLayout noVoiceLayout,
      TimesTextView durationText, TextView extraText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.voiceImage = voiceImage;
    this.recordingIcon = recordingIcon;
    this.editIcon = editIcon;
    this.noVoiceLayout = noVoiceLayout;
    this.durationText = durationText;
    this.extraText = extraText;
    this.titleText = titleText;
  }

  public abstract void setSayHelloModel(@Nullable SayHelloModel sayHelloModel);

  @NonNull
  public static ItemSoundRecordingSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and keeps the caller's attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSoundRecordingSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSoundRecordingSayHelloBinding>inflateInternal(inflater, R.layout.item_sound_recording_say_hello, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSoundRecordingSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSoundRecordingSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root returns detached, with no container to supply its layout parameters.
    return ViewDataBinding.<ItemSoundRecordingSayHelloBinding>inflateInternal(inflater, R.layout.item_sound_recording_say_hello, null, false, component);
  }

  public static ItemSoundRecordingSayHelloBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSoundRecordingSayHelloBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_sound_recording_say_hello layout, or the cast fails.
    return (ItemSoundRecordingSayHelloBinding)bind(component, view, R.layout.item_sound_recording_say_hello);
  }
}
