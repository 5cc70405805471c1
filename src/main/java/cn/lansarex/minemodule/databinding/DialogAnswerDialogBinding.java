/*
 * Holds typed references to the three switches and ten text views of the dialog_answer_dialog
 * layout, whose root is a ConstraintLayout. Callers use inflate to create the view tree or bind to
 * wrap an existing one, and both end in bind. bind looks up every child by id before it builds the
 * object through the private constructor. A binding is returned only when all thirteen views are
 * found, so its public fields are never null.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.minemodule.R;

public final class DialogAnswerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Switch switchMatchCard;

  @NonNull
  public final Switch switchTryChat;

  @NonNull
  public final Switch switchWelfare;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoSet;

  @NonNull
  public final TextView tvMatchCard;

  @NonNull
  public final TextView tvMatchCardDesc;

  @NonNull
  public final TextView tvSetLocation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryChat;

  @NonNull
  public final TextView tvTryChatDesc;

  @NonNull
  public final TextView tvWelfareCard;

  @NonNull
  public final TextView tvWelfareCardDesc;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded; the fields are
   * final, so the references stay fixed for the life of the binding.
   */
  private DialogAnswerDialogBinding(@NonNull ConstraintLayout root,
      @NonNull Switch switchMatchCard, @NonNull Switch switchTryChat, @NonNull Switch switchWelfare,
      @NonNull TextView tvCancel, @NonNull TextView tvGoSet, @NonNull TextView tvMatchCard,
      @NonNull TextView tvMatchCardDesc, @NonNull TextView tvSetLocation,
      @NonNull TextView tvTitle, @NonNull TextView tvTryChat, @NonNull TextView tvTryChatDesc,
      @NonNull TextView tvWelfareCard, @NonNull TextView tvWelfareCardDesc) {
    this.root = root;
    this.switchMatchCard = switchMatchCard;
    this.switchTryChat = switchTryChat;
    this.switchWelfare = switchWelfare;
    this.tvCancel = tvCancel;
    this.tvGoSet = tvGoSet;
    this.tvMatchCard = tvMatchCard;
    this.tvMatchCardDesc = tvMatchCardDesc;
    this.tvSetLocation = tvSetLocation;
    this.tvTitle = tvTitle;
    this.tvTryChat = tvTryChat;
    this.tvTryChatDesc = tvTryChatDesc;
    this.tvWelfareCard = tvWelfareCard;
    this.tvWelfareCardDesc = tvWelfareCardDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAnswerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree; the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new view rather than the parent, which is what bind
    // needs as its root.
    View root = inflater.inflate(R.layout.dialog_answer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerDialogBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails and control leaves
    // the block, the code after it can name exactly that view.
    int id;
    // Each break skips the return and falls through to the error path. Lookups run in declaration
    // order, so only the first missing view is reported: if tvGoSet is absent, id is R.id.tvGoSet
    // at the break and the eight views after it are never searched.
    missingId: {
      id = R.id.switchMatchCard;
      // findViewById searches the whole subtree, including rootView itself, and returns null when
      // no view carries the id.
      Switch switchMatchCard = rootView.findViewById(id);
      if (switchMatchCard == null) {
        break missingId;
      }

      id = R.id.switchTryChat;
      Switch switchTryChat = rootView.findViewById(id);
      if (switchTryChat == null) {
        break missingId;
      }

      id = R.id.switchWelfare;
      Switch switchWelfare = rootView.findViewById(id);
      if (switchWelfare == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvGoSet;
      TextView tvGoSet = rootView.findViewById(id);
      if (tvGoSet == null) {
        break missingId;
      }

      id = R.id.tvMatchCard;
      TextView tvMatchCard = rootView.findViewById(id);
      if (tvMatchCard == null) {
        break missingId;
      }

      id = R.id.tvMatchCardDesc;
      TextView tvMatchCardDesc = rootView.findViewById(id);
      if (tvMatchCardDesc == null) {
        break missingId;
      }

      id = R.id.tvSetLocation;
      TextView tvSetLocation = rootView.findViewById(id);
      if (tvSetLocation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTryChat;
      TextView tvTryChat = rootView.findViewById(id);
      if (tvTryChat == null) {
        break missingId;
      }

      id = R.id.tvTryChatDesc;
      TextView tvTryChatDesc = rootView.findViewById(id);
      if (tvTryChatDesc == null) {
        break missingId;
      }

      id = R.id.tvWelfareCard;
      TextView tvWelfareCard = rootView.findViewById(id);
      if (tvWelfareCard == null) {
        break missingId;
      }

      id = R.id.tvWelfareCardDesc;
      TextView tvWelfareCardDesc = rootView.findViewById(id);
      if (tvWelfareCardDesc == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new DialogAnswerDialogBinding((ConstraintLayout) rootView, switchMatchCard,
          switchTryChat, switchWelfare, tvCancel, tvGoSet, tvMatchCard, tvMatchCardDesc,
          tvSetLocation, tvTitle, tvTryChat, tvTryChatDesc, tvWelfareCard, tvWelfareCardDesc);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the view's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
