/*
 * Holds the views of room_bubble_gift_dialog, whose root is a RelativeLayout: an avatar, three
 * images and three texts. inflate inflates the layout without attaching it, adds it to the parent
 * when asked, and then calls bind. bind resolves the seven children by id in a fixed order and
 * builds an instance only if every one is found; otherwise it throws an exception naming the first
 * missing id. getRoot returns the root that bind cast from its argument.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

/**
 * Every view field is final and is set once by the private constructor, which only bind calls.
 */
public final class RoomBubbleGiftDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheeseAvatarView cheese;

  @NonNull
  public final ImageView bubbleFromBg;

  @NonNull
  public final ImageView bubbleIcon;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView fromUser;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView give;

  private RoomBubbleGiftDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CheeseAvatarView cheese, @NonNull ImageView bubbleFromBg,
      @NonNull ImageView bubbleIcon, @NonNull ImageView dialogClose, @NonNull TextView fromUser,
      @NonNull TextView giftName, @NonNull TextView give) {
    this.rootView = rootView;
    this.cheese = cheese;
    this.bubbleFromBg = bubbleFromBg;
    this.bubbleIcon = bubbleIcon;
    this.dialogClose = dialogClose;
    this.fromUser = fromUser;
    this.giftName = giftName;
    this.give = give;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBubbleGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBubbleGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.room_bubble_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBubbleGiftDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, it identifies the missing view.
    int id;
    // Any lookup that returns null breaks out of this labeled block; reaching the return means all
    // seven children exist.
    missingId: {
      id = R.id.cheese;
      CheeseAvatarView cheese = rootView.findViewById(id);
      if (cheese == null) {
        break missingId;
      }

      id = R.id.iv_bubble_from_bg;
      ImageView bubbleFromBg = rootView.findViewById(id);
      if (bubbleFromBg == null) {
        break missingId;
      }

      id = R.id.iv_bubble_icon;
      ImageView bubbleIcon = rootView.findViewById(id);
      if (bubbleIcon == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      // For example, if the four views above are found but tv_from_user is not, id stays
      // R.id.tv_from_user and the lookups for gift name and give are skipped.
      id = R.id.tv_from_user;
      TextView fromUser = rootView.findViewById(id);
      if (fromUser == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView give = rootView.findViewById(id);
      if (give == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new RoomBubbleGiftDialogBinding((RelativeLayout) rootView, cheese, bubbleFromBg,
          bubbleIcon, dialogClose, fromUser, giftName, give);
    }
    // getResourceName converts the numeric id into its resource name so the exception message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
