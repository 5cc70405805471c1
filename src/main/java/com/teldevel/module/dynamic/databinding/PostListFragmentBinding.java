/*
 * Holds typed references to the views of the post_list_fragment layout through view binding, so
 * there are no variables, dirty flags or rebinds. inflate always inflates without attaching and
 * then adds the view itself if asked, and both inflate paths end in bind. bind finds each required
 * view by id and stops at the first one missing. The root must be a RelativeLayout, which getRoot
 * and getRootLayout both return.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldevel.module.dynamic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavivex.base.ui.load.FullPageLoadingStatusView;
import com.quavivex.video.view.SimpleExoVideoView;

public final class PostListFragmentBinding implements ViewBinding {
  /**
   * Private so that callers reach it only through getRoot or getRootLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView publishImage;

  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final SimpleExoVideoView videoView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FullPageLoadingStatusView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Kept as the stub itself; this binding does not inflate it or hold the view it would produce.
   */
  @NonNull
  public final ViewStub unreadStub;

  private PostListFragmentBinding(@NonNull RelativeLayout root, @NonNull ImageView publishImage,
      @NonNull RecyclerView postList, @NonNull SimpleExoVideoView videoView,
      @NonNull TextView messageText, @NonNull TextView titleText,
      @NonNull FullPageLoadingStatusView loadingView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewStub unreadStub) {
    this.root = root;
    this.publishImage = publishImage;
    this.postList = postList;
    this.videoView = videoView;
    this.messageText = messageText;
    this.titleText = titleText;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.unreadStub = unreadStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View to satisfy ViewBinding.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static PostListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the call returns the inflated layout and not parent; attaching is
    // then done by addView. With attachToParent true a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.post_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ivPublish;
      ImageView publishImage = rootView.findViewById(id);
      if (publishImage == null) {
        break missingId;
      }

      id = R.id.rvPost;
      RecyclerView postList = rootView.findViewById(id);
      if (postList == null) {
        break missingId;
      }

      id = R.id.simpleExoVideoView;
      SimpleExoVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.tvPostMessage;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vFullPageLoading;
      FullPageLoadingStatusView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.vRefresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vsUnreadMsg;
      ViewStub unreadStub = rootView.findViewById(id);
      if (unreadStub == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new PostListFragmentBinding((RelativeLayout) rootView, publishImage, postList,
          videoView, messageText, titleText, loadingView, refreshLayout, unreadStub);
    }
    // id still holds the last id tried, which is the first missing one; getResourceName turns it
    // into a package:type/name string for the message. Example: if rvPost and tvTitle are both
    // absent, only rvPost is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
