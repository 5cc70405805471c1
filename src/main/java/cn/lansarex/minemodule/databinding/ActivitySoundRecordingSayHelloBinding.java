/*
 * Holds direct references to the views of the activity_sound_recording_say_hello layout, with no
 * data variables and no rebinding. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, and hands the root to bind. bind looks up each view by id in a fixed
 * order and wraps the included title view in its own TopTitleLayoutBinding. It then either builds
 * the binding or throws a NullPointerException naming the first id it could not find.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;

public final class ActivitySoundRecordingSayHelloBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addSoundText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout noRecordingLayout;

  @NonNull
  public final RecyclerView recordingList;

  @NonNull
  public final LinearLayout skipLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  /**
   * Parameters follow the lookup order in bind rather than the field order; the constructor is
   * private, so bind is the only way to build this binding.
   */
  private ActivitySoundRecordingSayHelloBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recordingList, @NonNull TextView addSoundText,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout noRecordingLayout,
      @NonNull LinearLayout skipLayout, @NonNull TopTitleLayoutBinding titleLayout,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.recordingList = recordingList;
    this.addSoundText = addSoundText;
    this.bottomLayout = bottomLayout;
    this.noRecordingLayout = noRecordingLayout;
    this.skipLayout = skipLayout;
    this.titleLayout = titleLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundRecordingSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundRecordingSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards has the same effect as attaching.
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sound_recording_say_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundRecordingSayHelloBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Some field names differ from their ids, for example addSoundText comes from R.id.addSound
      // and bottomLayout from R.id.bottom_view, so search by id when renaming views in the layout.
      id = R.id.RecordingList;
      RecyclerView recordingList = rootView.findViewById(id);
      if (recordingList == null) {
        break missingId;
      }

      id = R.id.addSound;
      TextView addSoundText = rootView.findViewById(id);
      if (addSoundText == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.noRecording;
      LinearLayout noRecordingLayout = rootView.findViewById(id);
      if (noRecordingLayout == null) {
        break missingId;
      }

      id = R.id.skip;
      LinearLayout skipLayout = rootView.findViewById(id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The include's root is handed to TopTitleLayoutBinding.bind, so its inner views are looked
      // up inside that view only.
      TopTitleLayoutBinding binding_titleLayout = TopTitleLayoutBinding.bind(titleLayout);

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActivitySoundRecordingSayHelloBinding((ConstraintLayout) rootView, recordingList,
          addSoundText, bottomLayout, noRecordingLayout, skipLayout, binding_titleLayout,
          tvContent);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
