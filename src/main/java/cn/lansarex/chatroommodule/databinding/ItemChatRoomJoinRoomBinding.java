/*
 * Gives typed access to the views of the join-room item layout. inflate builds the tree and hands
 * its root to bind, which finds the avatar and nickname by id and throws naming the first missing
 * one, so a built binding always holds both.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class ItemChatRoomJoinRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ifvAvatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvNickName;

  /**
   * rootView and container refer to the same LinearLayout, since bind passes the root for both.
   */
  private ItemChatRoomJoinRoomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ifvAvatar, @NonNull LinearLayout container,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ifvAvatar = ifvAvatar;
    this.container = container;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomJoinRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomJoinRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only provides layout parameters; addView then
    // attaches the root, which fails with a null parent.
    View root = inflater.inflate(R.layout.item_chat_room_join_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomJoinRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ifvAvatar;
      ImageFilterView ifvAvatar = rootView.findViewById(id);
      if (ifvAvatar == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so it needs no null check; a
      // root of another type throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      return new ItemChatRoomJoinRoomBinding((LinearLayout) rootView, ifvAvatar, container,
          tvNickName);
    }
    // id holds whichever lookup failed, for example R.id.ifvAvatar when the avatar is absent, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
