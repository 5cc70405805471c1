/*
 * Binds the avatar preview dialog layout to typed fields: a root FrameLayout holding an avatar
 * image, a close button, a ring image and a name label. inflate creates the view tree and hands it
 * to bind. bind looks up each child by id and either builds the binding or throws an error naming
 * the first child it could not find.
 */
package cn.lansarex.decorate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.decorate.R;

@SuppressWarnings("all")
public final class DecorateAvatarPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView ringView;

  @NonNull
  public final TextView nameView;

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  private DecorateAvatarPreviewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView avatarView, @NonNull ImageView closeView, @NonNull ImageView ringView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.closeView = closeView;
    this.ringView = ringView;
    this.nameView = nameView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DecorateAvatarPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorateAvatarPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root takes the parent's layout
    // parameters without being added to it. It is added by hand only when attachToParent is true,
    // and in that case a null parent throws.
    View root = inflater.inflate(R.layout.decorate_avatar_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorateAvatarPreviewDialogBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so when the labeled block is left early the message
    // names that view. For instance, if ivAvatar is found but ivClose is not, the error reports
    // ivClose and ivRing is never checked.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageFilterView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ringView = rootView.findViewById(id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException even though
      // all four children were found.
      return new DecorateAvatarPreviewDialogBinding((FrameLayout) rootView, avatarView, closeView,
          ringView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
