/*
 * Holds typed references to the views of the call_audio_activity layout, whose root is a
 * ConstraintLayout. The inflate methods build that view tree without attaching it, add it to the
 * parent only when asked, and pass it to bind. bind casts the root, then looks up 29 child views
 * by id in a fixed order. It calls the private constructor only when every one of them is found;
 * the first absent id ends the search and raises a NullPointerException naming it. All fields are
 * final and set only there, so a binding either holds every view or is never created.
 */
package cn.lansarex.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.call.R;
import cn.lansarex.call.ui.widget.CallConversationBottomView;
import cn.lansarex.call.ui.widget.CallTimeTextView;
import cn.lansarex.call.ui.widget.CallTipTextView;
import cn.lansarex.commlib.ui.StrokeCircularProgressViews;
import cn.lansarex.commlib.utils.DiffuseView;

import com.quavivex.base.ui.stub.SimpleViewStub;

public final class CallAudioActivityBinding implements ViewBinding {
  /**
   * The same object as constraintRoot; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final RecyclerView chatMessageList;

  @NonNull
  public final StrokeCircularProgressViews circlePro;

  @NonNull
  public final CallConversationBottomView conversationBottom;

  @NonNull
  public final CallTimeTextView cvTime;

  @NonNull
  public final DiffuseView dvAnimation;

  @NonNull
  public final FrameLayout fragmentEmoji;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivBlurBg;

  @NonNull
  public final ImageView ivGiftIcon;

  /**
   * Found under id iv_give_gift_double_click; the field name is that id in camel case, as with
   * top_more_stub and view_effect.
   */
  @NonNull
  public final FrameLayout ivGiveGiftDoubleClick;

  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final ImageView ivTopMore;

  @NonNull
  public final ImageView ivX1;

  @NonNull
  public final Space sInputCenter;

  @NonNull
  public final SimpleViewStub topMoreStub;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final CallTipTextView tvCallFreeTip;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGirlIncome;

  @NonNull
  public final TextView tvHangUp;

  @NonNull
  public final TextView tvMatchTip;

  @NonNull
  public final TextView tvMini;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenInput;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final FrameLayout viewEffect;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * found.
   */
  private CallAudioActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintRoot, @NonNull RecyclerView chatMessageList,
      @NonNull StrokeCircularProgressViews circlePro,
      @NonNull CallConversationBottomView conversationBottom, @NonNull CallTimeTextView cvTime,
      @NonNull DiffuseView dvAnimation, @NonNull FrameLayout fragmentEmoji,
      @NonNull ImageView ivAnswer, @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivBlurBg,
      @NonNull ImageView ivGiftIcon, @NonNull FrameLayout ivGiveGiftDoubleClick,
      @NonNull ImageView ivHangUp, @NonNull ImageView ivTopMore, @NonNull ImageView ivX1,
      @NonNull Space sInputCenter, @NonNull SimpleViewStub topMoreStub, @NonNull TextView tvAnswer,
      @NonNull CallTipTextView tvCallFreeTip, @NonNull TextView tvFollow, @NonNull TextView tvGift,
      @NonNull TextView tvGirlIncome, @NonNull TextView tvHangUp, @NonNull TextView tvMatchTip,
      @NonNull TextView tvMini, @NonNull TextView tvName, @NonNull TextView tvOpenInput,
      @NonNull TextView tvStatus, @NonNull TextView tvWallet, @NonNull FrameLayout viewEffect) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.chatMessageList = chatMessageList;
    this.circlePro = circlePro;
    this.conversationBottom = conversationBottom;
    this.cvTime = cvTime;
    this.dvAnimation = dvAnimation;
    this.fragmentEmoji = fragmentEmoji;
    this.ivAnswer = ivAnswer;
    this.ivAvatar = ivAvatar;
    this.ivBlurBg = ivBlurBg;
    this.ivGiftIcon = ivGiftIcon;
    this.ivGiveGiftDoubleClick = ivGiveGiftDoubleClick;
    this.ivHangUp = ivHangUp;
    this.ivTopMore = ivTopMore;
    this.ivX1 = ivX1;
    this.sInputCenter = sInputCenter;
    this.topMoreStub = topMoreStub;
    this.tvAnswer = tvAnswer;
    this.tvCallFreeTip = tvCallFreeTip;
    this.tvFollow = tvFollow;
    this.tvGift = tvGift;
    this.tvGirlIncome = tvGirlIncome;
    this.tvHangUp = tvHangUp;
    this.tvMatchTip = tvMatchTip;
    this.tvMini = tvMini;
    this.tvName = tvName;
    this.tvOpenInput = tvOpenInput;
    this.tvStatus = tvStatus;
    this.tvWallet = tvWallet;
    this.viewEffect = viewEffect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallAudioActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a parent, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallAudioActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params can be generated from it, but
    // attaching is left to the next step, hence false here.
    View root = inflater.inflate(R.layout.call_audio_activity, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts only a ConstraintLayout root: the cast just below throws ClassCastException for any
   * other view before a single id is checked.
   */
  @NonNull
  public static CallAudioActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      // Each id is stored before its lookup so that, on a break, id still names the view that
      // failed; for example, a layout without circlePro leaves id equal to R.id.circlePro.
      id = R.id.chatMessageList;
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth.
      RecyclerView chatMessageList = rootView.findViewById(id);
      if (chatMessageList == null) {
        break missingId;
      }

      id = R.id.circlePro;
      StrokeCircularProgressViews circlePro = rootView.findViewById(id);
      if (circlePro == null) {
        break missingId;
      }

      id = R.id.conversationBottom;
      CallConversationBottomView conversationBottom = rootView.findViewById(id);
      if (conversationBottom == null) {
        break missingId;
      }

      id = R.id.cvTime;
      CallTimeTextView cvTime = rootView.findViewById(id);
      if (cvTime == null) {
        break missingId;
      }

      id = R.id.dvAnimation;
      DiffuseView dvAnimation = rootView.findViewById(id);
      if (dvAnimation == null) {
        break missingId;
      }

      id = R.id.fragmentEmoji;
      FrameLayout fragmentEmoji = rootView.findViewById(id);
      if (fragmentEmoji == null) {
        break missingId;
      }

      id = R.id.ivAnswer;
      ImageView ivAnswer = rootView.findViewById(id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBlurBg;
      ImageView ivBlurBg = rootView.findViewById(id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      ImageView ivGiftIcon = rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_give_gift_double_click;
      // The generic findViewById casts to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead of being treated as missing.
      FrameLayout ivGiveGiftDoubleClick = rootView.findViewById(id);
      if (ivGiveGiftDoubleClick == null) {
        break missingId;
      }

      id = R.id.ivHangUp;
      ImageView ivHangUp = rootView.findViewById(id);
      if (ivHangUp == null) {
        break missingId;
      }

      id = R.id.ivTopMore;
      ImageView ivTopMore = rootView.findViewById(id);
      if (ivTopMore == null) {
        break missingId;
      }

      id = R.id.ivX1;
      ImageView ivX1 = rootView.findViewById(id);
      if (ivX1 == null) {
        break missingId;
      }

      id = R.id.sInputCenter;
      Space sInputCenter = rootView.findViewById(id);
      if (sInputCenter == null) {
        break missingId;
      }

      id = R.id.top_more_stub;
      SimpleViewStub topMoreStub = rootView.findViewById(id);
      if (topMoreStub == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvCallFreeTip;
      CallTipTextView tvCallFreeTip = rootView.findViewById(id);
      if (tvCallFreeTip == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvGirlIncome;
      TextView tvGirlIncome = rootView.findViewById(id);
      if (tvGirlIncome == null) {
        break missingId;
      }

      id = R.id.tvHangUp;
      TextView tvHangUp = rootView.findViewById(id);
      if (tvHangUp == null) {
        break missingId;
      }

      id = R.id.tvMatchTip;
      TextView tvMatchTip = rootView.findViewById(id);
      if (tvMatchTip == null) {
        break missingId;
      }

      id = R.id.tvMini;
      TextView tvMini = rootView.findViewById(id);
      if (tvMini == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOpenInput;
      TextView tvOpenInput = rootView.findViewById(id);
      if (tvOpenInput == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every id was found.
      id = R.id.view_effect;
      FrameLayout viewEffect = rootView.findViewById(id);
      if (viewEffect == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; neighbouring parameters
      // of the same type, such as the many TextViews, would still compile if swapped and would
      // then be bound to the wrong fields.
      return new CallAudioActivityBinding((ConstraintLayout) rootView, constraintRoot, chatMessageList,
          circlePro, conversationBottom, cvTime, dvAnimation, fragmentEmoji, ivAnswer, ivAvatar,
          ivBlurBg, ivGiftIcon, ivGiveGiftDoubleClick, ivHangUp, ivTopMore, ivX1, sInputCenter,
          topMoreStub, tvAnswer, tvCallFreeTip, tvFollow, tvGift, tvGirlIncome, tvHangUp,
          tvMatchTip, tvMini, tvName, tvOpenInput, tvStatus, tvWallet, viewEffect);
    }
    // getResourceName returns the form "package:type/entry", for example "cn.lansarex.call:id/tvName",
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as this exception and never as a null field, so callers need no null
    // checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
