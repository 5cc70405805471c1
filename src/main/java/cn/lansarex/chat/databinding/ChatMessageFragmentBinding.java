/*
 * Binds the chat message screen layout into one object that has a typed, non-null field for each
 * view, so callers reach each view without repeated lookups. Callers get an instance in one of two
 * ways: inflate the layout through either inflate overload, or pass an existing root to bind. Both
 * paths end in bind, which looks up each required id under the root and hands the views to the
 * private constructor. If any id is absent, bind throws instead of returning a partial object, so
 * every field of a returned instance is set. The root must be a ConstraintLayout, and that same
 * object backs both getRoot and the vRoot field.
 */
package cn.lansarex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chat.R;
import cn.lansarex.chat.im.message.input.ChatBottomInputView;
import cn.lansarex.chat.im.view.QuickMessageListViewStub;
import cn.lansarex.commlib.feature.jump.JumpConfigViewStub;
import cn.lansarex.commlib.ui.MessageTitleBarLayout;
import cn.lansarex.commlib.ui.StrokeCircularProgressViews;

import com.opensource.svgaplayer.SVGAImageView;

public final class ChatMessageFragmentBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same ConstraintLayout object as
   * vRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier draws nothing; it supplies an edge computed from the views it
   * references, and other views constrain against that edge.
   */
  @NonNull
  public final Barrier barrierVideo;

  @NonNull
  public final StrokeCircularProgressViews circlePro;

  @NonNull
  public final LinearLayout conversationTip;

  @NonNull
  public final FrameLayout flGiftAnim;

  @NonNull
  public final FrameLayout giftFrameLayout;

  @NonNull
  public final ImageView iconReplace;

  @NonNull
  public final ImageView iconReplaceBg;

  @NonNull
  public final FrameLayout imgClear;

  @NonNull
  public final ImageFilterView imgTip;

  @NonNull
  public final SVGAImageView ivCompanyRelationUp;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivMsgBg;

  @NonNull
  public final ImageView ivNoticeClose;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final SVGAImageView ivSvgGift;

  @NonNull
  public final ImageView ivX1;

  @NonNull
  public final FrameLayout liamnjiFrameLayout;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final ConstraintLayout rlOpenNotice;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final JumpConfigViewStub svsJumps;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNameNotice;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOpenNotice;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final TextView tvVideoDiscountTip;

  @NonNull
  public final View vBgColor;

  @NonNull
  public final ChatBottomInputView vBottomInput;

  @NonNull
  public final FrameLayout vReplace;

  @NonNull
  public final View vReplaceBg;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  @NonNull
  public final SwipeRefreshLayout vSwipe;

  @NonNull
  public final MessageTitleBarLayout vTitleBar;

  @NonNull
  public final QuickMessageListViewStub vsQuickMessage;

  /**
   * Holds the ViewStub itself. Inflating the stub replaces it in the hierarchy with its layout,
   * and this reference keeps pointing at the detached stub. The inflated views must therefore be
   * taken from the View that inflate returns.
   */
  @NonNull
  public final ViewStub vsScreensaver;

  /**
   * Private, so instances come only from bind, which has already checked each view for null; the
   * constructor only stores them.
   */
  private ChatMessageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierVideo, @NonNull StrokeCircularProgressViews circlePro,
      @NonNull LinearLayout conversationTip, @NonNull FrameLayout flGiftAnim,
      @NonNull FrameLayout giftFrameLayout, @NonNull ImageView iconReplace,
      @NonNull ImageView iconReplaceBg, @NonNull FrameLayout imgClear,
      @NonNull ImageFilterView imgTip, @NonNull SVGAImageView ivCompanyRelationUp,
      @NonNull ImageView ivGiftIcon, @NonNull ImageView ivMsgBg, @NonNull ImageView ivNoticeClose,
      @NonNull ImageView ivRecording, @NonNull SVGAImageView ivSvgGift, @NonNull ImageView ivX1,
      @NonNull FrameLayout liamnjiFrameLayout, @NonNull LinearLayout llRecording,
      @NonNull ConstraintLayout rlOpenNotice, @NonNull RecyclerView rvMessage,
      @NonNull JumpConfigViewStub svsJumps, @NonNull TextView tvFollow,
      @NonNull TextView tvNameNotice, @NonNull TextView tvOpen, @NonNull TextView tvOpenNotice,
      @NonNull TextView tvRecording, @NonNull TextView tvUnread, @NonNull TextView tvVideoDiscountTip,
      @NonNull View vBgColor, @NonNull ChatBottomInputView vBottomInput,
      @NonNull FrameLayout vReplace, @NonNull View vReplaceBg, @NonNull ConstraintLayout vRoot,
      @NonNull SwipeRefreshLayout vSwipe, @NonNull MessageTitleBarLayout vTitleBar,
      @NonNull QuickMessageListViewStub vsQuickMessage, @NonNull ViewStub vsScreensaver) {
    this.rootView = rootView;
    this.barrierVideo = barrierVideo;
    this.circlePro = circlePro;
    this.conversationTip = conversationTip;
    this.flGiftAnim = flGiftAnim;
    this.giftFrameLayout = giftFrameLayout;
    this.iconReplace = iconReplace;
    this.iconReplaceBg = iconReplaceBg;
    this.imgClear = imgClear;
    this.imgTip = imgTip;
    this.ivCompanyRelationUp = ivCompanyRelationUp;
    this.ivGiftIcon = ivGiftIcon;
    this.ivMsgBg = ivMsgBg;
    this.ivNoticeClose = ivNoticeClose;
    this.ivRecording = ivRecording;
    this.ivSvgGift = ivSvgGift;
    this.ivX1 = ivX1;
    this.liamnjiFrameLayout = liamnjiFrameLayout;
    this.llRecording = llRecording;
    this.rlOpenNotice = rlOpenNotice;
    this.rvMessage = rvMessage;
    this.svsJumps = svsJumps;
    this.tvFollow = tvFollow;
    this.tvNameNotice = tvNameNotice;
    this.tvOpen = tvOpen;
    this.tvOpenNotice = tvOpenNotice;
    this.tvRecording = tvRecording;
    this.tvUnread = tvUnread;
    this.tvVideoDiscountTip = tvVideoDiscountTip;
    this.vBgColor = vBgColor;
    this.vBottomInput = vBottomInput;
    this.vReplace = vReplace;
    this.vReplaceBg = vReplaceBg;
    this.vRoot = vRoot;
    this.vSwipe = vSwipe;
    this.vTitleBar = vTitleBar;
    this.vsQuickMessage = vsQuickMessage;
    this.vsScreensaver = vsScreensaver;
  }

  /**
   * Satisfies ViewBinding by returning the outermost view of the layout, which callers add to a
   * parent or set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ChatMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ChatMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the root still gets layout params generated by
    // parent while staying detached. Attaching happens in the next step, and only when it is asked
    // for.
    View root = inflater.inflate(R.layout.chat_message_fragment, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child once inflation has finished, so bind below sees
      // the same tree whether or not the root is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view the layout needs under rootView, in a fixed order, and returns a binding
   * that holds all of them. The first id that is not found ends the scan and becomes the error.
   */
  @NonNull
  public static ChatMessageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first and then breaks out of this labelled block on null. After the
    // block, id therefore names the view that was missing, and only a complete set reaches the
    // return inside.
    missingId: {
      id = R.id.barrierVideo;
      // findViewById checks the root itself and then its descendants, and returns null when
      // nothing carries the id. The result is cast to the declared type, so a view of another
      // class under this id fails with ClassCastException rather than with the missing-id message.
      Barrier barrierVideo = rootView.findViewById(id);
      if (barrierVideo == null) {
        break missingId;
      }

      id = R.id.circlePro;
      StrokeCircularProgressViews circlePro = rootView.findViewById(id);
      if (circlePro == null) {
        break missingId;
      }

      id = R.id.conversationTip;
      LinearLayout conversationTip = rootView.findViewById(id);
      if (conversationTip == null) {
        break missingId;
      }

      id = R.id.flGiftAnim;
      FrameLayout flGiftAnim = rootView.findViewById(id);
      if (flGiftAnim == null) {
        break missingId;
      }

      id = R.id.giftFrameLayout;
      FrameLayout giftFrameLayout = rootView.findViewById(id);
      if (giftFrameLayout == null) {
        break missingId;
      }

      id = R.id.iconReplace;
      ImageView iconReplace = rootView.findViewById(id);
      if (iconReplace == null) {
        break missingId;
      }

      // The resource id uses an underscore, iconReplace_bg, while the field is named
      // iconReplaceBg; the two must stay paired if either is renamed.
      id = R.id.iconReplace_bg;
      ImageView iconReplaceBg = rootView.findViewById(id);
      if (iconReplaceBg == null) {
        break missingId;
      }

      id = R.id.imgClear;
      FrameLayout imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.imgTip;
      ImageFilterView imgTip = rootView.findViewById(id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.ivCompanyRelationUp;
      SVGAImageView ivCompanyRelationUp = rootView.findViewById(id);
      if (ivCompanyRelationUp == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      ImageView ivGiftIcon = rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.ivMsgBg;
      ImageView ivMsgBg = rootView.findViewById(id);
      if (ivMsgBg == null) {
        break missingId;
      }

      id = R.id.ivNoticeClose;
      ImageView ivNoticeClose = rootView.findViewById(id);
      if (ivNoticeClose == null) {
        break missingId;
      }

      id = R.id.ivRecording;
      ImageView ivRecording = rootView.findViewById(id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.ivSvgGift;
      SVGAImageView ivSvgGift = rootView.findViewById(id);
      if (ivSvgGift == null) {
        break missingId;
      }

      id = R.id.ivX1;
      ImageView ivX1 = rootView.findViewById(id);
      if (ivX1 == null) {
        break missingId;
      }

      id = R.id.liamnjiFrameLayout;
      FrameLayout liamnjiFrameLayout = rootView.findViewById(id);
      if (liamnjiFrameLayout == null) {
        break missingId;
      }

      id = R.id.llRecording;
      LinearLayout llRecording = rootView.findViewById(id);
      if (llRecording == null) {
        break missingId;
      }

      id = R.id.rlOpenNotice;
      ConstraintLayout rlOpenNotice = rootView.findViewById(id);
      if (rlOpenNotice == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      RecyclerView rvMessage = rootView.findViewById(id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.svsJumps;
      JumpConfigViewStub svsJumps = rootView.findViewById(id);
      if (svsJumps == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvNameNotice;
      TextView tvNameNotice = rootView.findViewById(id);
      if (tvNameNotice == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvOpenNotice;
      TextView tvOpenNotice = rootView.findViewById(id);
      if (tvOpenNotice == null) {
        break missingId;
      }

      id = R.id.tvRecording;
      TextView tvRecording = rootView.findViewById(id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tvUnread;
      TextView tvUnread = rootView.findViewById(id);
      if (tvUnread == null) {
        break missingId;
      }

      id = R.id.tvVideoDiscountTip;
      TextView tvVideoDiscountTip = rootView.findViewById(id);
      if (tvVideoDiscountTip == null) {
        break missingId;
      }

      id = R.id.vBgColor;
      View vBgColor = rootView.findViewById(id);
      if (vBgColor == null) {
        break missingId;
      }

      id = R.id.vBottomInput;
      ChatBottomInputView vBottomInput = rootView.findViewById(id);
      if (vBottomInput == null) {
        break missingId;
      }

      id = R.id.vReplace;
      FrameLayout vReplace = rootView.findViewById(id);
      if (vReplace == null) {
        break missingId;
      }

      id = R.id.vReplaceBg;
      View vReplaceBg = rootView.findViewById(id);
      if (vReplaceBg == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root itself is taken as vRoot. A root that
      // is not a ConstraintLayout throws ClassCastException at this line, after every earlier id
      // has already been found.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      id = R.id.vSwipe;
      SwipeRefreshLayout vSwipe = rootView.findViewById(id);
      if (vSwipe == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      MessageTitleBarLayout vTitleBar = rootView.findViewById(id);
      if (vTitleBar == null) {
        break missingId;
      }

      id = R.id.vsQuickMessage;
      QuickMessageListViewStub vsQuickMessage = rootView.findViewById(id);
      if (vsQuickMessage == null) {
        break missingId;
      }

      id = R.id.vsScreensaver;
      ViewStub vsScreensaver = rootView.findViewById(id);
      if (vsScreensaver == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, for example the TextViews from tvFollow to tvVideoDiscountTip, so
      // swapping two would still compile but bind fields to the wrong views.
      return new ChatMessageFragmentBinding((ConstraintLayout) rootView, barrierVideo, circlePro,
          conversationTip, flGiftAnim, giftFrameLayout, iconReplace, iconReplaceBg, imgClear,
          imgTip, ivCompanyRelationUp, ivGiftIcon, ivMsgBg, ivNoticeClose, ivRecording, ivSvgGift,
          ivX1, liamnjiFrameLayout, llRecording, rlOpenNotice, rvMessage, svsJumps, tvFollow,
          tvNameNotice, tvOpen, tvOpenNotice, tvRecording, tvUnread, tvVideoDiscountTip, vBgColor,
          vBottomInput, vReplace, vReplaceBg, vRoot, vSwipe, vTitleBar, vsQuickMessage,
          vsScreensaver);
    }
    // Reached only through a break. getResourceName turns the int into a package:type/entry name,
    // so a missing tvUnread gives a message ending in id/tvUnread instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind; a caller that binds a tree lacking any of
    // these ids gets this exception rather than a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
