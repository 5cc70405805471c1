/*
 * Binds the session notification layout: a RelativeLayout root with two ImageViews and three
 * TextViews. bind looks up the five ids in order, takes the root itself as rootRelativeLayout, and
 * returns a binding only when every view is found; otherwise it throws NullPointerException naming
 * the first missing id. Both inflate overloads inflate detached, optionally add the root to the
 * parent, and then call bind.
 */
package cn.lansarex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chat.R;

public final class ChatStubSessionNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names mirror the resource ids exactly. Snake_case ids such as iv_find therefore give
   * snake_case fields alongside camelCase ones like ivPushClose.
   */
  @NonNull
  public final ImageView iv_find;

  @NonNull
  public final ImageView ivPushClose;

  /**
   * The same instance as getRoot(); bind fills it by casting rootView, with no id lookup.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final TextView tv_message;

  @NonNull
  public final TextView tv_message_bottom;

  @NonNull
  public final TextView tvPushOpen;

  private ChatStubSessionNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iv_find, @NonNull ImageView ivPushClose,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull TextView tv_message,
      @NonNull TextView tv_message_bottom, @NonNull TextView tvPushOpen) {
    this.rootView = rootView;
    this.iv_find = iv_find;
    this.ivPushClose = ivPushClose;
    this.rootRelativeLayout = rootRelativeLayout;
    this.tv_message = tv_message;
    this.tv_message_bottom = tv_message_bottom;
    this.tvPushOpen = tvPushOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStubSessionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static ChatStubSessionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_stub_session_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStubSessionNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_find;
      ImageView iv_find = rootView.findViewById(id);
      if (iv_find == null) {
        break missingId;
      }

      id = R.id.ivPushClose;
      ImageView ivPushClose = rootView.findViewById(id);
      if (ivPushClose == null) {
        break missingId;
      }

      // Casts the root with no null check. A root of another type throws ClassCastException here,
      // after iv_find and ivPushClose have already been found.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.tv_message;
      TextView tv_message = rootView.findViewById(id);
      if (tv_message == null) {
        break missingId;
      }

      id = R.id.tv_message_bottom;
      TextView tv_message_bottom = rootView.findViewById(id);
      if (tv_message_bottom == null) {
        break missingId;
      }

      id = R.id.tvPushOpen;
      TextView tvPushOpen = rootView.findViewById(id);
      if (tvPushOpen == null) {
        break missingId;
      }

      return new ChatStubSessionNotificationBinding((RelativeLayout) rootView, iv_find, ivPushClose,
          rootRelativeLayout, tv_message, tv_message_bottom, tvPushOpen);
    }
    // For example, if tv_message_bottom is missing while the earlier ids exist, id still holds
    // R.id.tv_message_bottom here and the message ends with id/tv_message_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
