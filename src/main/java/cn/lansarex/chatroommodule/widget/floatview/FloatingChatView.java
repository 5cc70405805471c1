/*
 * A floating window that shows the current chat room's avatar spinning and lets the user reopen or
 * leave the room. getFloatView inflates the layout once and routes touches and clicks to this
 * class. onFloatStart reads userId and headPic from mFloatData, registers with EventBus and starts
 * the rotation. onFloatStop unregisters and stops the rotation, so the two must be called in
 * pairs: registering an already-registered subscriber makes EventBus throw. While registered,
 * edits to the matching user's profile refresh the avatar.
 */
package cn.lansarex.chatroommodule.widget.floatview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import cn.lansarex.baseproject.event.EditInfomationEvent;
import cn.lansarex.baseproject.event.FloatChatViewCloseEvent;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomManager;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.commlib.widgets.floatview.FloatingLayout;
import cn.lansarex.commlib.widgets.roundedImage.RoundedImageView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingChatView extends FloatingLayout implements View.OnClickListener {
    /**
     * Id of the user whose avatar is shown, used to filter profile-edit events.
     */
    private String userId;

    private RoundedImageView mHeadView;

    public FloatingChatView(Context context) {
        super(context);
    }

    @Override
    protected void addWindowParams() {
        super.addWindowParams();
        mWindowParams.gravity = Gravity.TOP | Gravity.LEFT;// 调整悬浮窗口至左上角
        // With top-left gravity, x and y count from the screen's top-left corner, so the view
        // starts near the bottom-right corner. On a 1080-pixel-wide screen where 15dp is 45px, x
        // is 1080 - 45 = 1035.
        mWindowParams.x = mContext.getResources().getDisplayMetrics().widthPixels - AutoSizeUtils.dp2px(mContext, 15);
        mWindowParams.y = mContext.getResources().getDisplayMetrics().heightPixels - AutoSizeUtils.dp2px(mContext, 200);
    }

    @Override
    protected void onFloatDestroy() {

    }

    @Override
    public View getFloatView() {
        // mHeadView is only assigned here, so onFloatStart can load an avatar only after this has
        // run.
        if (mFloatView == null) {
            mFloatView = View.inflate(mContext, R.layout.view_chat_room_floating, null);
            mHeadView = mFloatView.findViewById(R.id.float_head);
            // The FloatingLayout itself handles the touch stream, which is presumably what lets
            // the window be dragged.
            mFloatView.setOnTouchListener(this);
            mFloatView.findViewById(R.id.float_close).setOnClickListener(this);
            mFloatView.setOnClickListener(this);
        }
        return mFloatView;
    }

    @Override
    protected void onFloatStart() {
        EventBus.getDefault().register(this);
        userId = mFloatData.getString("userId");
        if (mHeadView != null) {
            if (mFloatData != null) {
                GlideUtil.getInstance().displayFitCenter(mContext, mFloatData.getString("headPic"), mHeadView, R.mipmap.avatar_default);
            }

            // Skips restarting the rotation when one is already attached, so repeated starts do
            // not reset its phase.
            if (mHeadView.getAnimation() == null) {
                startFloatingAnimation();
            }
        }
    }

    @Override
    public void onFloatStop() {
        EventBus.getDefault().unregister(this);
        if (mHeadView != null) {
            mHeadView.clearAnimation();
        }
    }


    private void startFloatingAnimation() {
        final Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.float_view_rotation_bg);
        // A linear interpolator keeps the rotation at constant speed instead of easing at each
        // cycle.
        loadAnimation.setInterpolator(new LinearInterpolator());
        if (loadAnimation != null) {
            mHeadView.startAnimation(loadAnimation);
        }
    }

    @Override
    protected void onClickFloat() {
        // Reopens the chat room screen for the room ChatRoomManager currently holds.
        ChatRoomManager.newInstance().skipToChatRoomActivity(ChatRoomManager.newInstance().getChatRoomModel(), true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.float_close) {
            ChatRoomManager.newInstance().exitChatRoom(ChatRoomManager.newInstance().getChatRoomModel() == null ? "" : ChatRoomManager.newInstance().getChatRoomModel().getRoomId());
            EventBus.getDefault().post(new FloatChatViewCloseEvent());
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editInfomationEventBus(EditInfomationEvent event) {
        UserInfoModel infoModel = UserManager.ins().getUserInfo();
        // Ignores edits when no user is logged in or the edited user is not the one whose avatar
        // this window shows.
        if (infoModel == null || !TextUtils.equals(infoModel.getId(), userId)) {
            return;
        }
        String headUrl = infoModel.getAvatar();

        GlideUtil.getInstance().displayFitCenter(mContext, headUrl, mHeadView, R.mipmap.avatar_default);
    }
}
