/*
 * Inflates the chat room air drop item layout and looks up five child views by ID: a gift row, two
 * count text views and two background views. It keeps them beside the root. inflate measures the
 * root against an optional parent, adds it only on request, and then calls bind. bind checks the
 * IDs in a fixed order and throws a NullPointerException naming the first one missing, so a
 * returned binding has every field set.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class ItemChatRoomAirDropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vRightBg;

  /**
   * Private; bind is the only caller and passes non-null views.
   */
  private ItemChatRoomAirDropBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llGift, @NonNull TextView tvGiftNum, @NonNull TextView tvGoldNum,
      @NonNull View vBg, @NonNull View vRightBg) {
    this.rootView = rootView;
    this.llGift = llGift;
    this.tvGiftNum = tvGiftNum;
    this.tvGoldNum = tvGoldNum;
    this.vBg = vBg;
    this.vRightBg = vRightBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomAirDropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomAirDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout parameters; attachToParent true with a null parent would
    // call addView on null.
    View root = inflater.inflate(R.layout.item_chat_room_air_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomAirDropBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id at the failed lookup. For example, with llGift present but tvGiftNum
    // absent, the error names tvGiftNum and the three later IDs are never checked.
    missingId: {
      id = R.id.llGift;
      LinearLayout llGift = rootView.findViewById(id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.tvGiftNum;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tvGoldNum;
      TextView tvGoldNum = rootView.findViewById(id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vRightBg;
      View vRightBg = rootView.findViewById(id);
      if (vRightBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemChatRoomAirDropBinding((ConstraintLayout) rootView, llGift, tvGiftNum,
          tvGoldNum, vBg, vRightBg);
    }
    // Reached only after a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
