/*
 * View binding for the item_call_first_pay layout: it holds the root ConstraintLayout, one reward
 * image and two reward text views. inflate creates the item and passes it to bind, which looks up
 * the three ids in order and throws with the name of the first one missing.
 */
package cn.lansarex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.pay.R;

public final class ItemCallFirstPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRewardImage;

  @NonNull
  public final TextView tvRewardMoney;

  @NonNull
  public final TextView tvRewardName;

  /**
   * Private, so each instance comes from bind with all three views already checked.
   */
  private ItemCallFirstPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRewardImage, @NonNull TextView tvRewardMoney,
      @NonNull TextView tvRewardName) {
    this.rootView = rootView;
    this.ivRewardImage = ivRewardImage;
    this.tvRewardMoney = tvRewardMoney;
    this.tvRewardName = tvRewardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallFirstPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent, leaving it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallFirstPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes produce layout params; adding the view
    // is left to the attachToParent branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_call_first_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallFirstPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any missing view breaks to the throw after this block, with id naming which lookup failed.
    missingId: {
      id = R.id.ivRewardImage;
      ImageView ivRewardImage = rootView.findViewById(id);
      if (ivRewardImage == null) {
        break missingId;
      }

      id = R.id.tvRewardMoney;
      TextView tvRewardMoney = rootView.findViewById(id);
      if (tvRewardMoney == null) {
        break missingId;
      }

      id = R.id.tvRewardName;
      TextView tvRewardName = rootView.findViewById(id);
      if (tvRewardName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout must use one as its root.
      return new ItemCallFirstPayBinding((ConstraintLayout) rootView, ivRewardImage,
          tvRewardMoney, tvRewardName);
    }
    // getResourceName turns the failed id into its full name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
