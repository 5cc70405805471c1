/*
 * Binds the room-list fragment layout to typed view fields. The root is a FrameLayout and holds
 * the group-match image, the room RecyclerView, a dialog stub, a full-page loading view and a
 * SmartRefreshLayout. Both inflate overloads inflate the layout and pass it to bind, which looks
 * up each child by ID and fails fast if any is absent.
 */
package cn.lansarex.cpmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.cpmodule.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavivex.base.ui.load.FullPageLoadingStatusView;
import com.quavivex.base.ui.stub.SimpleViewStub;

public final class FragmentRoomListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivGroupMatch;

  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final SimpleViewStub svsDialog;

  @NonNull
  public final FullPageLoadingStatusView vLoading;

  @NonNull
  public final SmartRefreshLayout vRefresh;

  private FragmentRoomListBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout rootView,
      @NonNull ImageView ivGroupMatch, @NonNull RecyclerView rvRoom,
      @NonNull SimpleViewStub svsDialog, @NonNull FullPageLoadingStatusView vLoading,
      @NonNull SmartRefreshLayout vRefresh) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.ivGroupMatch = ivGroupMatch;
    this.rvRoom = rvRoom;
    this.svsDialog = svsDialog;
    this.vLoading = vLoading;
    this.vRefresh = vRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind always receives the layout's own root; when
    // attaching is asked for, the root is added to the parent afterwards. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, so that a failed lookup can break out of the
   * labelled block and report exactly which view was missing.
   */
  @NonNull
  public static FragmentRoomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException if the given view is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;
      id = R.id.ivGroupMatch;
      ImageView ivGroupMatch = rootView.findViewById(id);
      if (ivGroupMatch == null) {
        break missingId;
      }

      id = R.id.rvRoom;
      RecyclerView rvRoom = rootView.findViewById(id);
      if (rvRoom == null) {
        break missingId;
      }

      id = R.id.svsDialog;
      SimpleViewStub svsDialog = rootView.findViewById(id);
      if (svsDialog == null) {
        break missingId;
      }

      id = R.id.vLoading;
      FullPageLoadingStatusView vLoading = rootView.findViewById(id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.vRefresh;
      SmartRefreshLayout vRefresh = rootView.findViewById(id);
      if (vRefresh == null) {
        break missingId;
      }

      return new FragmentRoomListBinding(rootLayout, rootLayout, ivGroupMatch, rvRoom,
          svsDialog, vLoading, vRefresh);
    }
    // Reached only through a break; getResourceName turns the last attempted ID into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
