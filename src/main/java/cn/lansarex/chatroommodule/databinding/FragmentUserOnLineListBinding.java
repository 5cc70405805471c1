/*
 * Inflates the online-user list layout, looks up its empty-state text view and its recycler view,
 * and keeps both beside the root. inflate measures the root against an optional parent, attaches
 * it only on request, and passes it to bind. bind throws a NullPointerException naming the first
 * ID it cannot find, checking the text view before the list.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class FragmentUserOnLineListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * Private, so the only instances are those bind builds after both lookups succeed.
   */
  private FragmentUserOnLineListBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNoData,
      @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.tvNoData = tvNoData;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserOnLineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserOnLineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true with a null parent would
    // call addView on null.
    View root = inflater.inflate(R.layout.fragment_user_on_line_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserOnLineListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the failed lookup. If both views are missing, the message names
    // tvNoData because it is checked first.
    missingId: {
      id = R.id.tvNoData;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.userRecyclerView;
      RecyclerView userRecyclerView = rootView.findViewById(id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException.
      return new FragmentUserOnLineListBinding((FrameLayout) rootView, tvNoData, userRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
