/*
 * Binding for recommend_interest_view, whose content is inflated straight into a parent supplied
 * by the caller. That parent becomes the root, and the only child kept is the RecyclerView found
 * by id. If the RecyclerView is missing, a NullPointerException names its id.
 */
package cn.lansarex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chat.R;

public final class RecommendInterestViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecommendInterestViewBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendInterestViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // and bind then searches from parent.
    inflater.inflate(R.layout.recommend_interest_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RecommendInterestViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id is reported below.
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView here is the parent passed to inflate, not a view from the layout.
      return new RecommendInterestViewBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
