/*
 * Wraps the pay_bottom_dialog layout in an object exposing ten of its child views as final fields,
 * plus the ConstraintLayout root. Both inflate overloads end in bind, which checks each required
 * ID in a fixed order and stops at the first one that is absent. Adding a view therefore needs a
 * lookup, a field and a constructor argument together. bind can also wrap an already-inflated tree
 * directly, as long as its root is a ConstraintLayout.
 */
package cn.lansarex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.pay.R;

public final class PayBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout choicesLayout;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView payLeftText;

  @NonNull
  public final TextView payMethodText;

  @NonNull
  public final TextView payRightText;

  @NonNull
  public final TextView rechargeText;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as plain View, so only View methods are available without a cast, and bind accepts
   * any view type under vBackground.
   */
  @NonNull
  public final View background;

  private PayBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout choicesLayout, @NonNull ImageView guideImage,
      @NonNull TextView balanceText, @NonNull TextView payText, @NonNull TextView payLeftText,
      @NonNull TextView payMethodText, @NonNull TextView payRightText,
      @NonNull TextView rechargeText, @NonNull TextView titleText, @NonNull View background) {
    this.rootView = rootView;
    this.choicesLayout = choicesLayout;
    this.guideImage = guideImage;
    this.balanceText = balanceText;
    this.payText = payText;
    this.payLeftText = payLeftText;
    this.payMethodText = payMethodText;
    this.payRightText = payRightText;
    this.rechargeText = rechargeText;
    this.titleText = titleText;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root receives no layout parameters from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_bottom_dialog, parent, false);
    // Attaching by hand after inflating with attachToParent false keeps root pointing at the
    // inflated layout rather than at the parent, which is the view bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id on the view that was
    // not found; for example, a layout lacking tvPayMethod passes the first five checks and
    // reports tvPayMethod.
    missingId: {
      id = R.id.flChoices;
      FrameLayout choicesLayout = rootView.findViewById(id);
      if (choicesLayout == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView guideImage = rootView.findViewById(id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView payText = rootView.findViewById(id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.tvPayLeft;
      TextView payLeftText = rootView.findViewById(id);
      if (payLeftText == null) {
        break missingId;
      }

      id = R.id.tvPayMethod;
      TextView payMethodText = rootView.findViewById(id);
      if (payMethodText == null) {
        break missingId;
      }

      id = R.id.tvPayRight;
      TextView payRightText = rootView.findViewById(id);
      if (payRightText == null) {
        break missingId;
      }

      id = R.id.tvRechage;
      TextView rechargeText = rootView.findViewById(id);
      if (rechargeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds, so a missing ID is
      // reported first, and a root of another type then fails with a ClassCastException.
      return new PayBottomDialogBinding((ConstraintLayout) rootView, choicesLayout, guideImage,
          balanceText, payText, payLeftText, payMethodText, payRightText, rechargeText, titleText,
          background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
