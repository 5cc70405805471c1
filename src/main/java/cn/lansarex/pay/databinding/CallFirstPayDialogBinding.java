/*
 * View binding for the call_first_pay_dialog layout: it holds typed references to the root
 * ConstraintLayout and its six named child views. Both inflate overloads build the layout and pass
 * it to bind. bind looks up each id in a fixed order and throws with the resource name of the
 * first view it cannot find, so a finished instance always has every field set.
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

public final class CallFirstPayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWeChatPay;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private CallFirstPayDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlipay,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivWeChatPay,
      @NonNull LinearLayout llRewards, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivAlipay = ivAlipay;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivWeChatPay = ivWeChatPay;
    this.llRewards = llRewards;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallFirstPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallFirstPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.call_first_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallFirstPayDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing id;
    // success returns from inside it, so the code after the block only runs on failure.
    missingId: {
      id = R.id.ivAlipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWeChatPay;
      ImageView ivWeChatPay = rootView.findViewById(id);
      if (ivWeChatPay == null) {
        break missingId;
      }

      id = R.id.llRewards;
      LinearLayout llRewards = rootView.findViewById(id);
      if (llRewards == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CallFirstPayDialogBinding((ConstraintLayout) rootView, ivAlipay, ivBg, ivClose,
          ivWeChatPay, llRewards, tvDesc);
    }
    // getResourceName gives the full "package:type/entry" name, so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
