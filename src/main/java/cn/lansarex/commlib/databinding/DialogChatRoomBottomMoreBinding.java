/*
 * Wraps a layout rooted in a ConstraintLayout with a GridLayout, three ImageViews and three
 * TextViews, giving a typed reference to each. The inflater never attaches the view itself; the
 * root is added to the parent by hand when requested. bind resolves the seven views in declaration
 * order and reports the first absent id by resource name in a NullPointerException.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.R;

public final class DialogChatRoomBottomMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the platform android.widget.GridLayout, not the AndroidX one, so the layout must use
   * the platform class or the lookup in bind fails its cast.
   */
  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView ivAirDrop;

  @NonNull
  public final ImageView ivLottery;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final TextView tvAirDrop;

  @NonNull
  public final TextView tvLottery;

  @NonNull
  public final TextView tvRoomTools;

  private DialogChatRoomBottomMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridLayout gridLayout, @NonNull ImageView ivAirDrop, @NonNull ImageView ivLottery,
      @NonNull ImageView ivRedPacket, @NonNull TextView tvAirDrop, @NonNull TextView tvLottery,
      @NonNull TextView tvRoomTools) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.ivAirDrop = ivAirDrop;
    this.ivLottery = ivLottery;
    this.ivRedPacket = ivRedPacket;
    this.tvAirDrop = tvAirDrop;
    this.tvLottery = tvLottery;
    this.tvRoomTools = tvRoomTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRoomBottomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomBottomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout parameters, even though
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_chat_room_bottom_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomBottomMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The ids mix styles such as gridLayout and iv_air_drop; each must match the layout exactly,
      // since the R.id names come from it.
      id = R.id.gridLayout;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.iv_air_drop;
      ImageView ivAirDrop = rootView.findViewById(id);
      if (ivAirDrop == null) {
        break missingId;
      }

      id = R.id.iv_lottery;
      ImageView ivLottery = rootView.findViewById(id);
      if (ivLottery == null) {
        break missingId;
      }

      id = R.id.iv_red_packet;
      ImageView ivRedPacket = rootView.findViewById(id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_air_drop;
      TextView tvAirDrop = rootView.findViewById(id);
      if (tvAirDrop == null) {
        break missingId;
      }

      id = R.id.tv_lottery;
      TextView tvLottery = rootView.findViewById(id);
      if (tvLottery == null) {
        break missingId;
      }

      id = R.id.tvRoomTools;
      TextView tvRoomTools = rootView.findViewById(id);
      if (tvRoomTools == null) {
        break missingId;
      }

      // Reaching this return means all seven views were found, so every field is non-null as
      // annotated.
      return new DialogChatRoomBottomMoreBinding((ConstraintLayout) rootView, gridLayout, ivAirDrop,
          ivLottery, ivRedPacket, tvAirDrop, tvLottery, tvRoomTools);
    }
    // getResourceName turns the saved id back into its full resource name for the message; this
    // line is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
