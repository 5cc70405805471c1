/*
 * Binds the pay_first_reward layout, whose root is a LinearLayout holding an image and two text
 * views. bind looks them up in the order ivRewardImage, tvRewardDesc, tvRewardPrice and throws
 * naming the first missing one. Otherwise it returns an object holding all three views together
 * with the root.
 */
package cn.lansarex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.pay.R;

public final class PayFirstRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final TextView rewardDescText;

  @NonNull
  public final TextView rewardPriceText;

  private PayFirstRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView rewardImage,
      @NonNull TextView rewardDescText, @NonNull TextView rewardPriceText) {
    this.rootView = rootView;
    this.rewardImage = rewardImage;
    this.rewardDescText = rewardDescText;
    this.rewardPriceText = rewardPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayFirstRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayFirstRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent without attaching still gives the root that parent's layout
    // parameters, so an item meant for a container keeps its layout_width and layout_height before
    // addView is called.
    View root = inflater.inflate(R.layout.pay_first_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayFirstRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ivRewardImage is absent, the block breaks here with id still on it, and getResourceName
      // below turns it into the name used in the exception message.
      id = R.id.ivRewardImage;
      ImageView rewardImage = rootView.findViewById(id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.tvRewardDesc;
      TextView rewardDescText = rootView.findViewById(id);
      if (rewardDescText == null) {
        break missingId;
      }

      id = R.id.tvRewardPrice;
      TextView rewardPriceText = rootView.findViewById(id);
      if (rewardPriceText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes all three lookups and then fails this cast with a
      // ClassCastException.
      return new PayFirstRewardBinding((LinearLayout) rootView, rewardImage, rewardDescText,
          rewardPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
