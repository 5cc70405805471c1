/*
 * Binds one chat-room list item layout, with a ConstraintLayout root, to typed fields for its
 * avatar, air-drop and red-envelope icons, room-mode image, SVGA people animation, spacer, three
 * text views and two background views. inflate creates the layout and hands it to bind, which
 * resolves all eleven children by ID and returns a binding only if every one is found. A missing
 * view raises a NullPointerException that names the resource instead of leaving a null field.
 */
package cn.lansarex.cpmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.cpmodule.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class ItemChatRoomModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ifvAvatar;

  @NonNull
  public final ImageView ivAirDrop;

  @NonNull
  public final ImageView ivRedEnvelope;

  @NonNull
  public final ImageView ivRoomModel;

  /**
   * Typed as the SVGA library's image view, so the layout must declare that class for this ID.
   */
  @NonNull
  public final SVGAImageView peopleSvga;

  /**
   * A Space draws nothing; it is bound here only so the item's code can reach it, for example to
   * change its size.
   */
  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView tvRoomModelName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomPeopleNum;

  /**
   * Declared as a plain View, so the layout may use any View subclass for this ID.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vRoomModelBg;

  private ItemChatRoomModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ifvAvatar, @NonNull ImageView ivAirDrop,
      @NonNull ImageView ivRedEnvelope, @NonNull ImageView ivRoomModel,
      @NonNull SVGAImageView peopleSvga, @NonNull Space spaceView,
      @NonNull TextView tvRoomModelName, @NonNull TextView tvRoomName,
      @NonNull TextView tvRoomPeopleNum, @NonNull View vBg, @NonNull View vRoomModelBg) {
    this.rootView = rootView;
    this.ifvAvatar = ifvAvatar;
    this.ivAirDrop = ivAirDrop;
    this.ivRedEnvelope = ivRedEnvelope;
    this.ivRoomModel = ivRoomModel;
    this.peopleSvga = peopleSvga;
    this.spaceView = spaceView;
    this.tvRoomModelName = tvRoomModelName;
    this.tvRoomName = tvRoomName;
    this.tvRoomPeopleNum = tvRoomPeopleNum;
    this.vBg = vBg;
    this.vRoomModelBg = vRoomModelBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the item's root layout params are not resolved against a parent;
    // list adapters normally use the three-argument form with the RecyclerView as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params and is not attached here; attaching happens
    // next only when the flag is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_room_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomModelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. id always
    // holds the ID that was looked up last.
    missingId: {
      // Lookups run in a fixed order, so if several views are missing, the exception names the
      // first one found missing.
      id = R.id.ifvAvatar;
      ImageFilterView ifvAvatar = rootView.findViewById(id);
      if (ifvAvatar == null) {
        break missingId;
      }

      id = R.id.ivAirDrop;
      ImageView ivAirDrop = rootView.findViewById(id);
      if (ivAirDrop == null) {
        break missingId;
      }

      id = R.id.ivRedEnvelope;
      ImageView ivRedEnvelope = rootView.findViewById(id);
      if (ivRedEnvelope == null) {
        break missingId;
      }

      id = R.id.ivRoomModel;
      ImageView ivRoomModel = rootView.findViewById(id);
      if (ivRoomModel == null) {
        break missingId;
      }

      id = R.id.peopleSvga;
      SVGAImageView peopleSvga = rootView.findViewById(id);
      if (peopleSvga == null) {
        break missingId;
      }

      id = R.id.spaceView;
      Space spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvRoomModelName;
      TextView tvRoomModelName = rootView.findViewById(id);
      if (tvRoomModelName == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvRoomPeopleNum;
      TextView tvRoomPeopleNum = rootView.findViewById(id);
      if (tvRoomPeopleNum == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vRoomModelBg;
      View vRoomModelBg = rootView.findViewById(id);
      if (vRoomModelBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemChatRoomModelBinding((ConstraintLayout) rootView, ifvAvatar, ivAirDrop,
          ivRedEnvelope, ivRoomModel, peopleSvga, spaceView, tvRoomModelName, tvRoomName,
          tvRoomPeopleNum, vBg, vRoomModelBg);
    }
    // Resolves the failing integer ID to its resource name so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
