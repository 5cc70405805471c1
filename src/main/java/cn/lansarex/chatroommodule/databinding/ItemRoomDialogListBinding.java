/*
 * Holds the views of one item_room_dialog_list row. inflate builds the layout and passes its root
 * to bind. bind looks up fourteen child views by id in a fixed order, takes the root itself as
 * itemLayout, and passes everything to the private constructor. A missing id ends binding with a
 * NullPointerException naming the first id not found.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.widgets.VipLevelView;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

public final class ItemRoomDialogListBinding implements ViewBinding {
  /**
   * Same view object as itemLayout; bind passes the cast root into both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnLayout;

  @NonNull
  public final TextView invite;

  /**
   * Found under id iv_item_avatar, and typed as the CheeseAvatarView class from commlib.
   */
  @NonNull
  public final CheeseAvatarView itemAvatar;

  /**
   * Found under id iv_item_gender and typed as TextView; a view of another type under that id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView itemGender;

  @NonNull
  public final TextView itemGender2;

  @NonNull
  public final TextView itemIdText;

  /**
   * Not looked up by id: bind assigns the root itself, so itemLayout and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Bound to the view whose id is left.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView itemWantSeat;

  /**
   * Bound to the view with id tv_item_remove.
   */
  @NonNull
  public final TextView kickOutOfRoom;

  @NonNull
  public final RelativeLayout nicknameLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView reject;

  @NonNull
  public final TextView takeToMic;

  @NonNull
  public final VipLevelView vipLevel;

  /**
   * Parameter order here differs from field declaration order, for example itemRoot comes before
   * nicknameLayout and itemLayout. Each value is assigned to the field of its own name, so only
   * the call at the end of bind must follow this list.
   */
  private ItemRoomDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnLayout, @NonNull TextView invite,
      @NonNull CheeseAvatarView itemAvatar, @NonNull TextView itemGender,
      @NonNull TextView itemGender2, @NonNull ConstraintLayout itemRoot,
      @NonNull RelativeLayout nicknameLayout, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView itemIdText, @NonNull TextView nicknameText,
      @NonNull TextView kickOutOfRoom, @NonNull TextView itemWantSeat,
      @NonNull TextView reject, @NonNull TextView takeToMic, @NonNull VipLevelView vipLevel) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.invite = invite;
    this.itemAvatar = itemAvatar;
    this.itemGender = itemGender;
    this.itemGender2 = itemGender2;
    this.itemRoot = itemRoot;
    this.nicknameLayout = nicknameLayout;
    this.itemLayout = itemLayout;
    this.itemIdText = itemIdText;
    this.nicknameText = nicknameText;
    this.kickOutOfRoom = kickOutOfRoom;
    this.itemWantSeat = itemWantSeat;
    this.reject = reject;
    this.takeToMic = takeToMic;
    this.vipLevel = vipLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomDialogListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that gets reported.
    int id;
    // The labelled block sends each failed lookup to the error code after it. Because lookups run
    // in order, the first absent id is reported: with both nickname_layout and vip_level_view
    // missing, the message names nickname_layout.
    missingId: {
      id = R.id.btn_layout;
      ConstraintLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.iv_item_avatar;
      CheeseAvatarView itemAvatar = rootView.findViewById(id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_gender;
      TextView itemGender = rootView.findViewById(id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.iv_item_gender2;
      TextView itemGender2 = rootView.findViewById(id);
      if (itemGender2 == null) {
        break missingId;
      }

      id = R.id.left;
      ConstraintLayout itemRoot = rootView.findViewById(id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      RelativeLayout nicknameLayout = rootView.findViewById(id);
      if (nicknameLayout == null) {
        break missingId;
      }

      // The root is used directly, with no lookup and no null check. If the layout's top element
      // is not a ConstraintLayout, this cast throws ClassCastException before tv_item_id is looked
      // up.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_item_id;
      TextView itemIdText = rootView.findViewById(id);
      if (itemIdText == null) {
        break missingId;
      }

      id = R.id.tv_item_nickname;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_item_remove;
      TextView kickOutOfRoom = rootView.findViewById(id);
      if (kickOutOfRoom == null) {
        break missingId;
      }

      id = R.id.tv_item_want_seat;
      TextView itemWantSeat = rootView.findViewById(id);
      if (itemWantSeat == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView reject = rootView.findViewById(id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.tv_take_to_mic;
      TextView takeToMic = rootView.findViewById(id);
      if (takeToMic == null) {
        break missingId;
      }

      id = R.id.vip_level_view;
      VipLevelView vipLevel = rootView.findViewById(id);
      if (vipLevel == null) {
        break missingId;
      }

      // itemLayout appears twice, first as the root and again for the itemLayout field, matching
      // the constructor's parameter order.
      return new ItemRoomDialogListBinding(itemLayout, btnLayout, invite,
          itemAvatar, itemGender, itemGender2, itemRoot, nicknameLayout, itemLayout, itemIdText,
          nicknameText, kickOutOfRoom, itemWantSeat, reject, takeToMic, vipLevel);
    }
    // getResourceName gives the id's package:type/entry name for the message; it runs only when a
    // lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
