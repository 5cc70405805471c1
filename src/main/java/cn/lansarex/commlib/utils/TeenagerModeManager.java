/*
 * Shows the dialog that turns teenager mode off after the user enters a password. The entered code
 * is MD5-hashed and compared with the hash on the current user's info. A match clears the teenager
 * flag, saves the user back through UserManager and closes the dialog. Each wrong attempt
 * increments errorCount on the shared instance; once it reaches five, clicks show a limit message
 * and point the user to customer service. getInstance creates the single instance lazily with
 * double-checked locking.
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

public class TeenagerModeManager {

    private static TeenagerModeManager instance;
    /**
     * The stored hash, reloaded from UserManager on every click rather than once per dialog.
     */
    private String password;
    int errorCount = 0;

    public static TeenagerModeManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new TeenagerModeManager();
                }
            }
        }
        return instance;
    }

    public void showCloseDialog(Context context) {
        // A one-element array lets the anonymous listeners reach the dialog.
        final Dialog[] closeDialog = new Dialog[1];
        closeDialog[0] = new Dialog(context, R.style.Dialog);
        closeDialog[0].setContentView(R.layout.dialog_close_teenager_model);
        closeDialog[0].show();
        // The count lives on the singleton, so it carries over to the next dialog and is reset
        // only by the right password.
        VerificationCode codeInput = closeDialog[0].findViewById(R.id.password_edit);
        Button closeButton = closeDialog[0].findViewById(R.id.btn_close);
        TextView descView = closeDialog[0].findViewById(R.id.tv_dialog_desc);
        TextView customView = closeDialog[0].findViewById(R.id.tv_to_custom);
        codeInput.setOnInputListener(new VerificationCode.OnInputListener() {
            @Override
            public void onCodeEntered(String code) {
                // The button is enabled while the count is at most five. The click handler refuses
                // once the count is five or more, so at exactly five the button is enabled but a
                // click shows the limit message.
                if (errorCount <= 5){
                    closeButton.setBackgroundResource(R.drawable.radis_50_solide_purple_main);
                    closeButton.setClickable(true);
                }else{
                    closeButton.setBackgroundResource(R.mipmap.certification_btn_disabled);
                    closeButton.setClickable(false);
                }
            }

            @Override
            public void onCodeIncomplete() {
                closeButton.setBackgroundResource(R.mipmap.certification_btn_disabled);
                closeButton.setClickable(false);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                password = UserManager.getInstance().getUserInfo().getTeenagerPassword();
                String code = codeInput.getVerificationCode();
                // The comparison is a case-sensitive String.equals, so the stored value must be in
                // the same MD5 string format that Md5Util produces.
                code = Md5Util.md5(code);
                // Example: after five wrong clicks errorCount is 5. The sixth click skips the
                // comparison, shows the limit toast, replaces the description and disables the
                // button.
                if (errorCount < 5){
                    if (code.equals(password)){
                        errorCount = 0;
                        UserInfoModel user = UserManager.getInstance().getUserInfo();
                        user.setTeenagerOpen(false);
                        UserManager.getInstance().setUserInfo(user);
                        if (closeDialog[0] != null && closeDialog[0].isShowing()) {
                            closeDialog[0].dismiss();
                        }
                    }else{
                        errorCount += 1;
                        Toast.makeText(context,"密码错误，请重新输入",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(context,"输入错误次数达到上限，请联系客服",Toast.LENGTH_SHORT).show();
                    descView.setText("请联系客服解决此问题");
                    closeButton.setBackgroundResource(R.mipmap.certification_btn_disabled);
                    closeButton.setClickable(false);
                }
            }
        });
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens customer service; this link stays usable after the attempt limit is
                // reached.
                ServiceHelper.openCustomerService();
            }
        });
    }

}
