/*
 * Binds one chat room message row. It inflates the item_chat_room_new_msg layout, finds the
 * avatar, role icon, nickname and content views by id, and keeps them in final fields. Both
 * inflate overloads end in bind, so a row built either way fails in the same way when a view is
 * missing.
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

/**
 * 聊天室消息items
 */
public final class ItemChatRoomNewMsgBinding implements ViewBinding {
  /**
   * Root of the row, returned by both getRootLayout and getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ImageView role;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView nickName;

  /**
   * Same object as rootLayout, since bind casts the root view a second time for this field.
   */
  @NonNull
  public final ConstraintLayout layout;

  private ItemChatRoomNewMsgBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageFilterView avatar, @NonNull ImageView role, @NonNull TextView content,
      @NonNull TextView nickName, @NonNull ConstraintLayout layout) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.role = role;
    this.content = content;
    this.nickName = nickName;
    this.layout = layout;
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
  public static ItemChatRoomNewMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomNewMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and the row is
    // added by hand below. A null parent with attachToParent true ends in a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_chat_room_new_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomNewMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the absent view. For example, a
    // missing tvContent breaks right after id = R.id.tvContent.
    missingId: {
      id = R.id.ifvAvatar;
      ImageFilterView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivRole;
      ImageView role = rootView.findViewById(id);
      if (role == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ItemChatRoomNewMsgBinding((ConstraintLayout) rootView, avatar, role, content,
          nickName, layout);
    }
    // getResourceName turns the int id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
