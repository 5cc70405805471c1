/*
 * Declares the abstract binding for the item_dynamic layout: it exposes twenty-eight views as
 * final public fields and holds two bindable variables, a moment model and a DynamicViewHolder.
 * The protected constructor receives those views and stores each in its field. A subclass
 * implements setMoment and setViewHolder, and only the moment has a getter here. The static
 * inflate and bind overloads create the binding from the layout or attach it to an existing view,
 * with the component-less overloads passing DataBindingUtil's default component.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.viewHolder.DynamicViewHolder;

/**
 * Field declaration order differs from the constructor's parameter order. The constructor assigns
 * each parameter to the field of the same name, so reordering fields is harmless, but any
 * reordering of parameters must be matched in every subclass call.
 */
public abstract class ItemDynamicBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ageText;

  @NonNull
  public final android.widget.ImageView arrowIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final RecyclerView commentList;

  /**
   * effectView1, effectView2 and giftAnimView are SVGAImageView instances for SVGA animations;
   * this class only keeps the references and starts no playback.
   */
  @NonNull
  public final SVGAImageView effectView1;

  @NonNull
  public final SVGAImageView effectView2;

  @NonNull
  public final android.widget.RelativeLayout headerLayout;

  @NonNull
  public final android.widget.TextView nickNameText;

  @NonNull
  public final android.widget.TextView replyText;

  /**
   * Moment shown by the item, written by a subclass's setMoment; null until then.
   */
  @Bindable
  protected DynamicMomentModel mMoment;
  /**
   * Holder stored by a subclass's setViewHolder; unlike the moment, it has no getter here.
   */
  @Bindable
  protected DynamicViewHolder mViewHolder;
  @NonNull
  public final ImageFilterView avatarView;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView followText;
  @NonNull
  public final TextView likeText;
  @NonNull
  public final ImageView likeIcon;
  @NonNull
  public final ImageView moreIcon;
  @NonNull
  public final TextView titleText;
  /**
   * Shimmer container; this class only keeps the reference and starts no effect.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;
  @NonNull
  public final RelativeLayout topLayout;
  @NonNull
  public final RelativeLayout bottomContainer;
  @NonNull
  public final SVGAImageView giftAnimView;
  @NonNull
  public final ImageView badgeIcon;
  @NonNull
  public final TextView planetText;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView shareText;
  @NonNull
  public final TextView hintText;
  

  /**
   * Takes twenty-eight views that must all be non-null, supplied by a subclass in exactly this
   * order. Swapping two arguments of the same type, such as two TextViews, would still compile but
   * would put the wrong view in each field.
   */
  protected ItemDynamicBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      @NonNull TextView ageText, @NonNull ImageFilterView avatarView,
      @NonNull TextView nickNameText, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView replyText, @NonNull TextView contentText,
      @NonNull View divider, @NonNull TextView timeText,
      @NonNull TextView followText, @NonNull TextView likeText,
      @NonNull ImageView arrowIcon, @NonNull ImageView likeIcon,
      @NonNull RelativeLayout headerLayout, @NonNull TextView titleText,
      @NonNull RecyclerView commentList, @NonNull CardView cardView,
      @NonNull RelativeLayout topLayout, @NonNull RelativeLayout bottomContainer,
      @NonNull SVGAImageView effectView1, @NonNull ImageView moreIcon,
      @NonNull TextView planetText, @NonNull SVGAImageView effectView2,
      @NonNull SVGAImageView giftAnimView, @NonNull TextView countText,
      @NonNull TextView shareText, @NonNull ImageView badgeIcon,
      @NonNull TextView hintText, @NonNull ShimmerFrameLayout shimmerLayout) {
    // The local field count is passed through unchanged and sizes the base binding's
    // observed-field slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageText = ageText;
    this.avatarView = avatarView;
    this.nickNameText = nickNameText;
    this.bottomLayout = bottomLayout;
    this.replyText = replyText;
    this.contentText = contentText;
    this.divider = divider;
    this.timeText = timeText;
    this.followText = followText;
    this.likeText = likeText;
    this.arrowIcon = arrowIcon;
    this.likeIcon = likeIcon;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.commentList = commentList;
    this.cardView = cardView;
    this.topLayout = topLayout;
    this.bottomContainer = bottomContainer;
    this.effectView1 = effectView1;
    this.moreIcon = moreIcon;
    this.planetText = planetText;
    this.effectView2 = effectView2;
    this.giftAnimView = giftAnimView;
    this.countText = countText;
    this.shareText = shareText;
    this.badgeIcon = badgeIcon;
    this.hintText = hintText;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * A subclass stores the moment and requests a rebind; null is accepted.
   */
  public abstract void setMoment(@Nullable DynamicMomentModel moment);

  @Nullable
  public DynamicMomentModel getMoment() {
    return mMoment;
  }

  /**
   * A subclass stores the holder; null is accepted.
   */
  public abstract void setViewHolder(@Nullable DynamicViewHolder viewHolder);

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_dynamic and adds the result to root only when attachToRoot is true.
    return ViewDataBinding.<ItemDynamicBinding>inflateInternal(inflater, R.layout.item_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is not attached to any view group.
    return ViewDataBinding.<ItemDynamicBinding>inflateInternal(inflater, R.layout.item_dynamic, null, false, component);
  }

  public static ItemDynamicBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_dynamic.
    return (ItemDynamicBinding)bind(component, view, R.layout.item_dynamic);
  }
}
