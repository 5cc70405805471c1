/*
 * Binds the home recommend online-list layout. inflate attaches it to a given parent, and bind
 * then finds the RecyclerView and the description TextView under that parent, throwing if either
 * is missing. The binding's root is therefore the parent, not a newly created view.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class ViewHomeRecommendOnlineListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView onlineUserList;

  @NonNull
  public final TextView description;

  private ViewHomeRecommendOnlineListBinding(@NonNull View rootView,
      @NonNull RecyclerView onlineUserList, @NonNull TextView description) {
    this.rootView = rootView;
    this.onlineUserList = onlineUserList;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeRecommendOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Catches a null parent from Java callers that ignore the annotation, before the inflater is
    // reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_home_recommend_online_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeRecommendOnlineListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so a missing rv_online_user stops the method before tv_des is
    // tried, and id names the view that failed.
    missingId: {
      id = R.id.rv_online_user;
      RecyclerView onlineUserList = rootView.findViewById(id);
      if (onlineUserList == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      return new ViewHomeRecommendOnlineListBinding(rootView, onlineUserList, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
