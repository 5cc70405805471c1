/*
 * View binding for the first join-room animation layout. inflate builds the view tree, and bind
 * looks up the avatar, background and description views by id and wraps them together with the
 * ConstraintLayout root. Any missing id makes bind throw an exception naming that resource, so a
 * returned instance always holds all three views. No data flows through this class; callers set
 * content directly on the public fields.
 */
package cn.lansarex.commlib.databinding;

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

import cn.lansarex.commlib.R;

public final class JoinRoomAnimType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final TextView descView;

  private JoinRoomAnimType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatarView, @NonNull ImageView backgroundView,
      @NonNull TextView descView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.backgroundView = backgroundView;
    this.descView = descView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinRoomAnimType1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinRoomAnimType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own top view and not the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.join_room_anim_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinRoomAnimType1Binding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so the error below names whichever lookup failed
    // first.
    int id;
    // Each failed lookup breaks out of this block. Getting through every check returns the
    // binding.
    missingId: {
      id = R.id.ifvUserAvatar;
      ImageFilterView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new JoinRoomAnimType1Binding((ConstraintLayout) rootView, avatarView, backgroundView,
          descView);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
