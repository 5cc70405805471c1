/*
 * Asks the user, from a dialog anchored to the bottom, to accept an invitation onto a mic, showing
 * a user's avatar, nickname and VIP level. The constructor sizes the window, inflates the content
 * and binds the views at once, so everything is ready before show(). Refusing closes the dialog
 * and logs a tracker event with the same parameters logged when the views were bound. Accepting
 * calls the AcceptListener first and then closes. show() does nothing while the owner activity is
 * finishing.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.ImageLoader2;
import cn.lansarex.commlib.utils.NumberUtils;
import cn.lansarex.commlib.widgets.VipLevelView;

/**
 * 邀请麦上听众
 */
public class InviteToMicDialog extends Dialog {

    private final AcceptListener callback;
    private final ChatRoomUserInfoModel userInfo;
    /**
     * Decides which of the two branches in bindViews sets the "Invitationtrigger" tracker
     * parameter.
     */
    private boolean fromInvite;

    public interface AcceptListener {
        void onClickAccept();
    }

    public InviteToMicDialog(Activity activity, int resId, AcceptListener callback, ChatRoomUserInfoModel model, boolean fromInvite) {
        super(activity, resId);
        // Must come before bindViews, because both bindViews and show read getOwnerActivity.
        setOwnerActivity(activity);
        this.callback = callback;
        userInfo = model;
        this.fromInvite = fromInvite;
        final Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        View content = View.inflate(getContext(), R.layout.dialog_invite_to_mic, null);
        dialogWindow.setContentView(content);//设置内容
        // Set after the content view: full screen width, with height wrapping the content.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置大小

        bindViews(content);
    }

    private void bindViews(View v) {
        ImageView ivAvatar = v.findViewById(R.id.iv_room_host_avatar);
        TextView tvNickname = v.findViewById(R.id.tv_room_host_nickname);
        VipLevelView vipLevelView = v.findViewById(R.id.view_vip_level);

        // If the owner activity is already destroyed, this returns before any listener is
        // attached, so neither button responds and no tracker event is logged.
        if (getContext() == null || getOwnerActivity().isDestroyed()) {
            return;
        }

        if (userInfo != null) {
            ImageLoader2.getInstance().loadAvatar(getOwnerActivity(), ivAvatar, userInfo.getAvatar());
            tvNickname.setText(userInfo.getNickName());
            // The second argument is true whenever getVipAlived is anything but "1", including
            // null.
            vipLevelView.setLevel(NumberUtils.format(userInfo.getVipLevel()), !"1".equals(userInfo.getVipAlived()));
        } else {
            // With no user info only the default avatar is loaded; the nickname and VIP views keep
            // their layout state.
            ImageLoader2.getInstance().loadDefaultAvatar(getOwnerActivity(), R.mipmap.avatar_default, ivAvatar);
        }

        setCanceledOnTouchOutside(true);

        EventParams eventParams=new EventParams();
        if (fromInvite){
            eventParams.put("Invitationtrigger","");
        }else {
            eventParams.put("Invitationtrigger","");
        }

        // The refuse handler shares this EventParams instance, so the refusal event carries the
        // same trigger value as the event logged below.
        v.findViewById(R.id.tv_refuse_invite).setOnClickListener(v1 -> onRefuseClicked(eventParams, v1));
        v.findViewById(R.id.tv_accept_invite).setOnClickListener(this::onAcceptClicked);
        Tracker.eventWithParams("",eventParams);
    }

    private void onRefuseClicked(EventParams eventParams, View v) {
        if (isShowing()) {
            dismiss();
        }

        Tracker.eventWithParams("",eventParams);
    }

    private void onAcceptClicked(View view) {
        // The callback runs before the dialog closes, and only when one was supplied.
        if (callback != null) {
            callback.onClickAccept();
        }
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // Skips showing when the owner activity is finishing, so a late call does not attach a
        // window to a closing activity.
        if (!getOwnerActivity().isFinishing()) {
            super.show();
        }
    }
}
