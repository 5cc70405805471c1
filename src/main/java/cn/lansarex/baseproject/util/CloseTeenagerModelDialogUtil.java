/*
 * Shows a dialog in which the user types the teenager-mode password to turn that mode off. The
 * typed code is MD5-hashed and compared with the stored teenager password from the user info; a
 * match clears the flag, saves the user info and closes the dialog. Wrong tries are counted on the
 * singleton, so the limit carries over between dialogs, and after five misses the close button is
 * blocked and the user is pointed to customer service through the Unicorn SDK.
 */
package cn.lansarex.baseproject.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.lansarex.baseproject.R;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.user.UserManager;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.commlib.utils.MD5Utils;
import cn.lansarex.commlib.utils.YSFUtils;
import cn.lansarex.commlib.widgets.VerificationCode;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

public class CloseTeenagerModelDialogUtil {
    private static CloseTeenagerModelDialogUtil instance = null;
    /**
     * Shared by every dialog this singleton shows and reset to 0 only by the right password.
     */
    int errorCount = 0;
    private String teenagerModelPassword;

    /**
     * Lazily creates one shared instance, checking again inside the lock so two threads cannot
     * both create one.
     */
    public static CloseTeenagerModelDialogUtil getInstance() {
        if (null == instance) {
            synchronized (GlideUtil.class) {
                if (null == instance) {
                    instance = new CloseTeenagerModelDialogUtil();
                }
            }
        }
        return instance;
    }


    public void showCloseTeenagerModelDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_close_teenager_model);
        dialog.show();

        VerificationCode verificationCode = dialog.findViewById(R.id.password_edit);
        Button button = dialog.findViewById(R.id.btn_close);
        TextView tvDesc = dialog.findViewById(R.id.tv_dialog_desc);
        TextView tvToCustom = dialog.findViewById(R.id.tv_to_custom);
        // The button is usable only after the code is complete: onInput disables it while typing,
        // and onSuccess re-enables it.
        verificationCode.setOnInputListener(new VerificationCode.OnInputListener() {
            @Override
            public void onSuccess(String code) {
                // Trace: after five misses errorCount is 5, so this branch still enables the
                // button, and the click then lands in the limit branch, which disables it again.
                if (errorCount <= 5) {
                    button.setBackgroundResource(R.mipmap.certification_btn_enabled);
                    button.setClickable(true);
                } else {
                    button.setBackgroundResource(R.mipmap.certification_btn_disabled);
                    button.setClickable(false);
                }
            }

            @Override
            public void onInput() {
                button.setBackgroundResource(R.mipmap.certification_btn_disabled);
                button.setClickable(false);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored hash is re-read on every click, so a password saved elsewhere since
                // the dialog opened is used.
                teenagerModelPassword = UserManager.ins().getUserInfo().getTeenagerPassword();
                String input = MD5Utils.encode(verificationCode.getVerificationCode());
                // The password is checked only while the count is 0 to 4; the fifth wrong press
                // moves it to 5, and every later press shows the limit message.
                if (errorCount < 5) {
                    if (input.equals(teenagerModelPassword)) {
                        errorCount = 0;
                        UserInfoModel userInfoModel = UserManager.ins().getUserInfo();
                        userInfoModel.setTeenagerOpen(false);
                        // The flag is changed on the model and then saved, so the change outlasts
                        // this dialog.
                        UserManager.ins().saveUserInfo(userInfoModel);
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        errorCount++;
                        Toast.makeText(context, "密码错误，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "输入错误次数达到上限，请联系客服", Toast.LENGTH_SHORT).show();
                    tvDesc.setText("请联系客服解决此问题");
                    button.setBackgroundResource(R.mipmap.certification_btn_disabled);
                    button.setClickable(false);
                }
            }
        });
        tvToCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Source labels for the customer-service session; the last argument is left empty.
                ConsultSource source = new ConsultSource("首页",
                        "开启青少年模式弹窗", "");

                // If the service is unavailable, the tap does nothing and the dialog stays open.
                if (Unicorn.isServiceAvailable()) {
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    YSFUtils.toCustom(context, source);
                }
            }
        });
    }
}
