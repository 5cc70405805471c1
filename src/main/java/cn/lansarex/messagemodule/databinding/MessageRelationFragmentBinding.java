/*
 * Binds the relation list screen to typed fields under a RelativeLayout root: a RecyclerView, a
 * SwipeRefreshLayout and a FullPageLoadingStatusView. Both inflate overloads inflate the layout
 * unattached and then go through bind. bind looks the three views up by ID and throws with the
 * name of the first one missing. The field names differ from the layout IDs (rvRelation,
 * slRefresh, vEmpty), so search the layout by ID when changing it.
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

/**
 * Views of message_relation_fragment: the relation list, its pull-to-refresh and the empty view.
 */
public final class MessageRelationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FullPageLoadingStatusView emptyView;

  private MessageRelationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull FullPageLoadingStatusView emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRelationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRelationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root, which bind casts to
    // RelativeLayout; attaching happens afterwards, and a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.message_relation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRelationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rvRelation, then slRefresh, then vEmpty. If slRefresh is absent, id still holds
    // R.id.slRefresh when the block exits, and vEmpty is never searched.
    missingId: {
      id = R.id.rvRelation;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slRefresh;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      FullPageLoadingStatusView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; any other root type throws ClassCastException
      // after all three lookups succeed.
      return new MessageRelationFragmentBinding((RelativeLayout) rootView, recyclerView,
          refreshLayout, emptyView);
    }
    // The stored ID is turned into its full resource name, so the exception names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
