/*
 * Holds typed references to the views of the call_video_activity layout, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads inflate the layout detached,
 * add it to a parent only when asked, and hand the layout root to bind. bind looks up forty-six
 * child views by id in a fixed order. The first id that finds nothing stops the lookups and raises
 * a NullPointerException naming that id's resource. When every lookup succeeds, all the views go
 * to the private constructor, so a binding either holds all of its views or is never created.
 */
package cn.lansarex.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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

import com.quavivex.video.view.SimpleExoVideoView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Final and built only through bind, so every instance comes from a successful lookup of all its
 * views against one root.
 */
public final class CallVideoActivityBinding implements ViewBinding {
  /**
   * The same View object that was passed to bind, narrowed to ConstraintLayout; it stays private
   * and is handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once by the constructor from a lookup that bind has already
   * checked for null, so none of them is null on a built binding. Being final, a binding never
   * switches to other views.
   */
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
  public final FrameLayout flForbidBig;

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

  @NonNull
  public final FrameLayout ivGiveGiftDoubleClick;

  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final ImageFilterView ivHideCameraAvatar;

  @NonNull
  public final LinearLayout ivPreviewHintAvatar;

  @NonNull
  public final ImageView ivScreenSaver;

  @NonNull
  public final ImageView ivTopMore;

  @NonNull
  public final ImageView ivX1;

  @NonNull
  public final LinearLayout llForbidSmall;

  @NonNull
  public final RelativeLayout rlScreenSaver;

  @NonNull
  public final Space sInputCenter;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvBeauty;

  @NonNull
  public final CallTipTextView tvCallFreeTip;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGirlIncome;

  @NonNull
  public final TextView tvHangUp;

  @NonNull
  public final TextView tvHideCameraTip;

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
  public final TextView tvTopName;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final View vBlurMask;

  @NonNull
  public final CardView vPreviewCard;

  @NonNull
  public final View vTopMask;

  /**
   * Has the same type as vVideoSelf, so the two are told apart only by the ids R.id.vVideoOther
   * and R.id.vVideoSelf in bind.
   */
  @NonNull
  public final TXCloudVideoView vVideoOther;

  @NonNull
  public final TXCloudVideoView vVideoSelf;

  @NonNull
  public final SimpleExoVideoView videoView;

  @NonNull
  public final FrameLayout viewEffect;

  /**
   * Holds the ViewStub object itself, not what it inflates; once the stub is inflated it leaves
   * the view tree, and this field still points at the detached stub.
   */
  @NonNull
  public final ViewStub vsBigCloseCamera;

  /**
   * Only stores its arguments and does no null checks of its own, relying on bind for that. The
   * parameter order must match the argument order at the call in bind: sixteen neighbouring
   * parameters are plain TextView, so a swap would still compile and silently mix up fields.
   */
  private CallVideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatMessageList, @NonNull StrokeCircularProgressViews circlePro,
      @NonNull CallConversationBottomView conversationBottom, @NonNull CallTimeTextView cvTime,
      @NonNull DiffuseView dvAnimation, @NonNull FrameLayout flForbidBig,
      @NonNull FrameLayout fragmentEmoji, @NonNull ImageView ivAnswer,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivBlurBg, @NonNull ImageView ivGiftIcon,
      @NonNull FrameLayout ivGiveGiftDoubleClick, @NonNull ImageView ivHangUp,
      @NonNull ImageFilterView ivHideCameraAvatar, @NonNull LinearLayout ivPreviewHintAvatar,
      @NonNull ImageView ivScreenSaver, @NonNull ImageView ivTopMore, @NonNull ImageView ivX1,
      @NonNull LinearLayout llForbidSmall, @NonNull RelativeLayout rlScreenSaver,
      @NonNull Space sInputCenter, @NonNull TextView tvAnswer, @NonNull TextView tvBeauty,
      @NonNull CallTipTextView tvCallFreeTip, @NonNull TextView tvCamera,
      @NonNull TextView tvDuration, @NonNull TextView tvFollow, @NonNull TextView tvGift,
      @NonNull TextView tvGirlIncome, @NonNull TextView tvHangUp, @NonNull TextView tvHideCameraTip,
      @NonNull TextView tvMatchTip, @NonNull TextView tvMini, @NonNull TextView tvName,
      @NonNull TextView tvOpenInput, @NonNull TextView tvStatus, @NonNull TextView tvTopName,
      @NonNull TextView tvWallet, @NonNull View vBlurMask, @NonNull CardView vPreviewCard,
      @NonNull View vTopMask, @NonNull TXCloudVideoView vVideoOther,
      @NonNull TXCloudVideoView vVideoSelf, @NonNull SimpleExoVideoView videoView,
      @NonNull FrameLayout viewEffect, @NonNull ViewStub vsBigCloseCamera) {
    this.rootView = rootView;
    this.chatMessageList = chatMessageList;
    this.circlePro = circlePro;
    this.conversationBottom = conversationBottom;
    this.cvTime = cvTime;
    this.dvAnimation = dvAnimation;
    this.flForbidBig = flForbidBig;
    this.fragmentEmoji = fragmentEmoji;
    this.ivAnswer = ivAnswer;
    this.ivAvatar = ivAvatar;
    this.ivBlurBg = ivBlurBg;
    this.ivGiftIcon = ivGiftIcon;
    this.ivGiveGiftDoubleClick = ivGiveGiftDoubleClick;
    this.ivHangUp = ivHangUp;
    this.ivHideCameraAvatar = ivHideCameraAvatar;
    this.ivPreviewHintAvatar = ivPreviewHintAvatar;
    this.ivScreenSaver = ivScreenSaver;
    this.ivTopMore = ivTopMore;
    this.ivX1 = ivX1;
    this.llForbidSmall = llForbidSmall;
    this.rlScreenSaver = rlScreenSaver;
    this.sInputCenter = sInputCenter;
    this.tvAnswer = tvAnswer;
    this.tvBeauty = tvBeauty;
    this.tvCallFreeTip = tvCallFreeTip;
    this.tvCamera = tvCamera;
    this.tvDuration = tvDuration;
    this.tvFollow = tvFollow;
    this.tvGift = tvGift;
    this.tvGirlIncome = tvGirlIncome;
    this.tvHangUp = tvHangUp;
    this.tvHideCameraTip = tvHideCameraTip;
    this.tvMatchTip = tvMatchTip;
    this.tvMini = tvMini;
    this.tvName = tvName;
    this.tvOpenInput = tvOpenInput;
    this.tvStatus = tvStatus;
    this.tvTopName = tvTopName;
    this.tvWallet = tvWallet;
    this.vBlurMask = vBlurMask;
    this.vPreviewCard = vPreviewCard;
    this.vTopMask = vTopMask;
    this.vVideoOther = vVideoOther;
    this.vVideoSelf = vVideoSelf;
    this.videoView = videoView;
    this.viewEffect = viewEffect;
    this.vsBigCloseCamera = vsBigCloseCamera;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, the same object on every
   * call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach, so layout_ attributes on the
   * layout's root element are not turned into LayoutParams.
   */
  @NonNull
  public static CallVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself only when attachToParent is
   * true. LayoutInflater returns the parent rather than the new layout when asked to attach, and
   * bind needs the layout root. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static CallVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build LayoutParams of the parent's type for the root
    // even though it is not attached yet.
    View root = inflater.inflate(R.layout.call_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required child of rootView by id and returns a binding only if all are found.
   * rootView must be the ConstraintLayout root of call_video_activity; a missing child throws
   * NullPointerException, and a root of another class throws ClassCastException at the final cast.
   */
  @NonNull
  public static CallVideoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The labeled block lets any lookup jump past the return straight to the error path, with id
    // still holding the failing id. Each found view stays a local inside the block until the
    // constructor call.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent: if both
      // chat_message_list and circlePro are missing, only chat_message_list is named.
      id = R.id.chat_message_list;
      // findViewById searches rootView's subtree, rootView included, and its generic result is
      // cast to the declared type on assignment. A view with this id but of another class
      // therefore throws ClassCastException here instead of taking the missing-view path.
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

      id = R.id.flForbidBig;
      FrameLayout flForbidBig = rootView.findViewById(id);
      if (flForbidBig == null) {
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

      // The field is ivGiveGiftDoubleClick and the id is iv_give_gift_double_click; the view found
      // must be a FrameLayout.
      id = R.id.iv_give_gift_double_click;
      FrameLayout ivGiveGiftDoubleClick = rootView.findViewById(id);
      if (ivGiveGiftDoubleClick == null) {
        break missingId;
      }

      id = R.id.ivHangUp;
      ImageView ivHangUp = rootView.findViewById(id);
      if (ivHangUp == null) {
        break missingId;
      }

      id = R.id.ivHideCameraAvatar;
      ImageFilterView ivHideCameraAvatar = rootView.findViewById(id);
      if (ivHideCameraAvatar == null) {
        break missingId;
      }

      id = R.id.ivPreviewHintAvatar;
      LinearLayout ivPreviewHintAvatar = rootView.findViewById(id);
      if (ivPreviewHintAvatar == null) {
        break missingId;
      }

      id = R.id.ivScreenSaver;
      ImageView ivScreenSaver = rootView.findViewById(id);
      if (ivScreenSaver == null) {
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

      id = R.id.llForbidSmall;
      LinearLayout llForbidSmall = rootView.findViewById(id);
      if (llForbidSmall == null) {
        break missingId;
      }

      id = R.id.rlScreenSaver;
      RelativeLayout rlScreenSaver = rootView.findViewById(id);
      if (rlScreenSaver == null) {
        break missingId;
      }

      id = R.id.sInputCenter;
      Space sInputCenter = rootView.findViewById(id);
      if (sInputCenter == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvBeauty;
      TextView tvBeauty = rootView.findViewById(id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tvCallFreeTip;
      CallTipTextView tvCallFreeTip = rootView.findViewById(id);
      if (tvCallFreeTip == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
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

      id = R.id.tvHideCameraTip;
      TextView tvHideCameraTip = rootView.findViewById(id);
      if (tvHideCameraTip == null) {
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

      id = R.id.tvTopName;
      TextView tvTopName = rootView.findViewById(id);
      if (tvTopName == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class carrying R.id.vBlurMask passes; vTopMask below
      // is looked up the same way.
      id = R.id.vBlurMask;
      View vBlurMask = rootView.findViewById(id);
      if (vBlurMask == null) {
        break missingId;
      }

      id = R.id.vPreviewCard;
      CardView vPreviewCard = rootView.findViewById(id);
      if (vPreviewCard == null) {
        break missingId;
      }

      id = R.id.vTopMask;
      View vTopMask = rootView.findViewById(id);
      if (vTopMask == null) {
        break missingId;
      }

      id = R.id.vVideoOther;
      TXCloudVideoView vVideoOther = rootView.findViewById(id);
      if (vVideoOther == null) {
        break missingId;
      }

      id = R.id.vVideoSelf;
      TXCloudVideoView vVideoSelf = rootView.findViewById(id);
      if (vVideoSelf == null) {
        break missingId;
      }

      id = R.id.videoView;
      SimpleExoVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_effect;
      FrameLayout viewEffect = rootView.findViewById(id);
      if (viewEffect == null) {
        break missingId;
      }

      // A ViewStub is found only while it is still uninflated, because inflating it removes the
      // stub from the tree. Binding a root after this stub was inflated therefore ends in the
      // missing-view exception for this id.
      id = R.id.vsBigCloseCamera;
      ViewStub vsBigCloseCamera = rootView.findViewById(id);
      if (vsBigCloseCamera == null) {
        break missingId;
      }

      // Reached only when all forty-six lookups succeeded. rootView itself is cast, not looked up,
      // so a root of another class throws ClassCastException here even after every lookup has
      // passed.
      return new CallVideoActivityBinding((ConstraintLayout) rootView, chatMessageList, circlePro,
          conversationBottom, cvTime, dvAnimation, flForbidBig, fragmentEmoji, ivAnswer, ivAvatar,
          ivBlurBg, ivGiftIcon, ivGiveGiftDoubleClick, ivHangUp, ivHideCameraAvatar,
          ivPreviewHintAvatar, ivScreenSaver, ivTopMore, ivX1, llForbidSmall, rlScreenSaver,
          sInputCenter, tvAnswer, tvBeauty, tvCallFreeTip, tvCamera, tvDuration, tvFollow, tvGift,
          tvGirlIncome, tvHangUp, tvHideCameraTip, tvMatchTip, tvMini, tvName, tvOpenInput,
          tvStatus, tvTopName, tvWallet, vBlurMask, vPreviewCard, vTopMask, vVideoOther, vVideoSelf,
          videoView, viewEffect, vsBigCloseCamera);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into the
    // package:type/entry form; for example, a missing circlePro gives a name ending in
    // id/circlePro.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
