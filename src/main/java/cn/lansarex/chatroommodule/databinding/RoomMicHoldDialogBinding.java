/*
 * Holds the views of room_mic_hold_dialog, whose root is a RelativeLayout: a close image and three
 * texts. inflate inflates the layout without attaching it, adds it to the parent when asked, and
 * then calls bind. bind looks up the four children by id in a fixed order and throws, naming the
 * first id it cannot find, if any lookup fails. getRoot returns the root that bind cast from its
 * argument.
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

public final class RoomMicHoldDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOpen;

  private RoomMicHoldDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMicHoldDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMicHoldDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.room_mic_hold_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMicHoldDialogBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so that, after a break, it still names the missing view.
    int id;
    // A null lookup breaks out of this labeled block; the return is reached only when all four
    // views are present.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // For example, if the first three lookups succeed and tvOpen is absent, id holds R.id.tvOpen
      // when control leaves the block.
      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new RoomMicHoldDialogBinding((RelativeLayout) rootView, ivClose, tvCancel, tvContent,
          tvOpen);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
