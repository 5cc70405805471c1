/*
 * Gives typed, non-null access to the sixteen views of the guide call-user dialog, among them a
 * video player view, an SVGA animation view and a rounded image. inflate always inflates without
 * attaching, adds the root to the parent only on request, and hands it to bind. bind looks the
 * views up by ID in a fixed order inside a labelled block. The first lookup that returns null
 * leaves the block with id set to that view's ID, and the method throws a NullPointerException
 * carrying its resource name, so a returned binding has every field set.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.widgets.roundedImage.RoundedImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.quavivex.video.view.SimpleExoVideoView;

public final class DialogGuideCallUserBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivGuide;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivTopCallType;

  @NonNull
  public final RelativeLayout rlVideoPlayer;

  @NonNull
  public final Space shadowSpaceView;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final SVGAImageView svgImageView;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvCallUser;

  @NonNull
  public final TextView tvCallUserWelfareCardTip;

  @NonNull
  public final TextView tvUseAssets;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWelfareCardTip;

  @NonNull
  public final View vCallBg;

  @NonNull
  public final SimpleExoVideoView videoView;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private DialogGuideCallUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundedImageView ivGuide, @NonNull ImageView ivMute, @NonNull ImageView ivTopCallType,
      @NonNull RelativeLayout rlVideoPlayer, @NonNull Space shadowSpaceView,
      @NonNull Space spaceView, @NonNull SVGAImageView svgImageView, @NonNull TextView tvAreaName,
      @NonNull TextView tvCallUser, @NonNull TextView tvCallUserWelfareCardTip,
      @NonNull TextView tvUseAssets, @NonNull TextView tvUserName, @NonNull TextView tvWelfareCardTip,
      @NonNull View vCallBg, @NonNull SimpleExoVideoView videoView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGuide = ivGuide;
    this.ivMute = ivMute;
    this.ivTopCallType = ivTopCallType;
    this.rlVideoPlayer = rlVideoPlayer;
    this.shadowSpaceView = shadowSpaceView;
    this.spaceView = spaceView;
    this.svgImageView = svgImageView;
    this.tvAreaName = tvAreaName;
    this.tvCallUser = tvCallUser;
    this.tvCallUserWelfareCardTip = tvCallUserWelfareCardTip;
    this.tvUseAssets = tvUseAssets;
    this.tvUserName = tvUserName;
    this.tvWelfareCardTip = tvWelfareCardTip;
    this.vCallBg = vCallBg;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideCallUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideCallUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the root when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide_call_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideCallUserBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labelled block skips the constructor call and falls through to the
    // error path.
    missingId: {
      id = R.id.ivClose;
      // findViewById searches the whole tree under rootView, including rootView itself; its
      // generic result is cast at this assignment, so a view with this ID but another class throws
      // ClassCastException.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      RoundedImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivTopCallType;
      ImageView ivTopCallType = rootView.findViewById(id);
      if (ivTopCallType == null) {
        break missingId;
      }

      id = R.id.rlVideoPlayer;
      RelativeLayout rlVideoPlayer = rootView.findViewById(id);
      if (rlVideoPlayer == null) {
        break missingId;
      }

      id = R.id.shadowSpaceView;
      Space shadowSpaceView = rootView.findViewById(id);
      if (shadowSpaceView == null) {
        break missingId;
      }

      id = R.id.spaceView;
      Space spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.svgImageView;
      SVGAImageView svgImageView = rootView.findViewById(id);
      if (svgImageView == null) {
        break missingId;
      }

      id = R.id.tvAreaName;
      TextView tvAreaName = rootView.findViewById(id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tvCallUser;
      TextView tvCallUser = rootView.findViewById(id);
      if (tvCallUser == null) {
        break missingId;
      }

      id = R.id.tvCallUserWelfareCardTip;
      TextView tvCallUserWelfareCardTip = rootView.findViewById(id);
      if (tvCallUserWelfareCardTip == null) {
        break missingId;
      }

      id = R.id.tvUseAssets;
      TextView tvUseAssets = rootView.findViewById(id);
      if (tvUseAssets == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWelfareCardTip;
      TextView tvWelfareCardTip = rootView.findViewById(id);
      if (tvWelfareCardTip == null) {
        break missingId;
      }

      id = R.id.vCallBg;
      View vCallBg = rootView.findViewById(id);
      if (vCallBg == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all sixteen lookups succeeded.
      id = R.id.videoView;
      SimpleExoVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new DialogGuideCallUserBinding((LinearLayout) rootView, ivClose, ivGuide, ivMute,
          ivTopCallType, rlVideoPlayer, shadowSpaceView, spaceView, svgImageView, tvAreaName,
          tvCallUser, tvCallUserWelfareCardTip, tvUseAssets, tvUserName, tvWelfareCardTip, vCallBg,
          videoView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
