/*
 * Lets the user act on another participant of a masquerade party room through that participant's
 * party persona: its avatar and name, plus a badge for real-name check. Buttons report the room,
 * send a secret-love, kick-out or elope request, or hand the user to the listener for a gift, and
 * each action button closes the dialog after firing. The three requests share one shape: roomId
 * and targetUserId from the constructor, skipped when either is empty, run on io and delivered on
 * the main thread. Server messages are toasted and forwarded with their code to userOffLine; only
 * elope reports success.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.ImageLoader2;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog;

import java.util.HashMap;

public class MasqueradeRoomDialog extends Dialog {
    private String roomId;
    /**
     * Used for image loading, drawables, toasts and the report dialog. Reporting only works when
     * this is an AppCompatActivity.
     */
    private Context context;
    private String targetUserId;
    private MasqueradeActionListener listener;

    public MasqueradeRoomDialog(Context context, int themeResId, ChatRoomUserInfoModel userInfo, String roomId,
                                MasqueradeActionListener listener) {
        super(context, themeResId);
        this.context = context;
        this.roomId = roomId;
        // userInfo must be non-null: getId is called here, and setupViews calls getPartyPersonInfo
        // on it directly.
        targetUserId = userInfo.getId();
        this.listener = listener;
        setupViews(userInfo);
    }

    private void setupViews(ChatRoomUserInfoModel userInfo) {
        setContentView(R.layout.dialog_masquerade_room_mutual);
        ImageView ivAvatar= findViewById(R.id.iv_role_avatar);
        // Avatar and name come from the party persona, not from the account's own avatar and
        // nickname.
        ImageLoader2.getInstance().loadAvatar(context, ivAvatar,userInfo.getPartyPersonInfo().avatar);
        TextView tvRoleName = findViewById(R.id.tv_role_name);
        findViewById(R.id.tv_report).setOnClickListener(view -> {
            // The report dialog needs a FragmentManager, which only an AppCompatActivity provides
            // here. With any other context the tap is ignored and no tracker event is logged.
            if (!(context instanceof AppCompatActivity)) {
                return;
            }
            EventParams eventParams = new EventParams();
            eventParams.put("Reportinto", "虚拟用户举报（假面派对未公开身份）");
            Tracker.eventWithParams("", eventParams);
            new ReportDialog.ReportDialogBuilder(context)
                    .setType(7)
                    .setSource(1)
                    .setTargetId(String.valueOf(roomId))
                    .build()
                    .show(((AppCompatActivity) context).getSupportFragmentManager(), "ReportDialog");
        });
        tvRoleName.setText(userInfo.getPartyPersonInfo().personName);
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
        findViewById(R.id.iv_secret_love).setOnClickListener(view -> {
            Tracker.event("");
            // The request outlives the dialog: the dialog closes right away, and the result
            // arrives later through the listener and a toast on the stored context.
            requestSecretLove();
            if (isShowing()) {
                dismiss();
            }
        });
        findViewById(R.id.iv_kick_out).setOnClickListener(view -> {
            Tracker.event("");
            requestKickOut();
            if (isShowing()) {
                dismiss();
            }
        });
        findViewById(R.id.iv_elope).setOnClickListener(view -> {
            Tracker.event("");
            requestElope();
            if (isShowing()) {
                dismiss();
            }
        });
        findViewById(R.id.iv_gift).setOnClickListener(c -> {
            Tracker.eventWithParams("", new EventParams().put("Giftinto", "假面派对对用户虚拟人物送礼"));
            if (listener != null) {
                // Passes the full userInfo back; the dialog closes after the listener returns.
                listener.onClickMasqueradeRoomMutualDialogGiveGift(userInfo);
            }

            if (isShowing()) {
                dismiss();
            }
        });
        TextView tvRealAuth = findViewById(R.id.tv_real_auth);
        // Checked users get the real_me_auth text and the ff5252_ff7436 background; all others get
        // the incomplete text and the other background.
        tvRealAuth.setText(userInfo.isRealChecked() ? R.string.real_me_auth : R.string.incomplete);
        tvRealAuth.setBackground(ContextCompat.getDrawable(context,
                userInfo.isRealChecked() ? R.drawable.radis_50_solide_ff5252_ff7436 : R.drawable.radis_50_solide_c3c3c3));
    }


    public interface MasqueradeActionListener {
        void sendElopeSuccess();

        void userOffLine(int code, String targetUserId);

        void onClickMasqueradeRoomMutualDialogGiveGift(ChatRoomUserInfoModel userInfo);
    }


    /**
     * Returns without a request when either id is empty. The observer's showMessage toasts the
     * server message and forwards its code with the target id to userOffLine, whatever that code
     * is; success does nothing further.
     */
    private void requestSecretLove() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("targetUserId", targetUserId);
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(targetUserId))
            return;
        ApiClient.getInstance().setMineTags(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                        ToastUtils.show(context, message);
                        if (listener != null) {
                            listener.userOffLine(code, targetUserId);
                        }
                    }
                });
    }

    /**
     * Same shape as requestSecretLove, sent through setMineFields; success does nothing further.
     */
    private void requestKickOut() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("targetUserId", targetUserId);
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(targetUserId))
            return;
        ApiClient.getInstance().setMineFields(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                        ToastUtils.show(context, message);
                        if (listener != null) {
                            listener.userOffLine(code, targetUserId);
                        }
                    }
                });
    }

    /**
     * Same shape as requestSecretLove, sent through setMineSettings. This is the only request
     * whose success is reported, through sendElopeSuccess.
     */
    private void requestElope() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("targetUserId", targetUserId);
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(targetUserId))
            return;
        ApiClient.getInstance().setMineSettings(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if (listener != null) {
                            listener.sendElopeSuccess();
                        }
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                        ToastUtils.show(context, message);
                        if (listener != null) {
                            listener.userOffLine(code, targetUserId);
                        }
                    }
                });
    }
}
