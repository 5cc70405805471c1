/*
 * View binding for the evaluate_first_pay_dialog layout: it holds the root ConstraintLayout and
 * nine named children, including two avatar ImageFilterViews. inflate builds the view tree and
 * calls bind. bind resolves the nine ids one after another and throws with the name of the first
 * one missing, so a constructed instance has no null fields.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.pay.R;

public final class EvaluateFirstPayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the binding places no requirement on which widget class carries this
   * id.
   */
  @NonNull
  public final View clContent;

  @NonNull
  public final ImageFilterView ifvUserLeftAvatar;

  @NonNull
  public final ImageFilterView ifvUserRightAvatar;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivWeChatPay;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private EvaluateFirstPayDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View clContent,
      @NonNull ImageFilterView ifvUserLeftAvatar, @NonNull ImageFilterView ifvUserRightAvatar,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivClose, @NonNull ImageView ivHeart,
      @NonNull ImageView ivWeChatPay, @NonNull LinearLayout llRewards, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ifvUserLeftAvatar = ifvUserLeftAvatar;
    this.ifvUserRightAvatar = ifvUserRightAvatar;
    this.ivAlipay = ivAlipay;
    this.ivClose = ivClose;
    this.ivHeart = ivHeart;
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
  public static EvaluateFirstPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateFirstPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, so the root is added only when
    // asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evaluate_first_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateFirstPayDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every null lookup jumps past the return to the throw, and id keeps the id that failed.
    missingId: {
      id = R.id.clContent;
      View clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ifvUserLeftAvatar;
      // findViewById infers ImageFilterView here, so a view of another class carrying this id
      // throws ClassCastException instead of reaching the null check.
      ImageFilterView ifvUserLeftAvatar = rootView.findViewById(id);
      if (ifvUserLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ifvUserRightAvatar;
      ImageFilterView ifvUserRightAvatar = rootView.findViewById(id);
      if (ifvUserRightAvatar == null) {
        break missingId;
      }

      id = R.id.ivAlipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = rootView.findViewById(id);
      if (ivHeart == null) {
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

      // The cast assumes the layout root is a ConstraintLayout.
      return new EvaluateFirstPayDialogBinding((ConstraintLayout) rootView, clContent,
          ifvUserLeftAvatar, ifvUserRightAvatar, ivAlipay, ivClose, ivHeart, ivWeChatPay,
          llRewards, tvDesc);
    }
    // Reached only after a break; getResourceName turns the id into its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
