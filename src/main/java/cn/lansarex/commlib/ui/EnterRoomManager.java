/*
 * Starts entry into a voice room. If the room is the user's current voice room, it only posts an
 * EnterRoomEvent. A user with teenager mode on gets the close-teenager-mode dialog instead. Any
 * other case sends a join request with an empty password, which runs on a new thread and reports
 * back on the main thread. When the server answers with code 18015, the password dialog built in
 * enterRoom is shown, and each password typed into it sends the request again. On success the
 * stored callback receives the password that was used and the password dialog is closed.
 */
package cn.lansarex.commlib.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.lansarex.commlib.event.EnterRoomEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.BaseModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.utils.CloseTeenagerModelDialogUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.RoomPasswordDialog;
import cn.lansarex.commlib.widgets.dialog.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class EnterRoomManager {
    /**
     * Both dialogs are built on this context, and whether it is an Activity decides in
     * joinChatAuth if a loading dialog is shown.
     */
    private Context mContext;
    /**
     * Replaced, together with callBack, by each enterRoom call that gets past the same-room check,
     * so a later call takes over the dialog and callback that an earlier call's still-pending
     * request will use.
     */
    private RoomPasswordDialog dialog;
    private EnterRoomCallBack callBack;

    public EnterRoomManager(Context context) {
        mContext = context;
    }

    public void enterRoom(String roomId, EnterRoomCallBack enterRoomCallBack) {
        // An empty roomId never matches here and always goes on to the join path. Only an exact
        // match with the stored voice room returns early, and then the callback is neither stored
        // nor called.
        if (!TextUtils.isEmpty(roomId) && TextUtils.equals(roomId, UserManager.ins().getVoiceRoomId())) {
            EventBus.getDefault().post(new EnterRoomEvent());
            return;
        }
        callBack = enterRoomCallBack;
        // Built up front but shown only when the server asks for a password; the success handlers
        // close it if it is open.
        dialog = new RoomPasswordDialog(mContext).setType(2).setRoomId(roomId).builder();
        if (UserManager.ins().getUserInfo().isTeenagerOpen()) {
            //限制用户进入房间
            CloseTeenagerModelDialogUtil.getInstance().showCloseTeenagerModelDialog(mContext);
        } else {
            joinChatAuth(roomId, "");

        }

    }

    private void showPasswordDialog(String roomId) {
        dialog.show();
        dialog.setPasswordEnterRoomListener(new RoomPasswordDialog.PasswordEnterRoomListener() {
            @Override
            public void enterSuccess(String password) {
                // Retries with the typed password; if the server again returns 18015,
                // showPasswordDialog runs again and registers a new listener.
                joinChatAuth(roomId, password);
            }
        });
    }

    private void joinChatAuth(String roomId, final String password) {
        // Only an Activity context gets the loading dialog, because the dismiss checks cast
        // mContext to Activity to test isDestroyed.
        if (mContext instanceof Activity){
            LoadingDialog loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setContent("正在进入房间...");
            loadingDialog.show();
            CheeseRepository.getInstance().joinChatAuth(roomId, password).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheeseBaseObserver<BaseModel>() {
                        @Override
                        protected void onSuccess(BaseModel model) {
                            // An empty password means the first attempt, made without one, so this
                            // toast only confirms a typed password.
                            if (!TextUtils.isEmpty(password)) {
                                ToastUtils.showToast("密码正确");
                            }
                            // Dismissing is skipped once the Activity is destroyed, since the
                            // request may finish after it closes.
                            if (loadingDialog != null && loadingDialog.isShowing() && !((Activity)mContext).isDestroyed()) {
                                loadingDialog.dismiss();
                            }
                            if (callBack != null) {
                                callBack.enter(password);
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onSafeFailed(int code, String msg) {
                            super.onSafeFailed(code, msg);
                            if (loadingDialog != null && loadingDialog.isShowing() && !((Activity)mContext).isDestroyed()) {
                                loadingDialog.dismiss();
                            }
                            // Code 18015 opens the password dialog; any other failure only shows
                            // the server's message.
                            if (code == 18015) {
                                showPasswordDialog(roomId);
                            } else {
                                ToastUtils.showToast(msg);
                            }
                        }
                    });
        }else {
            // The same flow without a loading dialog, for contexts that are not an Activity.
            CheeseRepository.getInstance().joinChatAuth(roomId, password).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheeseBaseObserver<BaseModel>() {
                        @Override
                        protected void onSuccess(BaseModel model) {
                            if (!TextUtils.isEmpty(password)) {
                                ToastUtils.showToast("密码正确");
                            }

                            if (callBack != null) {
                                callBack.enter(password);
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onSafeFailed(int code, String msg) {
                            super.onSafeFailed(code, msg);
                            if (code == 18015) {
                                showPasswordDialog(roomId);
                            } else {
                                ToastUtils.showToast(msg);
                            }
                        }
                    });
        }
    }

    /**
     * Receives the password that succeeded, which is an empty string when the room needed none.
     */
    public interface EnterRoomCallBack {
        void enter(String password);
    }
}
