/*
 * Binds the fragment_visit_list layout: a RelativeLayout root holding six required children,
 * namely a loading image, two texts, a swipe-refresh container, a linear layout and a
 * RecyclerView. bind looks each child up by id in a fixed order and either returns a binding with
 * all six set or throws naming the first one missing. Both inflate methods end in bind.
 */
package cn.lansarex.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.messagemodule.R;

public final class FragmentVisitListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  /**
   * Looked up by the id no_data_layout, so the view carrying that id must be a TextView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView openVipText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final RecyclerView visitList;

  private FragmentVisitListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadingImage, @NonNull TextView noDataText,
      @NonNull TextView openVipText, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout vipLayout, @NonNull RecyclerView visitList) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.noDataText = noDataText;
    this.openVipText = openVipText;
    this.swipeRefresh = swipeRefresh;
    this.vipLayout = vipLayout;
    this.visitList = visitList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until someone adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_visit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The six lookups run in the order ivLoading, no_data_layout, tvOpenVip, vSwipe, vipLayout,
    // visitList. If vSwipe and visitList are both missing, the message names vSwipe, the earlier
    // one.
    missingId: {
      id = R.id.ivLoading;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      TextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tvOpenVip;
      TextView openVipText = rootView.findViewById(id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.vSwipe;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.visitList;
      RecyclerView visitList = rootView.findViewById(id);
      if (visitList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new FragmentVisitListBinding((RelativeLayout) rootView, loadingImage, noDataText,
          openVipText, swipeRefresh, vipLayout, visitList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
