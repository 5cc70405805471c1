/*
 * Holds typed references to the views of the call_invite_queue_float_view layout, whose root is a
 * ConstraintLayout. inflate builds the tree without attaching it, adds it to the parent on
 * request, and passes it to bind. bind looks up seven views by id and builds the object only if
 * all of them are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.lansarex.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.call.R;

public final class CallInviteQueueFloatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView canceledText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rejectText;

  /**
   * A plain View found under id vBackground, so a view of any type is accepted here.
   */
  @NonNull
  public final View background;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private CallInviteQueueFloatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatar, @NonNull TextView answerText,
      @NonNull TextView canceledText, @NonNull TextView descText, @NonNull TextView nameText,
      @NonNull TextView rejectText, @NonNull View background) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.answerText = answerText;
    this.canceledText = canceledText;
    this.descText = descText;
    this.nameText = nameText;
    this.rejectText = rejectText;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallInviteQueueFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallInviteQueueFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.call_invite_queue_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, but the cast happens only at the constructor call, after
   * all the lookups.
   */
  @NonNull
  public static CallInviteQueueFloatViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Field names here differ from the ids: id ivAvatar feeds avatar and tvReject feeds
      // rejectText, for example. Ids such as tvName are also used by other layouts of the module,
      // but findViewById searches only this rootView's subtree.
      id = R.id.ivAvatar;
      ImageFilterView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView answerText = rootView.findViewById(id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.tvCanceled;
      TextView canceledText = rootView.findViewById(id);
      if (canceledText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView rejectText = rootView.findViewById(id);
      if (rejectText == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all seven views were found.
      id = R.id.vBackground;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      return new CallInviteQueueFloatViewBinding((ConstraintLayout) rootView, avatar, answerText,
          canceledText, descText, nameText, rejectText, background);
    }
    // The message carries the full resource name, for example "cn.lansarex.call:id/tvReject", so a
    // layout missing that view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
