/*
 * Binds the pay_recharge_vip_dialog layout to a title image, four text views and a background View
 * under a ConstraintLayout root. inflate builds the tree and optionally adds it to a parent. bind
 * then resolves six IDs in order and throws a NullPointerException naming the first absent one. On
 * success, every field points into that one tree.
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

public final class PayRechargeVipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView payBottomText;

  @NonNull
  public final TextView payTopText;

  /**
   * Looked up by vBackground, the same ID constant PayBottomDialogBinding uses; each binding
   * searches only its own root, so the two never share this view.
   */
  @NonNull
  public final View background;

  private PayRechargeVipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView titleImage, @NonNull TextView buyText, @NonNull TextView countDownText,
      @NonNull TextView payBottomText, @NonNull TextView payTopText, @NonNull View background) {
    this.rootView = rootView;
    this.titleImage = titleImage;
    this.buyText = buyText;
    this.countDownText = countDownText;
    this.payBottomText = payBottomText;
    this.payTopText = payTopText;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayRechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached, and the caller must
    // place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayRechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_recharge_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRechargeVipDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can be
    // read by the error path after it.
    int id;
    missingId: {
      id = R.id.ivTitle;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView buyText = rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView countDownText = rootView.findViewById(id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tvPayBottom;
      TextView payBottomText = rootView.findViewById(id);
      if (payBottomText == null) {
        break missingId;
      }

      id = R.id.tvPayTop;
      TextView payTopText = rootView.findViewById(id);
      if (payTopText == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      return new PayRechargeVipDialogBinding((ConstraintLayout) rootView, titleImage, buyText,
          countDownText, payBottomText, payTopText, background);
    }
    // getResourceName resolves the numeric ID to package:type/entry form; if the ID were not a
    // known resource it would throw Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
