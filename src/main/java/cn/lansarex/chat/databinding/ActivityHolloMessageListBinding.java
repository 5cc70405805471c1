package cn.lansarex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chat.R;

/**
 * View binding for activity_hollo_message_list. The root must be a FrameLayout containing all five
 * ids, or bind throws.
 */
public final class ActivityHolloMessageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView helloMessageList;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView left;

  @NonNull
  public final LinearLayout topTitle;

  @NonNull
  public final TextView tvNoData;

  private ActivityHolloMessageListBinding(@NonNull FrameLayout rootFrame,
      @NonNull RecyclerView helloMessageList, @NonNull ImageView ivLoading, @NonNull TextView left,
      @NonNull LinearLayout topTitle, @NonNull TextView tvNoData) {
    this.rootFrame = rootFrame;
    this.helloMessageList = helloMessageList;
    this.ivLoading = ivLoading;
    this.left = left;
    this.topTitle = topTitle;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ActivityHolloMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHolloMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout params come from parent. It is attached
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hollo_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHolloMessageListBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.helloMessageList;
      RecyclerView helloMessageList = rootView.findViewById(id);
      if (helloMessageList == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.topTitle;
      LinearLayout topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a FrameLayout.
      return new ActivityHolloMessageListBinding((FrameLayout) rootView, helloMessageList, ivLoading,
          left, topTitle, tvNoData);
    }
    // The message includes the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
