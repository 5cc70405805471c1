/*
 * Binds the dialog_room_air_drop layout to eight required child views: an avatar, a gift icon and
 * six text views. The inflate overloads inflate the layout, attach it only when asked, and
 * delegate to bind. bind looks up each id in a fixed order and stops at the first one that is
 * absent, then throws a NullPointerException that names that id's resource. The private
 * constructor runs only after all eight views have been found, with the root cast to
 * ConstraintLayout.
 */
package cn.lansarex.chatroommodule.databinding;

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

import cn.lansarex.chatroommodule.R;

public final class DialogRoomAirDropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageFilterView comes from ConstraintLayout's utils package, and is used here as the avatar
   * holder.
   */
  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final ImageView giftIconView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView fromNameText;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final TextView inPacksackText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Private, so every field is known to be non-null once an instance exists.
   */
  private DialogRoomAirDropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatarView, @NonNull ImageView giftIconView,
      @NonNull TextView errorText, @NonNull TextView fromNameText, @NonNull TextView giftNameText,
      @NonNull TextView inPacksackText, @NonNull TextView stateText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.giftIconView = giftIconView;
    this.errorText = errorText;
    this.fromNameText = fromNameText;
    this.giftNameText = giftNameText;
    this.inPacksackText = inPacksackText;
    this.stateText = stateText;
    this.titleText = titleText;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogRoomAirDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomAirDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without adding the
    // view yet.
    View root = inflater.inflate(R.layout.dialog_room_air_drop, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomAirDropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup skip the return and fall through to the error path,
    // with id still holding the id that failed. For example, if ifvAvatar, ivGiftIcon and tvError
    // are found but tvFromName is not, the exception names tvFromName.
    missingId: {
      id = R.id.ifvAvatar;
      ImageFilterView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      ImageView giftIconView = rootView.findViewById(id);
      if (giftIconView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvFromName;
      TextView fromNameText = rootView.findViewById(id);
      if (fromNameText == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView giftNameText = rootView.findViewById(id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.tvInPacksack;
      TextView inPacksackText = rootView.findViewById(id);
      if (inPacksackText == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView stateText = rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogRoomAirDropBinding((ConstraintLayout) rootView, avatarView, giftIconView,
          errorText, fromNameText, giftNameText, inPacksackText, stateText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
