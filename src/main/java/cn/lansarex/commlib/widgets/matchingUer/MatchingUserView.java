/*
 * Card that announces a matched user. It slides in from above when created. setMatchingData fills
 * it and runs chained animations: a heart pulse, then the avatar growing in, then the remaining
 * details appearing. The close and start-chat buttons both hide the card, have MatchingUserManager
 * remove it, change the manager's interval and post that interval in a StartMatchingEvent. Start
 * chat opens the conversation screen through ARouter, and asks for confirmation first when a mode
 * 4 chat room is open in ChatRoomActivity.
 */
package cn.lansarex.commlib.widgets.matchingUer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.event.StartMatchingEvent;
import cn.lansarex.commlib.manager.MatchingUserShowManager;
import cn.lansarex.commlib.manager.RoomTypeManager;
import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.model.MatchRecommendModel;
import cn.lansarex.commlib.utils.ActivityUtil;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.SamePointDesUtils;
import cn.lansarex.commlib.widgets.MiddleDialog;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MatchingUserView extends ConstraintLayout implements View.OnClickListener {
    private ImageView ivGender;
    private Context mContext;
    private LinearLayout llRoomGender;
    private TextView tvRoomGenderAge;
    private TextView tvRoomConstellation;
    private TextView tvMatchingMemo;
    private CheeseAvatarView cheeseMatchingAvatar;
    private TextView tvHeart;
    private MatchRecommendModel model;
    /**
     * 匹配
     */
    private SVGAImageView svgaMatchingBgTop;
    private SVGAImageView svgaMatchingBg;

    public MatchingUserView(Context context) {
        this(context, null);
    }

    public MatchingUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance inflates the layout and starts
     * the slide-in.
     */
    public MatchingUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // The layout is inflated with this view as parent, so its views become children that the
        // findViewById calls below can find.
        LayoutInflater.from(context).inflate(R.layout.dialog_matching_user, this);
        ConstraintLayout clMain = findViewById(R.id.cl_main);
        // Clicks on the card body reach onClick, but they match neither button id and are ignored.
        clMain.setOnClickListener(this);
        mainAnimation(clMain);
        ImageView ivClose = findViewById(R.id.iv_matching_user_close);
        TextView tvStart = findViewById(R.id.tv_start_chat);
        tvHeart = findViewById(R.id.tv_heart);
        tvStart.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        svgaMatchingBg = findViewById(R.id.svga_matching_bg);
        svgaMatchingBgTop = findViewById(R.id.svga_matching_bg_top);
        cheeseMatchingAvatar = findViewById(R.id.iv_matching_avatar);
        llRoomGender = findViewById(R.id.ll_room_gender);
        ivGender = findViewById(R.id.iv_gender);
        tvRoomGenderAge = findViewById(R.id.tv_room_gender_age);
        tvRoomConstellation = findViewById(R.id.tv_room_constellation);
        tvMatchingMemo = findViewById(R.id.tv_matching_memo);
        // The avatar, gender badge, constellation and memo start INVISIBLE, keeping their layout
        // space until the avatar animation ends.
        showUserInfo(false);

    }

    /**
     * The model must not be null. The targetUser and same fields are read only when those objects
     * are present.
     */
    public void setMatchingData(MatchRecommendModel recommendModel) {
        model = recommendModel;
        if (recommendModel.targetUser != null) {
            // Gender 1 selects the boy icon and blue background. Any other value, including 0,
            // selects the girl icon and pink background.
            ivGender.setImageResource(recommendModel.targetUser.gender == 1 ? R.mipmap.boy_white : R.mipmap.girl_white);
            llRoomGender.setBackground(recommendModel.targetUser.gender == 1 ?
                    getResources().getDrawable(R.drawable.radis_9_blue) : getResources().getDrawable(R.drawable.radis_9_pink));
            tvRoomGenderAge.setText(String.valueOf(recommendModel.targetUser.age));
            cheeseMatchingAvatar.setAvatarUrl(recommendModel.targetUser.avatar);
            tvRoomConstellation.setText(recommendModel.targetUser.astro);
        }
        // The cast drops any fraction, so a score of 87.9 shows as 87%.
        tvHeart.setText((int) recommendModel.score + "%");
        // The memo takes the first source available, in this order: shared labels, shared era,
        // shared astro, then a random entry of contents. If same is null or nothing applies, the
        // memo keeps its layout text.
        if (recommendModel.same != null) {
            if (recommendModel.same.sameLabels != null && recommendModel.same.sameLabels.size() != 0) {
                // List toString gives something like "[music, travel]". The regex strips the
                // brackets, every occurrence of the text null and runs of spaces, leaving
                // "music,travel".
                String tagsString = recommendModel.same.sameLabels.toString().replaceAll("(?:\\[|null|\\]| +)", "");
                tvMatchingMemo.setText(mContext.getResources().getString(R.string.user_same_point, tagsString));
            } else if (!TextUtils.isEmpty(recommendModel.same.era)) {
                tvMatchingMemo.setText(SamePointDesUtils.buildAgeSamePointDes(mContext, recommendModel.same.era));
            } else if (!TextUtils.isEmpty(recommendModel.same.astro)) {
                tvMatchingMemo.setText(SamePointDesUtils.buildAstroSamePointDes(mContext, recommendModel.same.astro, 100));
            } else if (recommendModel.contents != null && recommendModel.contents.size() != 0) {
                Random random = new Random();
                // nextInt(size) returns a value from 0 to size-1, and size was checked to be
                // non-zero, so the index is always valid.
                String sMemo = recommendModel.contents.get(random.nextInt(recommendModel.contents.size()));
                tvMatchingMemo.setText(sMemo);
            }
        }
        // The heart runs first. When it ends, the avatar is shown and scaled, and when that ends
        // the other details become visible.
        if (tvHeart != null && cheeseMatchingAvatar != null) {
            heartAnimation(tvHeart, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The avatar becomes visible just before its scale-up starts from 0.2.
                    cheeseMatchingAvatar.setVisibility(VISIBLE);
                    avatarAnimation(cheeseMatchingAvatar, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showUserInfo(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * Does nothing if any of the four views was not found in the layout.
     */
    private void showUserInfo(boolean visible) {
        if (cheeseMatchingAvatar == null || llRoomGender == null || tvRoomConstellation == null || tvMatchingMemo == null)
            return;
        cheeseMatchingAvatar.setVisibility(visible ? VISIBLE : INVISIBLE);
        llRoomGender.setVisibility(visible ? VISIBLE : INVISIBLE);
        tvRoomConstellation.setVisibility(visible ? VISIBLE : INVISIBLE);
        tvMatchingMemo.setVisibility(visible ? VISIBLE : INVISIBLE);
    }


    private void mainAnimation(View clMain) {
        // Moves the card from 264 dp above its place down into place over 400 ms.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(clMain, "translationY", -DensityUtils.dip2px(mContext, 264), 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(translationY);
        animSet.setDuration(400);
        animSet.start();
    }

    private void heartAnimation(View view, Animator.AnimatorListener animatorListener) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f, 0);
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 0.8f, 1f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 0.8f, 1f);
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 20f, -20f,
                20f, -20f, 20f, -20f, 0f, 20f, 0f, -20f, 0f);
        AnimatorSet animSet = new AnimatorSet();
        // The rotation wobble and the 0.5 to 1 scale run together. Once all three end, the heart
        // fades from 1 to 0 while growing from 1 to 2. The shared 500 ms duration gives about one
        // second in total.
        animSet.play(alpha).with(scaleX2).with(scaleY2).after(scaleX1).after(scaleY1).after(rotation);
        animSet.setDuration(500);
        animSet.start();
        // The caller depends only on onAnimationEnd, which arrives after this listener has been
        // added.
        animSet.addListener(animatorListener);
    }

    private void avatarAnimation(CheeseAvatarView avatar, Animator.AnimatorListener animatorListener) {
        // Over 600 ms the avatar grows from 0.2 past full size to 1.2 and settles back to 1.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(avatar, "scaleX", 0.2f, 0.6f, 1f, 1.1f, 1.2f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(avatar, "scaleY", 0.2f, 0.6f, 1f, 1.1f, 1.2f, 1.1f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY);
        animSet.setDuration(600);
        animSet.start();
        animSet.addListener(animatorListener);

        // The top SVGA plays once alongside the avatar. Nothing in this class starts
        // svgaMatchingBg.
        svgaMatchingBgTop.setLoops(1);
        svgaMatchingBgTop.startAnimation();
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any hide, including setVisibility(GONE) from the buttons, tells MatchingUserShowManager
        // the card is no longer shown. This also runs when an ancestor changes visibility, because
        // changedView may be a parent.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            MatchingUserShowManager.ins().setShow(false);
        }

    }

    @Override
    public void onClick(View v) {
        // Close hides and removes the card, triples the interval and posts it.
        if (v.getId() == R.id.iv_matching_user_close) {
            setVisibility(GONE);
            MatchingUserManager.ins().remove();
            MatchingUserManager.ins().setCloseBtnMatchingTime();
            setTimerTime();
        } else if (v.getId() == R.id.tv_start_chat) {
            // Asks first only when a chat room model with room mode id "4" exists and the top
            // activity is ChatRoomActivity. Cancelling the dialog leaves the card in place.
            if (RoomTypeManager.newInstance().getChatRoomModel() != null && TextUtils.equals(RoomTypeManager.newInstance().getChatRoomModel().getRoomModeId(), "4") &&
                    TextUtils.equals(ActivityUtil.instance().getLastActivity().getComponentName().getClassName(), "cn.lansarex.chatroommodule.views.ChatRoomActivity")) {
                MiddleDialog dialog = new MiddleDialog(ActivityUtil.instance().getLastActivity()).builder();
                dialog.setCancelable(true).setCancelButton("取消", "#cccccc", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setOKButton("确认", "#8ed2d8", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpToChatRoom();
                    }
                });
                dialog.setTitle("提示", "假面舞会正在进行中,是否退出假面舞会?");
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            } else {
                jumpToChatRoom();
            }
        }
    }

    /**
     * Opens a type-1 conversation with the target user when one is set. The card is hidden and
     * removed, and the interval is reduced, even without a target.
     */
    public void jumpToChatRoom() {
        if (model != null && model.targetUser != null) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(1);
            chatInfo.setId(String.valueOf(model.targetUser.id));
            chatInfo.setChatName(String.valueOf(model.targetUser.nickName));
            chatInfo.source = ChatInfo.SourceType.Info;
            ARouter.getInstance().build("/messagemodule/chatting/MessageConversationChatActivity")
                    .withSerializable("chatInfo", chatInfo)
                    .withInt("from", 1)
                    .navigation();
        }
        setVisibility(GONE);
        MatchingUserManager.ins().remove();
        MatchingUserManager.ins().setStartBtnMatchingTime();
        setTimerTime();
    }

    private void setTimerTime() {
        // A zero or negative interval posts no event.
        if (MatchingUserManager.ins().getMatchingTime() > 0) {
            StartMatchingEvent event = new StartMatchingEvent();
            event.time = MatchingUserManager.ins().getMatchingTime();
            EventBus.getDefault().post(event);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Runs when the card leaves the window, for example after the main-thread removal posted
        // by remove().
        super.onDetachedFromWindow();
        svgaMatchingBg.clearAnimation();
        svgaMatchingBgTop.clearAnimation();
    }
}
