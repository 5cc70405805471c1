/*
 * View binding for the item_call_recharge layout: it holds the root LinearLayout, which also
 * serves as the container field, and two text views. inflate creates the item and passes it to
 * bind. bind checks only the two text ids and throws with the name of the first one missing.
 */
package cn.lansarex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.pay.R;

public final class ItemCallRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final TextView tvPayMoney;

  private ItemCallRechargeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tvGoldNum, @NonNull TextView tvPayMoney) {
    this.rootView = rootView;
    this.container = container;
    this.tvGoldNum = tvGoldNum;
    this.tvPayMoney = tvPayMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached, with no parent to produce layout params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView below throws.
    View root = inflater.inflate(R.layout.item_call_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // container is taken from the root itself, not from a lookup, so it can never be the missing
      // view; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      // Only the two text views are looked up; a null from either breaks out with id set to that
      // view's id.
      id = R.id.tvGoldNum;
      TextView tvGoldNum = rootView.findViewById(id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tvPayMoney;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      return new ItemCallRechargeBinding((LinearLayout) rootView, container, tvGoldNum, tvPayMoney);
    }
    // getResourceName gives the readable name of the text view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
