/*
 * Binds the fragement_call_log_list layout: a RelativeLayout root holding a list, a
 * pull-to-refresh container and a full-page loading status view. Both inflate methods inflate the
 * layout and hand the result to bind. bind fills every field or throws, so an instance never holds
 * a null view.
 */
package cn.lansarex.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.messagemodule.R;

import com.quavivex.base.ui.load.FullPageLoadingStatusView;

public final class FragementCallLogListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FullPageLoadingStatusView pageLoadingView;

  /**
   * Private so that only bind creates instances, after it has checked every view.
   */
  private FragementCallLogListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull FullPageLoadingStatusView pageLoadingView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.pageLoadingView = pageLoadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementCallLogListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementCallLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragement_call_log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementCallLogListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so on break the id names the view that was not
    // found. If slRefresh is missing, recyclerData was found and the message names slRefresh.
    missingId: {
      id = R.id.recyclerData;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slRefresh;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vPageLoading;
      FullPageLoadingStatusView pageLoadingView = rootView.findViewById(id);
      if (pageLoadingView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new FragementCallLogListBinding((RelativeLayout) rootView, recyclerView,
          refreshLayout, pageLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
