/*
 * Holds typed references to the nine required child views of the dialog_evaluate_call layout, plus
 * its ConstraintLayout root. inflate inflates the layout detached, adds it to the parent only on
 * request, and passes the layout root to bind. bind finds each child by id in a fixed order. It
 * either builds the binding with all of them or throws a NullPointerException naming the first id
 * that found nothing.
 */
package cn.lansarex.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.call.R;

public final class DialogEvaluateCallBinding implements ViewBinding {
  /**
   * The View passed to bind, narrowed to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once from a lookup that bind has checked for null, so none is null on
   * a built instance.
   */
  @NonNull
  public final ImageFilterView ifvLeftAvatar;

  @NonNull
  public final ImageFilterView ifvLeftAvatarBg;

  @NonNull
  public final ImageFilterView ifvRightAvatar;

  @NonNull
  public final ImageFilterView ifvRightAvatarBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed as plain View, so a view of any class carrying R.id.vCallUser satisfies bind.
   */
  @NonNull
  public final View vCallUser;

  /**
   * Stores its arguments without checks. The four ImageFilterView and the three ImageView
   * parameters sit next to same-typed neighbours, so their order must match the call in bind.
   */
  private DialogEvaluateCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ifvLeftAvatar, @NonNull ImageFilterView ifvLeftAvatarBg,
      @NonNull ImageFilterView ifvRightAvatar, @NonNull ImageFilterView ifvRightAvatarBg,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivHeart,
      @NonNull TextView tvDesc, @NonNull View vCallUser) {
    this.rootView = rootView;
    this.ifvLeftAvatar = ifvLeftAvatar;
    this.ifvLeftAvatarBg = ifvLeftAvatarBg;
    this.ifvRightAvatar = ifvRightAvatar;
    this.ifvRightAvatarBg = ifvRightAvatarBg;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivHeart = ivHeart;
    this.tvDesc = tvDesc;
    this.vCallUser = vCallUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_evaluate_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be the ConstraintLayout root of dialog_evaluate_call; a root of another
   * class throws ClassCastException at the final cast, after all lookups pass.
   */
  @NonNull
  public static DialogEvaluateCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if ifvLeftAvatar and tvDesc are both absent,
      // only ifvLeftAvatar is named.
      id = R.id.ifvLeftAvatar;
      ImageFilterView ifvLeftAvatar = rootView.findViewById(id);
      if (ifvLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ifvLeftAvatarBg;
      ImageFilterView ifvLeftAvatarBg = rootView.findViewById(id);
      if (ifvLeftAvatarBg == null) {
        break missingId;
      }

      id = R.id.ifvRightAvatar;
      ImageFilterView ifvRightAvatar = rootView.findViewById(id);
      if (ifvRightAvatar == null) {
        break missingId;
      }

      id = R.id.ifvRightAvatarBg;
      ImageFilterView ifvRightAvatarBg = rootView.findViewById(id);
      if (ifvRightAvatarBg == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = rootView.findViewById(id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.vCallUser;
      View vCallUser = rootView.findViewById(id);
      if (vCallUser == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view.
      return new DialogEvaluateCallBinding((ConstraintLayout) rootView, ifvLeftAvatar,
          ifvLeftAvatarBg, ifvRightAvatar, ifvRightAvatarBg, ivBg, ivClose, ivHeart, tvDesc,
          vCallUser);
    }
    // id holds the failing lookup's id, and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
