/*
 * Binds the mine_personal_banner_video layout without data variables: a FrameLayout root holding
 * an avatar image and a video view. inflate always inflates detached and adds the root itself when
 * asked. bind looks up each child by id and throws as soon as one is absent.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.minemodule.R;

import com.quavivex.video.view.SimpleExoVideoView;

public final class MinePersonalBannerVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final SimpleExoVideoView videoView;

  private MinePersonalBannerVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatarImage, @NonNull SimpleExoVideoView videoView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePersonalBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePersonalBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added manually afterwards; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.mine_personal_banner_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePersonalBannerVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the missing view's id. The cast
    // needs rootView to be a FrameLayout.
    missingId: {
      id = R.id.ivAvatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.videoView;
      SimpleExoVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new MinePersonalBannerVideoBinding((FrameLayout) rootView, avatarImage, videoView);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
