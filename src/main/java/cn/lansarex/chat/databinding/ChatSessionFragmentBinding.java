/*
 * Binds the conversation list screen: a FrameLayout root with a RecyclerView, a full-page loading
 * status view, a SwipeRefreshLayout and a ViewStub. bind looks up the four ids in field order and
 * either returns a binding holding all of them or throws NullPointerException naming the first
 * missing id. Both inflate overloads inflate the layout detached and end in bind.
 */
package cn.lansarex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chat.R;

import com.quavivex.base.ui.load.FullPageLoadingStatusView;

public final class ChatSessionFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final FullPageLoadingStatusView vFullLoading;

  @NonNull
  public final SwipeRefreshLayout vSwipe;

  /**
   * A reference to the stub itself. Inflating it swaps the stub out of the hierarchy for its
   * layout, so views from that layout come from the View that inflate returns, not from this
   * field.
   */
  @NonNull
  public final ViewStub vsNotificationTip;

  private ChatSessionFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvConversation, @NonNull FullPageLoadingStatusView vFullLoading,
      @NonNull SwipeRefreshLayout vSwipe, @NonNull ViewStub vsNotificationTip) {
    this.rootView = rootView;
    this.rvConversation = rvConversation;
    this.vFullLoading = vFullLoading;
    this.vSwipe = vSwipe;
    this.vsNotificationTip = vsNotificationTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSessionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static ChatSessionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_session_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSessionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set just before each lookup, the value left in id on a break is the first
    // absent view. For example, it is vSwipe when rvConversation and vFullLoading were both found.
    missingId: {
      id = R.id.rvConversation;
      RecyclerView rvConversation = rootView.findViewById(id);
      if (rvConversation == null) {
        break missingId;
      }

      id = R.id.vFullLoading;
      FullPageLoadingStatusView vFullLoading = rootView.findViewById(id);
      if (vFullLoading == null) {
        break missingId;
      }

      id = R.id.vSwipe;
      SwipeRefreshLayout vSwipe = rootView.findViewById(id);
      if (vSwipe == null) {
        break missingId;
      }

      id = R.id.vsNotificationTip;
      ViewStub vsNotificationTip = rootView.findViewById(id);
      if (vsNotificationTip == null) {
        break missingId;
      }

      return new ChatSessionFragmentBinding((FrameLayout) rootView, rvConversation, vFullLoading,
          vSwipe, vsNotificationTip);
    }
    // getResourceName gives the readable package:id/name form that the message uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
