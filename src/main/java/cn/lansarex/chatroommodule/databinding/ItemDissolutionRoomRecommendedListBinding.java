/*
 * Binds one row of the room list shown when a room is dissolved. It inflates
 * item_dissolution_room_recommended_list, finds the room avatar, room name, owner name, room
 * number and room type views by id, and keeps them in final fields. Both inflate overloads end in
 * bind, which either returns a full binding or throws, naming the first id it could not find.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

/**
 * 房间解散推荐 items
 */
public final class ItemDissolutionRoomRecommendedListBinding implements ViewBinding {
  /**
   * Root ConstraintLayout, returned by both getRootLayout and getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageFilterView roomAvatar;

  @NonNull
  public final TextView roomName;

  /**
   * Found under R.id.roomOwnerName, whose name differs from this field's.
   */
  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView roomNum;

  @NonNull
  public final TextView roomType;

  private ItemDissolutionRoomRecommendedListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageFilterView roomAvatar, @NonNull TextView roomName,
      @NonNull TextView ownerName, @NonNull TextView roomNum, @NonNull TextView roomType) {
    this.rootLayout = rootLayout;
    this.roomAvatar = roomAvatar;
    this.roomName = roomName;
    this.ownerName = ownerName;
    this.roomNum = roomNum;
    this.roomType = roomType;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDissolutionRoomRecommendedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDissolutionRoomRecommendedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent gives only layout params; attaching to a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_dissolution_room_recommended_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDissolutionRoomRecommendedListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each sets id first. So when two views are missing, the
    // error names the earlier one, for example roomName before tvRoomType.
    missingId: {
      id = R.id.roomAvatar;
      ImageFilterView roomAvatar = rootView.findViewById(id);
      if (roomAvatar == null) {
        break missingId;
      }

      id = R.id.roomName;
      TextView roomName = rootView.findViewById(id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.roomOwnerName;
      TextView ownerName = rootView.findViewById(id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.tvRoomNum;
      TextView roomNum = rootView.findViewById(id);
      if (roomNum == null) {
        break missingId;
      }

      id = R.id.tvRoomType;
      TextView roomType = rootView.findViewById(id);
      if (roomType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemDissolutionRoomRecommendedListBinding((ConstraintLayout) rootView, roomAvatar,
          roomName, ownerName, roomNum, roomType);
    }
    // Resolves the int id to its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
