/*
 * Binds the hello video layout, whose root is a CardView containing an avatar ImageView and a
 * SimpleExoVideoView. bind treats the root as the cardView field, looks up the other two ids, and
 * throws NullPointerException naming the first missing one. Both inflate overloads end in bind.
 */
package cn.lansarex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chat.R;

import com.quavivex.video.view.SimpleExoVideoView;

public final class ChatStubHelloVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root: bind fills it by casting rootView rather than by a lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivVideoAvatar;

  @NonNull
  public final SimpleExoVideoView vVideoView;

  private ChatStubHelloVideoBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivVideoAvatar, @NonNull SimpleExoVideoView vVideoView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivVideoAvatar = ivVideoAvatar;
    this.vVideoView = vVideoView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStubHelloVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As with the other bindings, parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ChatStubHelloVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_stub_hello_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStubHelloVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any id is assigned and has no null check. A root that is not a
      // CardView throws ClassCastException here, before the missing-id path can be reached.
      CardView cardView = (CardView) rootView;

      id = R.id.ivVideoAvatar;
      ImageView ivVideoAvatar = rootView.findViewById(id);
      if (ivVideoAvatar == null) {
        break missingId;
      }

      id = R.id.vVideoView;
      SimpleExoVideoView vVideoView = rootView.findViewById(id);
      if (vVideoView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as cardView, so getRoot() and
      // cardView return the same instance.
      return new ChatStubHelloVideoBinding((CardView) rootView, cardView, ivVideoAvatar, vVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
