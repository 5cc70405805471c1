/*
 * Holds typed references to the views of the one-on-one chat room layout, plus the bound
 * ChatRoom1V1VM, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Every factory goes through ViewDataBinding, which maps the view tree
 * into an array and builds the concrete subclass. That subclass's constructor passes the views
 * here in the fixed order of this class's constructor. The view model is stored only through the
 * abstract setter, so callers set it after inflating and can read it back with the getter.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM;
import cn.lansarex.chatroommodule.widget.FateValueDescView;
import cn.lansarex.chatroommodule.widget.GiftView;
import cn.lansarex.chatroommodule.widget.MicStatusView;
import cn.lansarex.commlib.widgets.WaveProgressView;
import cn.lansarex.commlib.widgets.roundedImage.RoundedImageView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Abstract: instances come from the inflate and bind factories, which return the concrete subclass
 * built through ViewDataBinding.
 */
public abstract class ActivityChatRoom1v1Binding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor; the non-null annotation lets callers
   * use these views without null checks once the binding exists.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout chatBottomShowLayout;

  @NonNull
  public final RecyclerView chatMessageList;

  @NonNull
  public final RelativeLayout chatRoomTopTitle;

  @NonNull
  public final SVGAImageView customerRipple;

  @NonNull
  public final EditText evMsgInput;

  @NonNull
  public final View fateClickView;

  @NonNull
  public final FateValueDescView fateValueView;

  @NonNull
  public final GiftView giftView;

  @NonNull
  public final ImageView ivChatRoomBackground;

  @NonNull
  public final RoundedImageView ivCustomerMic;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiveGiftDoubleClick;

  @NonNull
  public final ImageView ivHeartLine;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMicBimai;

  @NonNull
  public final ImageView ivMinimize;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RoundedImageView ivOwnerMic;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ConstraintLayout mic1v1Layout;

  @NonNull
  public final MicStatusView micStatusView;

  @NonNull
  public final SVGAImageView ownerRipple;

  @NonNull
  public final SVGAImageView svga1v1Left;

  @NonNull
  public final SVGAImageView svga1v1Right;

  @NonNull
  public final SVGAImageView svgaHeart;

  @NonNull
  public final TextView tv1v1Desc;

  @NonNull
  public final TextView tvCustomerNickname;

  @NonNull
  public final TextView tvFateValue;

  @NonNull
  public final TextView tvFateValueDesc;

  @NonNull
  public final TextView tvFateValueNum;

  @NonNull
  public final TextView tvOwnerNickname;

  @NonNull
  public final TextView tvRoomLabel;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final RelativeLayout viewChatRoomNormal;

  @NonNull
  public final FrameLayout viewEffect;

  @NonNull
  public final LinearLayout viewLabel;

  @NonNull
  public final WaveProgressView waveHeart;

  /**
   * Backing field for the bindable view model; the subclass setter writes it, the getter reads it,
   * and it stays null until a model is set.
   */
  @Bindable
  protected ChatRoom1V1VM mChatRoom1V1VM;

  /**
   * Receives the root, the count of observed local fields and each view already cast by the
   * subclass. The view parameters are positional, so the subclass's arguments must follow this
   * exact order; swapping two of the same type, such as ivLeft and ivRight, would compile but put
   * views in the wrong fields.
   */
  protected ActivityChatRoom1v1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, LinearLayout chatBottomShowLayout,
      RecyclerView chatMessageList, RelativeLayout chatRoomTopTitle,
      SVGAImageView customerRipple, EditText evMsgInput, View fateClickView,
      FateValueDescView fateValueView, GiftView giftView, ImageView ivChatRoomBackground,
      RoundedImageView ivCustomerMic, ImageView ivGift, ImageView ivGiveGiftDoubleClick,
      ImageView ivHeartLine, ImageView ivLeft, ImageView ivMicBimai, ImageView ivMinimize,
      ImageView ivMore, RoundedImageView ivOwnerMic, ImageView ivRight, ImageView ivVoice,
      ConstraintLayout mic1v1Layout, MicStatusView micStatusView, SVGAImageView ownerRipple,
      SVGAImageView svga1v1Left, SVGAImageView svga1v1Right, SVGAImageView svgaHeart,
      TextView tv1v1Desc, TextView tvCustomerNickname, TextView tvFateValue,
      TextView tvFateValueDesc, TextView tvFateValueNum, TextView tvOwnerNickname,
      TextView tvRoomLabel, TextView tvRoomName, RelativeLayout viewChatRoomNormal,
      FrameLayout viewEffect, LinearLayout viewLabel, WaveProgressView waveHeart) {
    // Java requires the super call first; it hands the bindable component, root and observable
    // count to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.chatBottomShowLayout = chatBottomShowLayout;
    this.chatMessageList = chatMessageList;
    this.chatRoomTopTitle = chatRoomTopTitle;
    this.customerRipple = customerRipple;
    this.evMsgInput = evMsgInput;
    this.fateClickView = fateClickView;
    this.fateValueView = fateValueView;
    this.giftView = giftView;
    this.ivChatRoomBackground = ivChatRoomBackground;
    this.ivCustomerMic = ivCustomerMic;
    this.ivGift = ivGift;
    this.ivGiveGiftDoubleClick = ivGiveGiftDoubleClick;
    this.ivHeartLine = ivHeartLine;
    this.ivLeft = ivLeft;
    this.ivMicBimai = ivMicBimai;
    this.ivMinimize = ivMinimize;
    this.ivMore = ivMore;
    this.ivOwnerMic = ivOwnerMic;
    this.ivRight = ivRight;
    this.ivVoice = ivVoice;
    this.mic1v1Layout = mic1v1Layout;
    this.micStatusView = micStatusView;
    this.ownerRipple = ownerRipple;
    this.svga1v1Left = svga1v1Left;
    this.svga1v1Right = svga1v1Right;
    this.svgaHeart = svgaHeart;
    this.tv1v1Desc = tv1v1Desc;
    this.tvCustomerNickname = tvCustomerNickname;
    this.tvFateValue = tvFateValue;
    this.tvFateValueDesc = tvFateValueDesc;
    this.tvFateValueNum = tvFateValueNum;
    this.tvOwnerNickname = tvOwnerNickname;
    this.tvRoomLabel = tvRoomLabel;
    this.tvRoomName = tvRoomName;
    this.viewChatRoomNormal = viewChatRoomNormal;
    this.viewEffect = viewEffect;
    this.viewLabel = viewLabel;
    this.waveHeart = waveHeart;
  }

  /**
   * Implemented by the subclass, which also registers the model for change notices and schedules a
   * rebind; passing null clears the model.
   */
  public abstract void setChatRoom1V1VM(@Nullable ChatRoom1V1VM chatRoom1V1VM);

  @Nullable
  public ChatRoom1V1VM getChatRoom1V1VM() {
    // Returns whatever was last set, or null before any set call; reading it triggers no rebind.
    return mChatRoom1V1VM;
  }

  @NonNull
  public static ActivityChatRoom1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; root and attachToRoot keep their usual
    // LayoutInflater meaning, so with attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoom1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this call or the two-argument one below, always with the same
    // layout resource, so the returned binding always matches activity_chat_room_1v1.
    return ViewDataBinding.<ActivityChatRoom1v1Binding>inflateInternal(inflater, R.layout.activity_chat_room_1v1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatRoom1v1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is detached and no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoom1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false is the pair that inflates a detached tree.
    return ViewDataBinding.<ActivityChatRoom1v1Binding>inflateInternal(inflater, R.layout.activity_chat_room_1v1, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityChatRoom1v1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRoom1v1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast narrows its
    // ViewDataBinding result to this type.
    return (ActivityChatRoom1v1Binding)bind(component, view, R.layout.activity_chat_room_1v1);
  }
}
