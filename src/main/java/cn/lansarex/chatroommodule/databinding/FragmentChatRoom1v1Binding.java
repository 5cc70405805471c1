/*
 * Abstract data-binding base for the fragment_chat_room_1v1 layout. It holds final references to
 * the layout's views, including seat, mic, gift, effect and stub views, along with two bindable
 * variables: a ChatRoom1V1VM view model and a BottomBarState. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and every bind overload ends in
 * ViewDataBinding.bind with the same id; the no-component forms pass DataBindingUtil's default
 * component. The constructor takes the views in a fixed order and stores each one unchanged.
 * Setting the two variables is left to the abstract setters.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.widget.bottomBar.BottomBarState;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM;
import cn.lansarex.chatroommodule.views.MessageRedPointView;
import cn.lansarex.chatroommodule.widget.MicStatusView;
import cn.lansarex.chatroommodule.widget.MusicPlayIconView;
import cn.lansarex.chatroommodule.widget.RoomRankingEntry;
import cn.lansarex.commlib.feature.jump.JumpConfigViewStub;
import cn.lansarex.chatroommodule.widget.FateValueDescView;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;
import cn.lansarex.commlib.widgets.heart.CompanyHeartView;
import cn.lansarex.gift.GiftView;

import com.opensource.svgaplayer.SVGAImageView;
import com.quavivex.base.ui.stub.SimpleViewStub;

public abstract class FragmentChatRoom1v1Binding extends ViewDataBinding {
  @Bindable
  protected ChatRoom1V1VM mViewModel;

  /**
   * Bindable in the same way as mViewModel, and set only through setBottomBarModel.
   */
  @Bindable
  protected BottomBarState mBottomBarModel;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ConstraintLayout chatLayout;

  /**
   * The RecyclerView that holds the chat message list; its adapter is not set in this class.
   */
  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * SVGAImageView plays SVGA animations. This class holds several of them: effectView,
   * micWaveView, svgaEffectView, svgaGiftView and svgaHeartView.
   */
  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final EditText messageInput;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final FateValueDescView fateValueView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout giftContainer;

  @NonNull
  public final GiftView giftView;

  @NonNull
  public final MessageRedPointView messageRedPoint;

  @NonNull
  public final ImageView leftFrameIcon;

  @NonNull
  public final ImageView leftGenderIcon;

  @NonNull
  public final ImageView leftLevelIcon;

  /**
   * Both the left and right seats carry the same set of views: frame, gender, level, mic and seat
   * icons, an avatar and a name text. Code that changes one side usually has to change the other
   * to match.
   */
  @NonNull
  public final CheesePerfectAvatarView leftAvatarView;

  @NonNull
  public final ImageView leftMicIcon;

  @NonNull
  public final ImageView leftSeatIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final MusicPlayIconView musicPlayIcon;

  @NonNull
  public final TextView onlineText;

  @NonNull
  public final ImageView rightFrameIcon;

  @NonNull
  public final CheesePerfectAvatarView rightAvatarView;

  @NonNull
  public final ImageView rightGenderIcon;

  @NonNull
  public final ImageView rightLevelIcon;

  @NonNull
  public final ImageView rightMicIcon;

  @NonNull
  public final ImageView rightSeatIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final ConstraintLayout micLayout;

  @NonNull
  public final MicStatusView micStatusView;

  @NonNull
  public final SVGAImageView micWaveView;

  @NonNull
  public final RelativeLayout leftSeatLayout;

  @NonNull
  public final RelativeLayout rightSeatLayout;

  @NonNull
  public final RoomRankingEntry rankingEntry;

  /**
   * SimpleViewStub is a project widget. This class only stores the instance and does not trigger
   * any inflation.
   */
  @NonNull
  public final SimpleViewStub bannerStub;

  @NonNull
  public final SimpleViewStub bottomBarStub;

  @NonNull
  public final SVGAImageView svgaEffectView;

  @NonNull
  public final SVGAImageView svgaGiftView;

  @NonNull
  public final SVGAImageView svgaHeartView;

  /**
   * A stub of another project type, held directly rather than through viewStubProxy.
   */
  @NonNull
  public final JumpConfigViewStub jumpConfigStub;

  @NonNull
  public final SimpleViewStub noticeStub;

  @NonNull
  public final SimpleViewStub redPacketStub;

  @NonNull
  public final SimpleViewStub taskStub;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView fateText;

  @NonNull
  public final TextView leftNameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView rightNameText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CompanyHeartView companyHeartView;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * ViewStubProxy wraps a layout ViewStub. Its inflated view and binding are available only after
   * the stub has been inflated, so callers must check for that first.
   */
  @NonNull
  public final ViewStubProxy viewStubProxy;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The view arguments
   * must arrive in exactly this order, because each one is assigned by position to the field of
   * the same name.
   */
  protected FragmentChatRoom1v1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, ConstraintLayout chatLayout, RecyclerView messageRecyclerView,
      ConstraintLayout contentLayout, SVGAImageView effectView, EditText messageInput,
      View overlayView, FateValueDescView fateValueView, ImageView backIcon,
      FrameLayout giftContainer, GiftView giftView, MessageRedPointView messageRedPoint,
      ImageView leftFrameIcon, ImageView leftGenderIcon, ImageView leftLevelIcon,
      CheesePerfectAvatarView leftAvatarView, ImageView leftMicIcon, ImageView leftSeatIcon,
      ImageView menuIcon, ImageView moreIcon, ImageView muteIcon, ImageView musicIcon,
      MusicPlayIconView musicPlayIcon, TextView onlineText, ImageView rightFrameIcon,
      CheesePerfectAvatarView rightAvatarView, ImageView rightGenderIcon, ImageView rightLevelIcon,
      ImageView rightMicIcon, ImageView rightSeatIcon, ImageView shareIcon, ImageView speakerIcon,
      ConstraintLayout micLayout, MicStatusView micStatusView, SVGAImageView micWaveView,
      RelativeLayout leftSeatLayout, RelativeLayout rightSeatLayout, RoomRankingEntry rankingEntry,
      SimpleViewStub bannerStub, SimpleViewStub bottomBarStub, SVGAImageView svgaEffectView,
      SVGAImageView svgaGiftView, SVGAImageView svgaHeartView, JumpConfigViewStub jumpConfigStub,
      SimpleViewStub noticeStub, SimpleViewStub redPacketStub, SimpleViewStub taskStub,
      TextView countText, TextView coinText, TextView fateText, TextView leftNameText,
      TextView levelText, TextView rightNameText, TextView scoreText, TextView statusText,
      TextView timeText, TextView titleText, CompanyHeartView companyHeartView,
      RelativeLayout topBarLayout, FrameLayout topContainer, ViewStubProxy viewStubProxy) {
    // The superclass constructor must run before any field assignment, which Java enforces.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.chatLayout = chatLayout;
    this.messageRecyclerView = messageRecyclerView;
    this.contentLayout = contentLayout;
    this.effectView = effectView;
    this.messageInput = messageInput;
    this.overlayView = overlayView;
    this.fateValueView = fateValueView;
    this.backIcon = backIcon;
    this.giftContainer = giftContainer;
    this.giftView = giftView;
    this.messageRedPoint = messageRedPoint;
    this.leftFrameIcon = leftFrameIcon;
    this.leftGenderIcon = leftGenderIcon;
    this.leftLevelIcon = leftLevelIcon;
    this.leftAvatarView = leftAvatarView;
    this.leftMicIcon = leftMicIcon;
    this.leftSeatIcon = leftSeatIcon;
    this.menuIcon = menuIcon;
    this.moreIcon = moreIcon;
    this.muteIcon = muteIcon;
    this.musicIcon = musicIcon;
    this.musicPlayIcon = musicPlayIcon;
    this.onlineText = onlineText;
    this.rightFrameIcon = rightFrameIcon;
    this.rightAvatarView = rightAvatarView;
    this.rightGenderIcon = rightGenderIcon;
    this.rightLevelIcon = rightLevelIcon;
    this.rightMicIcon = rightMicIcon;
    this.rightSeatIcon = rightSeatIcon;
    this.shareIcon = shareIcon;
    this.speakerIcon = speakerIcon;
    this.micLayout = micLayout;
    this.micStatusView = micStatusView;
    this.micWaveView = micWaveView;
    this.leftSeatLayout = leftSeatLayout;
    this.rightSeatLayout = rightSeatLayout;
    this.rankingEntry = rankingEntry;
    this.bannerStub = bannerStub;
    this.bottomBarStub = bottomBarStub;
    this.svgaEffectView = svgaEffectView;
    this.svgaGiftView = svgaGiftView;
    this.svgaHeartView = svgaHeartView;
    this.jumpConfigStub = jumpConfigStub;
    this.noticeStub = noticeStub;
    this.redPacketStub = redPacketStub;
    this.taskStub = taskStub;
    this.countText = countText;
    this.coinText = coinText;
    this.fateText = fateText;
    this.leftNameText = leftNameText;
    this.levelText = levelText;
    this.rightNameText = rightNameText;
    this.scoreText = scoreText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.companyHeartView = companyHeartView;
    this.topBarLayout = topBarLayout;
    this.topContainer = topContainer;
    this.viewStubProxy = viewStubProxy;
  }


  @NonNull
  public static FragmentChatRoom1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because it takes the binding component as an untyped Object; it is kept so that the
   * non-deprecated overloads have something to delegate to.
   */
  @NonNull
  @Deprecated
  public static FragmentChatRoom1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; the result is cast to this
    // abstract type.
    return ViewDataBinding.<FragmentChatRoom1v1Binding>inflateInternal(inflater, R.layout.fragment_chat_room_1v1, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentChatRoom1v1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatRoom1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the caller to add the returned root to a
    // container.
    return ViewDataBinding.<FragmentChatRoom1v1Binding>inflateInternal(inflater, R.layout.fragment_chat_room_1v1, null, false, component);
  }

  /**
   * The view must be the root of a fragment_chat_room_1v1 layout for the cast in the overload
   * below to succeed.
   */
  public static FragmentChatRoom1v1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatRoom1v1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is produced for the view; the unchecked cast relies on
    // that id mapping to a subclass of this type.
    return (FragmentChatRoom1v1Binding)bind(component, view, R.layout.fragment_chat_room_1v1);
  }

  /**
   * Takes null, which clears the bottom bar state.
   */
  public abstract void setBottomBarModel(@Nullable BottomBarState bottomBarModel);

  /**
   * Takes null, which clears the view model.
   */
  public abstract void setViewModel(@Nullable ChatRoom1V1VM viewModel);
}
