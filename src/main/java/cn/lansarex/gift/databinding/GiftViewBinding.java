/*
 * Gives typed access to the fifteen views of the gift_view layout. Because that layout's root is a
 * merge, its views are inflated into a parent the caller supplies, and that parent becomes the
 * binding's root. inflate adds the layout's children to the parent and then passes the parent to
 * bind. bind looks up every field by id in a fixed order and builds the binding only when all are
 * present, so an instance never holds a null view.
 */
package cn.lansarex.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.widgets.PagerSlidingTabStrip;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

import cn.lansarex.gift.R;

/**
 * View binding for gift_view, the gift panel. The layout's root is a <merge>, so the views
 * are inflated straight into the GiftView that hosts them.
 */
public final class GiftViewBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view was given to bind, rather than a view
   * from the layout. It is typed as View because a merge layout has no root element of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final FrameLayout flSingle;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivPanelTop;

  @NonNull
  public final CheeseAvatarView ivSingleAvatar;

  @NonNull
  public final ImageView ivSingleFrame;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final PagerSlidingTabStrip tabGift;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final View vMicDivider;

  @NonNull
  public final ViewPager2 vpGift;

  /**
   * A ViewStub reference holds only until the stub is inflated. Inflating removes the stub from
   * the hierarchy and puts the inflated layout in its place, so after that this field points to a
   * detached stub.
   */
  @NonNull
  public final ViewStub vsPreview;

  private GiftViewBinding(@NonNull View rootView, @NonNull ConstraintLayout clPanel, @NonNull FrameLayout flSingle, @NonNull ImageView ivGuide, @NonNull ImageView ivPanelTop, @NonNull CheeseAvatarView ivSingleAvatar, @NonNull ImageView ivSingleFrame, @NonNull RecyclerView rvAvatar, @NonNull PagerSlidingTabStrip tabGift, @NonNull TextView tvBalance, @NonNull TextView tvRecharge, @NonNull TextView tvSelectAll, @NonNull TextView tvSend, @NonNull View vMicDivider, @NonNull ViewPager2 vpGift, @NonNull ViewStub vsPreview) {
    this.rootView = rootView;
    this.clPanel = clPanel;
    this.flSingle = flSingle;
    this.ivGuide = ivGuide;
    this.ivPanelTop = ivPanelTop;
    this.ivSingleAvatar = ivSingleAvatar;
    this.ivSingleFrame = ivSingleFrame;
    this.rvAvatar = rvAvatar;
    this.tabGift = tabGift;
    this.tvBalance = tvBalance;
    this.tvRecharge = tvRecharge;
    this.tvSelectAll = tvSelectAll;
    this.tvSend = tvSend;
    this.vMicDivider = vMicDivider;
    this.vpGift = vpGift;
    this.vsPreview = vsPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's root is a <merge>, so it can only be inflated into a parent, which then holds
    // the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's children become direct children
    // of parent. The returned view is parent itself, so it is not kept.
    inflater.inflate(R.layout.gift_view, parent);
    // bind searches parent and all of its descendants. If parent already held views with any of
    // these ids, findViewById may return those views instead of the newly inflated ones.
    return bind(parent);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static GiftViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. The
    // checks run in field order, so the one reported is the first missing in that order.
    missingId: {
      id = R.id.clPanel;
      // The result of findViewById is cast to the declared type. A view with the right id but the
      // wrong class therefore fails with ClassCastException, not with the NullPointerException
      // below.
      ConstraintLayout clPanel = rootView.findViewById(id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.flSingle;
      FrameLayout flSingle = rootView.findViewById(id);
      if (flSingle == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivPanelTop;
      ImageView ivPanelTop = rootView.findViewById(id);
      if (ivPanelTop == null) {
        break missingId;
      }

      id = R.id.ivSingleAvatar;
      CheeseAvatarView ivSingleAvatar = rootView.findViewById(id);
      if (ivSingleAvatar == null) {
        break missingId;
      }

      id = R.id.ivSingleFrame;
      ImageView ivSingleFrame = rootView.findViewById(id);
      if (ivSingleFrame == null) {
        break missingId;
      }

      id = R.id.rvAvatar;
      RecyclerView rvAvatar = rootView.findViewById(id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.tabGift;
      PagerSlidingTabStrip tabGift = rootView.findViewById(id);
      if (tabGift == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.vMicDivider;
      View vMicDivider = rootView.findViewById(id);
      if (vMicDivider == null) {
        break missingId;
      }

      id = R.id.vpGift;
      ViewPager2 vpGift = rootView.findViewById(id);
      if (vpGift == null) {
        break missingId;
      }

      id = R.id.vsPreview;
      ViewStub vsPreview = rootView.findViewById(id);
      if (vsPreview == null) {
        break missingId;
      }

      return new GiftViewBinding(rootView, clPanel, flSingle, ivGuide, ivPanelTop, ivSingleAvatar, ivSingleFrame, rvAvatar, tabGift, tvBalance, tvRecharge, tvSelectAll, tvSend, vMicDivider, vpGift, vsPreview);
    }
    // Reached only after a break. getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
