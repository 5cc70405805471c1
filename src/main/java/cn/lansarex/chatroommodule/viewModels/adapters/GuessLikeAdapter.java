/*
 * Binds the "guess you like" user cards in a load-more list and handles their clicks: the profile,
 * join-room, private chat and heart (paid like) actions. A card whose model is a
 * HomePageUploadModel is a placeholder that points the current user to edit their own profile, and
 * it has its room, status and heart controls hidden or disabled. A heart either asks for
 * confirmation once or calls giftReward directly. On success it marks the model, plays a one-shot
 * animation over the card and then rebinds that row, so the button switches to private chat.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lansarex.baseproject.base.viewModels.BaseModuleListener;
import cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog;
import cn.lansarex.baseproject.widget.dialog.EnterDialog;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.model.chatRoom.HomePageLikeModel;
import cn.lansarex.commlib.model.chatRoom.HomePageUploadModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.ui.EnterRoomManager;
import cn.lansarex.commlib.user.AppH5Information;
import cn.lansarex.commlib.utils.CloseTeenagerModelDialogUtil;
import cn.lansarex.commlib.utils.SVGAUtils;
import cn.lansarex.commlib.utils.ViewUtils;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GuessLikeAdapter extends BaseQuickAdapter<HomePageLikeModel, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives the room id and the result from EnterRoomManager when a card's avatar is used to
     * enter a room.
     */
    private final BaseModuleListener moduleListener;

    public GuessLikeAdapter(BaseModuleListener listener) {
        super(R.layout.item_home_page_like);
        this.moduleListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomePageLikeModel entity) {
        // Rows are recycled, so every click listener and visibility below is set on each bind
        // rather than only once.
        baseViewHolder.itemView.setTag(entity);
        baseViewHolder.itemView.setOnClickListener(v -> onPersonal(entity));
        CheeseAvatarView ivRoomImage = baseViewHolder.getView(R.id.room_ic_layout);
        TextView tvUserName = baseViewHolder.getView(R.id.tv_like_user_name);
        TextView tvUserMemo = baseViewHolder.getView(R.id.tv_user_memo);
        TextView tvRoomConstellation = baseViewHolder.getView(R.id.tv_room_constellation);
        LinearLayout llRoomGender = baseViewHolder.getView(R.id.ll_room_gender);
        TextView tvRoomGender = baseViewHolder.getView(R.id.tv_room_gender);
        ImageView ivGender = baseViewHolder.getView(R.id.iv_gender);
        TextView tvRoomStatus = baseViewHolder.getView(R.id.tv_room_status);
        ImageView ivRoomStatus = baseViewHolder.getView(R.id.iv_room_status);
        SVGAImageView state = baseViewHolder.getView(R.id.state);
        ImageView operate = baseViewHolder.getView(R.id.operate);
        ImageView iv_user_status = baseViewHolder.getView(R.id.iv_user_status);
        TextView location = baseViewHolder.getView(R.id.location);

        tvUserName.setText(entity.nickName);
        tvUserMemo.setText(entity.memo);
        // A null or empty location hides the label with GONE, so it takes no space.
        location.setVisibility(entity.getLocation() == null || entity.getLocation().isEmpty() ? View.GONE : View.VISIBLE);
        location.setText(entity.getLocation());

        // The placeholder's avatar follows the logged-in user's gender: 1 gives the male image,
        // any other value or no user gives the female image. Disabling the avatar and operate
        // views blocks the clicks a recycled row may still carry.
        if (entity instanceof HomePageUploadModel) {
            if (UserManager.ins().getUserInfo() != null) {
                ivRoomImage.setAvatar(UserManager.ins().getUserInfo().getGender() == 1 ? R.mipmap.real_avatar_man_2 : R.mipmap.real_avatar_woman_2);
            } else {
                ivRoomImage.setAvatar(R.mipmap.real_avatar_woman_2);
            }
            ivRoomImage.setEnabled(false);
            tvRoomStatus.setVisibility(View.GONE);
            ivRoomStatus.setVisibility(View.GONE);
            llRoomGender.setVisibility(View.GONE);
            state.setVisibility(View.GONE);
            iv_user_status.setVisibility(View.GONE);
            operate.setImageResource(R.mipmap.icon_upload);
            operate.setEnabled(false);
        } else {
            ivRoomImage.setAvatarUrl(entity.avatar);
            // Re-enabled here because a recycled holder may last have shown the disabled
            // placeholder.
            ivRoomImage.setEnabled(true);
            operate.setEnabled(true);
            // A user in a room opens the room from the avatar, otherwise the avatar opens the
            // profile.
            ivRoomImage.setOnClickListener(entity.roomInfo == null ? v -> onPersonal(entity) : v -> onRoom(v, entity));
            // heartbeatStatus picks both the icon and the action, so setting it in onHeartSuccess
            // and rebinding turns the heart into a chat button.
            operate.setImageResource(entity.heartbeatStatus ? R.mipmap.icon_private_chat : R.mipmap.ic_heart_item);
            operate.setOnClickListener(entity.heartbeatStatus ? v -> onChat(entity) : v -> onHeart(v, entity));
            llRoomGender.setVisibility(View.VISIBLE);
            tvRoomGender.setText(String.valueOf(entity.age));
            // Only the string "2" gets the pink styling; any other value, including null, gets the
            // blue one.
            if ("2".equals(entity.gender)) {
                ivGender.setImageResource(R.mipmap.icon_girl);
                tvRoomGender.setTextColor(getContext().getResources().getColor(R.color.color_F9537F));
                llRoomGender.setBackgroundResource(R.drawable.radis_9_pink);
            } else {
                ivGender.setImageResource(R.mipmap.icon_boy);
                llRoomGender.setBackgroundResource(R.drawable.radis_9_blue);
                tvRoomGender.setTextColor(getContext().getResources().getColor(R.color.color_3593FC));
            }

            // Status precedence: being in a room wins over onlineStatus 1, which shows the label
            // with a green dot. Any other case hides both. Stopping the SVGA view in the last two
            // branches keeps a recycled row from animating.
            if (entity.roomInfo != null) {
                tvRoomStatus.setVisibility(View.VISIBLE);
                ivRoomStatus.setVisibility(View.GONE);
                tvRoomStatus.setText("房间中");
                state.setVisibility(View.VISIBLE);
                SVGAParser svgaParser = new SVGAParser(getContext());
                svgaParser.decodeFromAssets("music_white.svga", (SVGAUtils.SimpleParseCompletion) videoItem -> {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    state.setImageDrawable(drawable);
                    state.startAnimation();
                });
                state.startAnimation();
            } else if (entity.onlineStatus == 1) {
                tvRoomStatus.setVisibility(View.VISIBLE);
                ivRoomStatus.setVisibility(View.VISIBLE);
                ivRoomStatus.setImageResource(R.mipmap.ic_green);
                tvRoomStatus.setText("在线");
                state.stopAnimation();
                state.setVisibility(View.GONE);
            } else {
                tvRoomStatus.setVisibility(View.GONE);
                ivRoomStatus.setVisibility(View.GONE);
                state.stopAnimation();
                state.setVisibility(View.GONE);
            }
            // userFlag 1 shows the extra status icon; any other value hides it.
            if(entity.userFlag == 1) {
                iv_user_status.setVisibility(View.VISIBLE);
            }
            else {
                iv_user_status.setVisibility(View.GONE);
            }
        }
        // INVISIBLE rather than GONE keeps the constellation slot's space when astro is empty.
        if (TextUtils.isEmpty(entity.astro)) {
            tvRoomConstellation.setVisibility(View.INVISIBLE);
        } else {
            tvRoomConstellation.setVisibility(View.VISIBLE);
            tvRoomConstellation.setText(entity.astro);
        }
    }


    /**
     * Reports a click_profile event, then sends the placeholder card to the edit-profile screen
     * and any other card to the personal page with the model's id.
     */
    private void onPersonal(HomePageLikeModel entity) {
        MobclickAgent.onEvent(getContext(), "click_profile");
        if (entity instanceof HomePageUploadModel) {
            ARouter.getInstance().build("/mine/EditInformationActivity").navigation();
        } else {
            ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                    .withString("currentPersonId", entity.id)
                    .navigation();
        }
    }

    /**
     * Only bound when roomInfo is non-null. The manager is built from the clicked view's activity,
     * and its result is passed on with the room id to the module listener.
     */
    private void onRoom(View v, HomePageLikeModel entity) {
        EnterRoomManager manager = new EnterRoomManager(ViewUtils.getActivity(v));
        manager.enterRoom(entity.roomInfo.roomId, s -> moduleListener.joinChatRoom(entity.roomInfo.roomId, s));
    }

    /**
     * Opens a type-1 conversation with this user, tagged with the Quick source, passing the
     * ChatInfo as a serializable extra.
     */
    private void onChat(HomePageLikeModel entity) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(entity.id);
        chatInfo.setChatName(entity.nickName);
        chatInfo.source = ChatInfo.SourceType.Quick;
        ARouter.getInstance().build("/messagemodule/chatting/MessageConversationChatActivity").withSerializable("chatInfo", chatInfo).navigation();
    }

    /**
     * Stores params 60 px wider and taller than the heart button, anchored to its bottom, start
     * and end. onHeartSuccess later uses them to place the animation over the button, so this must
     * run before the request starts.
     */
    private void onHeart(View v, HomePageLikeModel entity) {
        HomePageLikeModel.layoutParams = new ConstraintLayout.LayoutParams(v.getWidth() + 60, v.getHeight() + 60);
        HomePageLikeModel.layoutParams.bottomToBottom = v.getId();
        HomePageLikeModel.layoutParams.endToEnd = v.getId();
        HomePageLikeModel.layoutParams.startToStart = v.getId();
        onHeart(entity);
    }


    /**
     * Reports a click_beat event. While the confirmation flag is set, it shows the dialog instead
     * of sending; otherwise it calls giftReward with the user id and 2.
     */
    private void onHeart(HomePageLikeModel entity) {
        MobclickAgent.onEvent(getContext(), "click_beat");
        if (!UserManager.ins().isNeedShowHeartDialog()) {
            CheeseRepository.getInstance().giftReward(entity.id, 2).subscribe(new CheeseBaseObserver<EmptyModel>() {
                @Override
                protected void onSuccess(EmptyModel emptyModel) {
                    onHeartSuccess(entity);
                }

                @Override
                public void onSafeFailed(int code, String errorMsg) {
                    // Code 15003 opens the coin-not-enough dialog with charge and free-coin
                    // choices. Every other failure falls through to the base observer's handling.
                    if (code == 15003) {
                        new CoinNotEnoughDialog(getContext(), this::onCharge, this::onFree)
                                .withContent("提示", "您的芝士余额不够啦", "免费领取", "充值抽大奖", true)
                                .show();
                    } else {
                        super.onSafeFailed(code, errorMsg);
                    }
                }

                // Opens the task-centre web page, with a wallet title on the right.
                private void onFree(View v) {
                    ARouter.getInstance().build("/baseproject/cheesewebview/CheeseWebViewActivity")
                            .withString("url", AppH5Information.task)
                            .withString("webViewTitle", "任务中心")
                            .withString("webViewRightTitle", "我的钱包")
                            .navigation();
                }

                // With teenager mode on, it shows the dialog for leaving teenager mode instead of
                // the recharge page.
                private void onCharge(View v) {
                    if (UserManager.ins().getUserInfo().isTeenagerOpen()) {
                        CloseTeenagerModelDialogUtil.getInstance().showCloseTeenagerModelDialog(getContext());
                    } else {
                        ARouter.getInstance().build("/mimemodule/invest/InvestWebViewActivity")
                                .withString("url", AppH5Information.recharge)
                                .navigation();
                    }
                }
            });
        } else {
            // One listener clears the flag and re-enters onHeart, which then sends the request.
            // The other only clears the flag. Either way the prompt is not shown again.
            new EnterDialog(getContext(), v -> onHeartShow(entity), this::onHeartDismiss)
                    .withContent("提示", "心动将消耗1芝士给对方赠送心动礼物,请确认后继续", "取消", "确认", false)
                    .show();
        }
    }

    private void onHeartDismiss(View v) {
        UserManager.ins().setNeedShowHeartDialog(false);
    }

    private void onHeartShow(HomePageLikeModel entity) {
        UserManager.ins().setNeedShowHeartDialog(false);
        onHeart(entity);
    }

    /**
     * The model is changed before getItemPosition so a later rebind sees heartbeatStatus true.
     */
    private void onHeartSuccess(HomePageLikeModel entity) {
        entity.heartbeatStatus = true;
        int index = getItemPosition(entity);
        Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
        SVGAImageView image = new SVGAImageView(getContext());
        SVGAParser svgaParser = new SVGAParser(getContext());
        svgaParser.decodeFromAssets("ZSBeckoning.svga", (SVGAUtils.SimpleParseCompletion) videoItem -> {
            image.setImageDrawable(new SVGADrawable(videoItem));
            image.setLoops(1);
            image.startAnimation();
        });
        // When the single loop ends, notifyItemChanged is posted on the main thread for the saved
        // index, which rebinds the row with the chat icon.
        image.setCallback((SVGAUtils.SimpleSVGACallback) () -> {
            Observable.just(index).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                notifyItemChanged(integer);
            });
        });
        // Null when no bound view exists at that position, for example when the row is off screen.
        // The animation view is then never attached, and its end callback never triggers the
        // rebind.
        ViewGroup container = (ViewGroup) getViewByPosition(index, R.id.container);
        if (container != null) {
            container.addView(image, HomePageUploadModel.layoutParams);
        }
    }
}
