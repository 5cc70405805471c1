/*
 * Binds the pay_first_dialog layout: inflate turns the layout into views, and bind collects two
 * images, the rewards LinearLayout, two text views and a plain View into one object with final
 * fields. bind fails with a NullPointerException naming the first ID the tree lacks, checked in
 * the order ivBackground, ivClose, llRewards, tvPayLeft, tvPayRight, vPayClick.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.pay.R;

public final class PayFirstDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * Being a LinearLayout, this container can take PayFirstRewardBinding roots, which are
   * LinearLayouts too, through that class's inflate with attachToParent true.
   */
  @NonNull
  public final LinearLayout rewardsLayout;

  @NonNull
  public final TextView payLeftText;

  @NonNull
  public final TextView payRightText;

  @NonNull
  public final View payClick;

  private PayFirstDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView closeImage,
      @NonNull LinearLayout rewardsLayout, @NonNull TextView payLeftText,
      @NonNull TextView payRightText, @NonNull View payClick) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.closeImage = closeImage;
    this.rewardsLayout = rewardsLayout;
    this.payLeftText = payLeftText;
    this.payRightText = payRightText;
    this.payClick = payClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayFirstDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayFirstDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout constant fixes which tree this binding wraps; bind on a tree from another layout
    // throws unless that tree happens to contain all six IDs.
    View root = inflater.inflate(R.layout.pay_first_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayFirstDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBackground;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.llRewards;
      LinearLayout rewardsLayout = rootView.findViewById(id);
      if (rewardsLayout == null) {
        break missingId;
      }

      // tvPayLeft and tvPayRight are the same ID constants PayBottomDialogBinding looks up, but
      // each search is limited to its own root, so the two dialogs never pick up each other's
      // views.
      id = R.id.tvPayLeft;
      TextView payLeftText = rootView.findViewById(id);
      if (payLeftText == null) {
        break missingId;
      }

      id = R.id.tvPayRight;
      TextView payRightText = rootView.findViewById(id);
      if (payRightText == null) {
        break missingId;
      }

      id = R.id.vPayClick;
      View payClick = rootView.findViewById(id);
      if (payClick == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null, which is what lets every field be marked
      // @NonNull.
      return new PayFirstDialogBinding((ConstraintLayout) rootView, backgroundImage, closeImage,
          rewardsLayout, payLeftText, payRightText, payClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
