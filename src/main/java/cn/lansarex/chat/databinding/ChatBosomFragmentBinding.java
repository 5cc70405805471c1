package cn.lansarex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chat.R;

/**
 * View binding for chat_bosom_fragment. The root must be a RelativeLayout and all five ids must be
 * present.
 */
public final class ChatBosomFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView noDataLayout;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvContent;

  private ChatBosomFragmentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView ivLoading, @NonNull TextView noDataLayout,
      @NonNull RecyclerView rvConversation, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvContent) {
    this.rootLayout = rootLayout;
    this.ivLoading = ivLoading;
    this.noDataLayout = noDataLayout;
    this.rvConversation = rvConversation;
    this.swipeRefresh = swipeRefresh;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChatBosomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBosomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so layout params still come from parent. Attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_bosom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBosomFragmentBinding bind(@NonNull View rootView) {
    // The views are checked in declaration order, and the exception reports the first id that is
    // not found.
    int id;
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      TextView noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.rvConversation;
      RecyclerView rvConversation = rootView.findViewById(id);
      if (rvConversation == null) {
        break missingId;
      }

      // The field is named swipeRefresh, but the layout id it is looked up by is swipe.
      id = R.id.swipe;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new ChatBosomFragmentBinding((RelativeLayout) rootView, ivLoading, noDataLayout,
          rvConversation, swipeRefresh, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
