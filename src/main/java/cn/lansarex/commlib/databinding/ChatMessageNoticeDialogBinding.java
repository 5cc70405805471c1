/*
 * Wraps a layout rooted in a CardView that holds eight child views: an ImageFilterView, two
 * ImageViews, four TextViews and a SimpleExoVideoView. The inflate overloads inflate detached,
 * optionally add the root to the parent, and always finish in bind. bind looks up each view in a
 * fixed order and stops at the first one missing, putting that view's resource name into a
 * NullPointerException. A layout change that drops or renames an id therefore fails at bind time
 * rather than later.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.R;

import com.quavivex.video.view.SimpleExoVideoView;

public final class ChatMessageNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivBigAvatar;

  @NonNull
  public final ImageView ivCertify;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  /**
   * The field is named videoView but is looked up by R.id.vVideoView, so renaming the id in the
   * layout means changing the lookup, not the field.
   */
  @NonNull
  public final SimpleExoVideoView videoView;

  private ChatMessageNoticeDialogBinding(@NonNull CardView rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivBigAvatar,
      @NonNull ImageView ivCertify, @NonNull TextView tvAge, @NonNull TextView tvChat,
      @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull SimpleExoVideoView videoView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBigAvatar = ivBigAvatar;
    this.ivCertify = ivCertify;
    this.tvAge = tvAge;
    this.tvChat = tvChat;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned root equal to the inflated
    // view; with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.chat_message_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageNoticeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the view that was
      // not found.
      id = R.id.ivAvatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBigAvatar;
      ImageView ivBigAvatar = rootView.findViewById(id);
      if (ivBigAvatar == null) {
        break missingId;
      }

      id = R.id.ivCertify;
      ImageView ivCertify = rootView.findViewById(id);
      if (ivCertify == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vVideoView;
      SimpleExoVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws
      // ClassCastException.
      return new ChatMessageNoticeDialogBinding((CardView) rootView, ivAvatar, ivBigAvatar,
          ivCertify, tvAge, tvChat, tvContent, tvName, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
