/*
 * Holds typed references to the views of the item_evaluate_recharge layout. inflate builds the
 * view tree and hands it to bind, which looks up the two text views by ID. bind either returns a
 * binding wrapping them or throws, naming the first ID it could not find. The root RelativeLayout
 * doubles as rechargeLayout, so getRoot() and that field return the same object.
 */
package cn.lansarex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.pay.R;

public final class ItemEvaluateRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rechargeLayout;

  @NonNull
  public final TextView goldNum;

  @NonNull
  public final TextView payMoney;

  private ItemEvaluateRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rechargeLayout, @NonNull TextView goldNum,
      @NonNull TextView payMoney) {
    this.rootView = rootView;
    this.rechargeLayout = rechargeLayout;
    this.goldNum = goldNum;
    this.payMoney = payMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout parameters matching it; attaching
    // is left to the next step, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_evaluate_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateRechargeBinding bind(@NonNull View rootView) {
    // The root view itself is the recharge layout.
    RelativeLayout rechargeLayout = (RelativeLayout) rootView;
    // id always holds the last ID looked up, so after a break it names the missing view; with no
    // tvPayMoney the message ends in that ID's resource name, in package:id/tvPayMoney form.
    int id;
    missingId: {
      id = R.id.tvGoldNum;
      TextView goldNum = rootView.findViewById(id);
      if (goldNum == null) {
        break missingId;
      }

      id = R.id.tvPayMoney;
      TextView payMoney = rootView.findViewById(id);
      if (payMoney == null) {
        break missingId;
      }

      return new ItemEvaluateRechargeBinding(rechargeLayout, rechargeLayout, goldNum, payMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
