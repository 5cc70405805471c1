/*
 * Shows one participant's card in a masquerade room, with their avatar and name and the actions
 * report, secret love, kick out, elope and gift. Secret love, kick out and elope follow one
 * pattern. Each builds a map of roomId and targetUserId and skips the call if either is empty. It
 * then requests on a new thread and handles the result on the main thread. On failure it toasts
 * the server message and passes the code and target ID to callBack.userOffLine. Gift makes no
 * request and only hands the model to the callback. Only the five-argument constructor fills the
 * fields and builds the view.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Describe:
 * 假面房 每个人卡片的 点击后的事件
 */
public class MasqueradeRoomMutualDialog extends Dialog {
    /**
     * Both IDs are captured at construction and reused by every request this dialog sends.
     */
    private String mRoomId, mTargetUserId;
    /**
     * May be null, so every use is null-checked.
     */
    private MasqueradeRoomMutualDialogCallBack callBack;
    /**
     * Set only by the full constructor, and used for image loading, toasts and the report dialog.
     */
    private Context mContext;

    /**
     * This constructor and the next set no fields and never call initView, so no layout or
     * listeners are attached.
     */
    public MasqueradeRoomMutualDialog(Context context) {
        super(context);
    }

    public MasqueradeRoomMutualDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MasqueradeRoomMutualDialog(Context context, int themeResId, ChatRoomUserInfoModel model, String roomId,
                                      MasqueradeRoomMutualDialogCallBack callBack) {
        super(context, themeResId);
        this.mContext = context;
        this.mRoomId = roomId;
        // The model must be non-null here; its ID becomes the target of all three requests.
        this.mTargetUserId = model.getId();
        this.callBack = callBack;
        initView(model);
    }

    private void initView(ChatRoomUserInfoModel partyUserInfoModel) {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_masquerade_room_mutual);
        ImageView roleAvatar = findViewById(R.id.iv_role_avatar);
        // getPartyPersonInfo() must be non-null, because both the avatar and the name are read
        // from it.
        GlideUtil.getInstance().avatarUtil(mContext, roleAvatar, partyUserInfoModel.getPartyPersonInfo().avatar);
        TextView roleName = findViewById(R.id.tv_role_name);

        findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report dialog needs an AppCompatActivity's fragment manager, so with any
                // other context the tap does nothing.
                if (!(mContext instanceof AppCompatActivity)) {
                    return;
                }

                // Unlike the other actions, reporting leaves this dialog open; the report dialog
                // is built from mRoomId.
                new ReportDialog.Builder(mContext)
                        .setFrom(7)
                        .setObjType(1)
                        .setToUserId(String.valueOf(mRoomId)).create()
                        .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "ReportDialog");
            }
        });

        roleName.setText(partyUserInfoModel.getPartyPersonInfo().personName);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        findViewById(R.id.iv_secret_love).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //偷情信号
                sendSecretLove();
                // The request is started before dismissing, so its result reaches the caller
                // through callBack rather than through this dialog's views.
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        //踢出房间
        findViewById(R.id.iv_kick_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kicking out fails over to callBack.userOffLine just like the other requests.
                sendLKickOut();
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        findViewById(R.id.iv_elope).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //私奔
                sendElope();
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        findViewById(R.id.iv_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //礼物
                if (callBack != null) {
                    // No network call; the whole model goes to the caller, which handles gifting.
                    callBack.onClickMasqueradeRoomMutualDialogGiveGift(partyUserInfoModel);
                }

                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 秘密偷情信号
     */
    private void sendSecretLove() {

        // The map is filled before the check, but an empty ID returns without a request, toast or
        // callback.
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        map.put("targetUserId", mTargetUserId);
        if (TextUtils.isEmpty(mRoomId) || TextUtils.isEmpty(mTargetUserId)) {
            return;
        }
        CheeseRepository.getInstance().sendSecretLove(map)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheeseBaseObserver<EmptyModel>() {
            // Success is silent; only a failure produces a toast and a callback.
            @Override
            protected void onSuccess(EmptyModel partyUserListModelCheeseBaseModel) {

            }

            @Override
            public void onSafeFailed(int code, String msg) {
                super.onSafeFailed(code, msg);
                // Runs after the base observer's own failure handling, then shows the server's
                // message.
                ToastUtils.showToast(mContext, msg);

                if (callBack != null) {
                    // The raw server code is passed on, leaving the caller to judge it together
                    // with the target ID.
                    callBack.userOffLine(code, mTargetUserId);
                }
            }
        });
    }

    /**
     * 踢人
     */
    private void sendLKickOut() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        map.put("targetUserId", mTargetUserId);
        if (TextUtils.isEmpty(mRoomId) || TextUtils.isEmpty(mTargetUserId)) {
            return;
        }
        // Same flow as sendSecretLove, but calls the kick-out endpoint.
        CheeseRepository.getInstance().sendKickOut(map)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheeseBaseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel partyUserListModelCheeseBaseModel) {

            }

            @Override
            public void onSafeFailed(int code, String msg) {
                super.onSafeFailed(code, msg);
                ToastUtils.showToast(mContext, msg);
                if (callBack != null) {
                    callBack.userOffLine(code, mTargetUserId);
                }
            }
        });
    }

    private void sendElope() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        map.put("targetUserId", mTargetUserId);
        if (TextUtils.isEmpty(mRoomId) || TextUtils.isEmpty(mTargetUserId)) {
            return;
        }
        // Elope is the only action that also tells the caller when it succeeds.
        CheeseRepository.getInstance().sendElope(map)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheeseBaseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel partyUserListModelCheeseBaseModel) {
                //申请私奔成功
                if (callBack != null) {
                    callBack.sendElopeSuccess();
                }
            }

            @Override
            public void onSafeFailed(int code, String msg) {
                super.onSafeFailed(code, msg);
                ToastUtils.showToast(mContext, msg);
                if (callBack != null) {
                    callBack.userOffLine(code, mTargetUserId);
                }
            }
        });
    }

    /**
     * Implemented by the code that opens the dialog; all three methods run on the main thread or
     * inside a click handler.
     */
    public interface MasqueradeRoomMutualDialogCallBack {
        void onClickMasqueradeRoomMutualDialogGiveGift(ChatRoomUserInfoModel partyUserInfoModel);

        void sendElopeSuccess();

        /**
         * Called by every failed request with the server code and the target user's ID.
         */
        void userOffLine(int code, String targetUserId);
    }
}
