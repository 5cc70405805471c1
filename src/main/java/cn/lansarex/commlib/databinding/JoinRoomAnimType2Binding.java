/*
 * View binding for the second join-room animation layout. It works like the first type but adds a
 * nickname TextView. inflate builds the tree, and bind resolves the avatar, background,
 * description and nickname views by id, in that order, wrapping them with the ConstraintLayout
 * root. If any lookup fails, bind throws instead of returning a partly filled binding. Callers set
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

public final class JoinRoomAnimType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView nicknameView;

  private JoinRoomAnimType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatarView, @NonNull ImageView backgroundView,
      @NonNull TextView descView, @NonNull TextView nicknameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.backgroundView = backgroundView;
    this.descView = descView;
    this.nicknameView = nicknameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinRoomAnimType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinRoomAnimType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps root pointing at the layout's own
    // view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.join_room_anim_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinRoomAnimType2Binding bind(@NonNull View rootView) {
    // Records the id of the current lookup for the error message.
    int id;
    // Lookups stop at the first missing view. For example, if tvDesc is absent, id holds
    // R.id.tvDesc when the break happens and tvNickName is never searched for.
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

      id = R.id.tvNickName;
      TextView nicknameView = rootView.findViewById(id);
      if (nicknameView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new JoinRoomAnimType2Binding((ConstraintLayout) rootView, avatarView, backgroundView,
          descView, nicknameView);
    }
    // Converts the failing id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
