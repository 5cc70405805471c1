/*
 * Joins a chat room in steps: check the user's teenager-mode flag, request join authorization from
 * the repository, and, when the server asks for a password, show a password dialog whose input
 * retries the same request. enterRoom stores the callback and a freshly built password dialog in
 * fields, so the async result always acts on those from the latest call.
 */
package cn.lansarex.baseproject;

import android.content.Context;

import cn.lansarex.commlib.widgets.dialog.LoadingDialog;
import cn.lansarex.commlib.utils.CloseTeenagerModelDialogUtil;
import cn.lansarex.commlib.model.BaseModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.RoomPasswordDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EnterRoomManager {


    /**
     * Gets the password that passed authorization, empty when none was needed.
     */
    public interface EnterRoomCallBack {
        void enter(String id);
    }

    private Context mContext;
    private EnterRoomCallBack callBack;
    private RoomPasswordDialog dialog;

    public EnterRoomManager(Context context) {
        this.mContext = context;
    }

    public void enterRoom(String id, EnterRoomCallBack back){
        enterRoom(id,false,back);
    }

    // 进入房间
    public void enterRoom(String roomId,boolean isFromOutSide,EnterRoomCallBack callBack) {
        this.callBack = callBack;
        // Built unshown so a password-required failure can show it and a later success can dismiss
        // it.
        dialog = new RoomPasswordDialog(mContext).setType(2).setRoomId(roomId).builder();
        // With teenager mode on, only the close-mode dialog appears and no join is requested; the
        // caller must call enterRoom again afterwards.
        if (UserManager.ins().getUserInfo().isTeenagerOpen()) {
            CloseTeenagerModelDialogUtil.getInstance().showCloseTeenagerModelDialog(mContext);
        } else {
            joinChatAuth(roomId, "");
        }
    }

    // 房间密码弹框
    private void showPasswordDialog(String roomId) {
        dialog.show();
        dialog.setPasswordEnterRoomListener(new RoomPasswordDialog.PasswordEnterRoomListener() {
            @Override
            public void enterSuccess(String password) {
                // Retries with the typed password, so the flow loops through joinChatAuth until it
                // succeeds or fails another way.
                joinChatAuth(roomId, password);
            }

        });

    }


    /**
     * 加入聊天室授权
     */
    private void joinChatAuth(String roomId, String password) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setContent("正在进入房间...");
        loadingDialog.show();
        // The request runs on a new thread; results return on the main thread, where dialogs and
        // toasts are touched.
        CheeseRepository.getInstance().joinChatAuth(roomId, password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel data) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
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
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Code 18015 opens the password dialog for a retry; any other code only
                        // toasts the server message and ends the flow.
                        if (code == 18015) {//输入密码
                            showPasswordDialog(roomId);
                        } else {
                            ToastUtils.showToast( msg);
                        }
                    }

                });
    }

}
