/*
 * Shows a dialog for switching off teenager mode by password and, on a match, saves the user info
 * with the teenager flag cleared. The singleton keeps errorCount across every dialog it shows, so
 * the wrong-try limit outlasts closing and reopening the dialog. The input listener enables the
 * close button once a full code is typed, the click listener checks the code, and a separate link
 * opens customer service.
 */
package cn.lansarex.commlib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.widgets.VerificationCode;

public class CloseTeenagerModelDialogUtil {
    private static CloseTeenagerModelDialogUtil instance;
    /**
     * Reloaded from UserManager on every click, so the check uses the password in the current user
     * info.
     */
    private String teenagerModelPassword;

    public static CloseTeenagerModelDialogUtil getInstance() {
        if (instance == null) {
            synchronized (GlideUtil.class) {
                if (instance == null) {
                    instance = new CloseTeenagerModelDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Wrong-password count, kept across dialogs and reset only by the right password.
     */
    int errorCount = 0;

    /**
     * Each call builds a new Dialog from the layout and looks up its views after show(); the ids
     * must exist in dialog_close_teenager_model or findViewById returns null.
     */
    public void showCloseTeenagerModelDialog(Context context) {
        Dialog closeTeenagerModelDialog = new Dialog(context, R.style.Dialog);
        closeTeenagerModelDialog.setContentView(R.layout.dialog_close_teenager_model);
        closeTeenagerModelDialog.show();
        VerificationCode verificationCode = closeTeenagerModelDialog.findViewById(R.id.password_edit);
        Button btnClose = closeTeenagerModelDialog.findViewById(R.id.btn_close);
        TextView tvDialogDesc = closeTeenagerModelDialog.findViewById(R.id.tv_dialog_desc);
        TextView tvToCustom = closeTeenagerModelDialog.findViewById(R.id.tv_to_custom);

        verificationCode.setOnInputListener(new VerificationCode.OnInputListener() {
            @Override
            public void onCodeEntered(String code) {
                // A complete code turns the close button on so the click handler can check it.
                if (errorCount <= 5) {
                    //更新关闭按钮的状态
                    btnClose.setBackgroundResource(R.drawable.radis_50_solide_purple_main);
                    btnClose.setClickable(true);
                } else {
                    btnClose.setBackgroundResource(R.mipmap.certification_btn_disabled);
                    btnClose.setClickable(false);
                }

            }

            @Override
            public void onCodeIncomplete() {
                //更新关闭按钮的状态
                btnClose.setBackgroundResource(R.mipmap.certification_btn_disabled);
                btnClose.setClickable(false);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teenagerModelPassword = UserManager.ins().getUserInfo().getTeenagerPassword();
                // The typed code is encoded with MD5Utils before comparing, so the stored teenager
                // password must be in that same encoded form.
                String verificationCode1 = MD5Utils.encode(verificationCode.getVerificationCode());
                // After five wrong tries, clicks only show the limit message and disable the
                // button, in this dialog and any reopened one.
                if (errorCount < 5) {
                    if (verificationCode1.equals(teenagerModelPassword)) {
                        // Success resets the shared count, persists teenagerOpen false through
                        // UserManager, then dismisses the dialog if it is still showing.
                        errorCount = 0;
                        UserInfoModel userInfoModel = UserManager.ins().getUserInfo();
                        userInfoModel.setTeenagerOpen(false);
                        UserManager.ins().saveUserInfo(userInfoModel);
                        if (closeTeenagerModelDialog != null && closeTeenagerModelDialog.isShowing()) {
                            closeTeenagerModelDialog.dismiss();
                        }
                    } else {
                        // Example: five wrong clicks raise errorCount from 0 to 5, and the sixth
                        // click takes the limit branch instead of checking the code.
                        errorCount += 1;
                        Toast.makeText(context, "密码错误，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "输入错误次数达到上限，请联系客服", Toast.LENGTH_SHORT).show();
                    tvDialogDesc.setText("请联系客服解决此问题");
                    btnClose.setBackgroundResource(R.mipmap.certification_btn_disabled);
                    btnClose.setClickable(false);
                }
            }
        });

        tvToCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens customer service, where the limit message directs the user.
                YSFUtils.toCustom();
            }
        });
    }

}
