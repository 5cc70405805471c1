/*
 * Binds the decoration list fragment layout to typed fields: a root FrameLayout holding a
 * RecyclerView of items and a buy area with balance, price, buy, notice and recharge labels.
 * inflate creates the tree and passes it to bind. bind resolves seven children in a fixed order
 * and builds the binding only when every one is found. A failed lookup ends the search and raises
 * an error that names that child's resource.
 */
package cn.lansarex.decorate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.decorate.R;

@SuppressWarnings("all")
public final class DecorateListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout buyLayout;

  @NonNull
  public final RecyclerView decorateList;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView buyView;

  @NonNull
  public final TextView noticeTipView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView rechargeView;

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  private DecorateListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout buyLayout, @NonNull RecyclerView decorateList,
      @NonNull TextView balanceView, @NonNull TextView buyView, @NonNull TextView noticeTipView,
      @NonNull TextView priceView, @NonNull TextView rechargeView) {
    this.rootView = rootView;
    this.buyLayout = buyLayout;
    this.decorateList = decorateList;
    this.balanceView = balanceView;
    this.buyView = buyView;
    this.noticeTipView = noticeTipView;
    this.priceView = priceView;
    this.rechargeView = rechargeView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DecorateListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorateListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets the parent supply layout parameters without adding the root;
    // the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.decorate_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorateListFragmentBinding bind(@NonNull View rootView) {
    // Lookups go rlBuy, rvDecorate, tvBalance, tvBuy, tvNoticeTip, tvPrice, tvRecharge, and id
    // keeps the current one. So if rlBuy and rvDecorate exist but tvBalance does not, the
    // exception names tvBalance and the last four are never looked up.
    int id;
    missingId: {
      id = R.id.rlBuy;
      RelativeLayout buyLayout = rootView.findViewById(id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.rvDecorate;
      RecyclerView decorateList = rootView.findViewById(id);
      if (decorateList == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView balanceView = rootView.findViewById(id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView buyView = rootView.findViewById(id);
      if (buyView == null) {
        break missingId;
      }

      id = R.id.tvNoticeTip;
      TextView noticeTipView = rootView.findViewById(id);
      if (noticeTipView == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView rechargeView = rootView.findViewById(id);
      if (rechargeView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException after all seven lookups succeed.
      return new DecorateListFragmentBinding((FrameLayout) rootView, buyLayout, decorateList,
          balanceView, buyView, noticeTipView, priceView, rechargeView);
    }
    // getResourceName turns the numeric id back into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
