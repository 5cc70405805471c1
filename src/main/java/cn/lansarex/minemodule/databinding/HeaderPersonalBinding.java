/*
 * Holds typed references to the views of the header_personal layout and the bindable PersonalVM,
 * and offers static factories that create the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.header_personal, while bind wraps a view that is
 * already inflated. Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 * The subclass HeaderPersonalBindingImpl finds each view and hands it to the protected
 * constructor, which stores it in a final field. The view model lives in mViewModel, and the
 * subclass writes it through setViewModel.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.ui.UserPersonalVoicePlayView;
import cn.lansarex.commlib.widgets.NestedScrollableHost;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;
import cn.lansarex.commlib.widgets.bannerview.BannerView;
import cn.lansarex.commlib.widgets.heart.WaveProgressView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalVM;
import cn.lansarex.minemodule.widgets.PersonListHeaderView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * 个人界面头部布局的绑定
 */
public abstract class HeaderPersonalBinding extends ViewDataBinding {
  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final RelativeLayout cfLayout;

  @NonNull
  public final RelativeLayout companyLayout;

  @NonNull
  public final RelativeLayout fansLayout;

  @NonNull
  public final View fateClickView;

  @NonNull
  public final RelativeLayout giftWallLayout;

  @NonNull
  public final UserPersonalVoicePlayView hasVoiceLayout;

  @NonNull
  public final ImageView imgNobleLevel;

  @NonNull
  public final ImageView imgVipLevel;

  @NonNull
  public final ImageView ivCfLevel;

  @NonNull
  public final ImageView ivGiftArrowRight;

  @NonNull
  public final ImageView ivHeaderPersonalTopBg;

  @NonNull
  public final ImageView ivIsRealAuth;

  @NonNull
  public final ImageView ivMlLevel;

  @NonNull
  public final CheesePerfectAvatarView ivPersonalAvatar;

  @NonNull
  public final LinearLayout liLove;

  @NonNull
  public final RelativeLayout mlLayout;

  @NonNull
  public final NestedScrollableHost nestedScrollableHost;

  @NonNull
  public final RelativeLayout noVoiceLayout;

  @NonNull
  public final RecyclerView personGiftWall;

  @NonNull
  public final PersonListHeaderView personListHeader;

  @NonNull
  public final RelativeLayout rlMedal;

  @NonNull
  public final SVGAImageView svgaHeart;

  @NonNull
  public final TextView tvAccompanyValue;

  @NonNull
  public final TextView tvAccompanyValueNum;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvLightGiftCount;

  @NonNull
  public final TextView tvLoveText;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvPersonalHeaderAge;

  @NonNull
  public final TextView tvPersonalId;

  @NonNull
  public final TextView tvPersonalName;

  @NonNull
  public final WaveProgressView waveHeart;

  /**
   * Bindable view model for the header, protected so the subclass can assign it directly in
   * setViewModel. It stays null until a caller sets it.
   */
  @Bindable
  protected PersonalVM mViewModel;

  /**
   * _localFieldCount is the number of observed local fields that ViewDataBinding reserves, and the
   * subclass passes 1. The subclass supplies the views in exactly this parameter order. Many of
   * the parameters share a type, such as the ten TextViews and eight ImageViews, so swapping two
   * of them still compiles but binds the wrong view to the field.
   */
  protected HeaderPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView bannerView, RelativeLayout cfLayout, RelativeLayout companyLayout,
      RelativeLayout fansLayout, View fateClickView, RelativeLayout giftWallLayout,
      UserPersonalVoicePlayView hasVoiceLayout, ImageView imgNobleLevel, ImageView imgVipLevel,
      ImageView ivCfLevel, ImageView ivGiftArrowRight, ImageView ivHeaderPersonalTopBg,
      ImageView ivIsRealAuth, ImageView ivMlLevel, CheesePerfectAvatarView ivPersonalAvatar,
      LinearLayout liLove, RelativeLayout mlLayout, NestedScrollableHost nestedScrollableHost,
      RelativeLayout noVoiceLayout, RecyclerView personGiftWall,
      PersonListHeaderView personListHeader, RelativeLayout rlMedal, SVGAImageView svgaHeart,
      TextView tvAccompanyValue, TextView tvAccompanyValueNum, TextView tvFansCount,
      TextView tvLightGiftCount, TextView tvLoveText, TextView tvOnline,
      TextView tvPersonalHeaderAge, TextView tvPersonalId, TextView tvPersonalName,
      WaveProgressView waveHeart) {
    // The super call must come first. It records the component, the root view and the observer
    // slot count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.cfLayout = cfLayout;
    this.companyLayout = companyLayout;
    this.fansLayout = fansLayout;
    this.fateClickView = fateClickView;
    this.giftWallLayout = giftWallLayout;
    this.hasVoiceLayout = hasVoiceLayout;
    this.imgNobleLevel = imgNobleLevel;
    this.imgVipLevel = imgVipLevel;
    this.ivCfLevel = ivCfLevel;
    this.ivGiftArrowRight = ivGiftArrowRight;
    this.ivHeaderPersonalTopBg = ivHeaderPersonalTopBg;
    this.ivIsRealAuth = ivIsRealAuth;
    this.ivMlLevel = ivMlLevel;
    this.ivPersonalAvatar = ivPersonalAvatar;
    this.liLove = liLove;
    this.mlLayout = mlLayout;
    this.nestedScrollableHost = nestedScrollableHost;
    this.noVoiceLayout = noVoiceLayout;
    this.personGiftWall = personGiftWall;
    this.personListHeader = personListHeader;
    this.rlMedal = rlMedal;
    this.svgaHeart = svgaHeart;
    this.tvAccompanyValue = tvAccompanyValue;
    this.tvAccompanyValueNum = tvAccompanyValueNum;
    this.tvFansCount = tvFansCount;
    this.tvLightGiftCount = tvLightGiftCount;
    this.tvLoveText = tvLoveText;
    this.tvOnline = tvOnline;
    this.tvPersonalHeaderAge = tvPersonalHeaderAge;
    this.tvPersonalId = tvPersonalId;
    this.tvPersonalName = tvPersonalName;
    this.waveHeart = waveHeart;
  }

  /**
   * This is the usual entry point for a parent-aware inflate. It forwards to the four-argument
   * overload with the default binding component.
   */
  @NonNull
  public static HeaderPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.header_personal against root. When attachToRoot is true the new view is
   * added to root, and root may be null only if attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static HeaderPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderPersonalBinding>inflateInternal(inflater, R.layout.header_personal, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout_* attributes on the layout's root element have no
   * parent to resolve against.
   */
  @NonNull
  public static HeaderPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root view is left detached.
    return ViewDataBinding.<HeaderPersonalBinding>inflateInternal(inflater, R.layout.header_personal, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from header_personal, using the default component.
   */
  public static HeaderPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this binding class.
    return (HeaderPersonalBinding)bind(component, view, R.layout.header_personal);
  }
}
