/*
 * Binds the four views of the top float layout, which sit under a FrameLayout root. Both inflate
 * overloads end in bind, which looks up each id under the root and throws if one is absent, so
 * every field of a returned instance is non-null.
 */
package cn.lansarex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chat.R;

import com.quavivex.base.ui.view.ShadowRoundRectTextView;

public final class ChatMessageTopFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ShadowRoundRectTextView tvName;

  @NonNull
  public final TextView tvReply;

  private ChatMessageTopFloatBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull TextView tvMessage,
      @NonNull ShadowRoundRectTextView tvName, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageTopFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same contract as the other bindings: parent must be non-null when attachToParent is true, and
   * the root is inflated detached and added afterwards.
   */
  @NonNull
  public static ChatMessageTopFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_message_top_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageTopFloatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null, the break leaves id naming
    // that view for the error below.
    missingId: {
      id = R.id.ivAvatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      ShadowRoundRectTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout; a root of any other type fails with
      // ClassCastException instead of the missing-id error.
      return new ChatMessageTopFloatBinding((FrameLayout) rootView, ivAvatar, tvMessage, tvName,
          tvReply);
    }
    // Turns the missing int id into its resource name. For example, a missing tvReply gives
    // "Missing required view with ID: " followed by the package name and id/tvReply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
