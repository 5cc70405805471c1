/*
 * Checks a password before switching off the teenager mode flag. init wires the code input so the
 * confirm button turns active when the code is complete and inactive when it is not. onClick takes
 * the MD5 of the entered code and compares it with the teenager password stored in UserManager's
 * user info. On a match it clears the teenager flag, writes the user info back and finishes the
 * PasswordActivity. errorCount holds this view model's count of mismatches, and at five the check
 * stops running.
 */
package cn.lansarex.minemodule.viewModels;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.utils.Md5Util;
import cn.lansarex.commlib.widgets.VerificationCode;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.FragmentInputPasswordBinding;
import cn.lansarex.minemodule.views.PasswordActivity;

public class InputPasswordVM extends BaseViewModel<FragmentInputPasswordBinding> {

    private String password;
    /**
     * Counts mismatches for this view model instance only, so a new instance starts again at 0.
     */
    int errorCount = 0;

    public void init() {
        setupInputListener();
        getViewBinding().verificationCode.setFocusable(true);
    }

    private void setupInputListener() {
        getViewBinding().verificationCode.setOnInputListener(new VerificationCode.OnInputListener() {
            @Override
            public void onCodeEntered(String code) {
                // A completed code re-enables confirm only while errorCount is at most 5. The
                // limit itself is enforced separately in onClick.
                if (errorCount <= 5) {
                    getViewBinding().confirmButton.setBackgroundResource(R.drawable.radis_50_solide_purple_main);
                    getViewBinding().confirmButton.setClickable(true);
                }
            }

            @Override
            public void onCodeIncomplete() {
                getViewBinding().confirmButton.setBackgroundResource(R.mipmap.certification_btn_disabled);
                getViewBinding().confirmButton.setClickable(false);
            }
        });
    }

    public void onClick(View v) {
        int viewId = v.getId();
        // A null context also fails the instanceof test, so this single check covers both cases
        // before the PasswordActivity cast below.
        if (!(context instanceof FragmentActivity) || context == null) {
            return;
        }
        // Ignores clicks that arrive within 500 ms of the previous accepted one.
        if (!canClick(500L)) {
            return;
        }
        if (viewId == R.id.input_btn) {
            // The stored value is read fresh on every click and compared with Md5Util's digest of
            // the input, so it must be kept in that same digest format.
            password = UserManager.getInstance().getUserInfo().getTeenagerPassword();
            String inputText = getViewBinding().verificationCode.getVerificationCode();
            String inputTextMad5 = Md5Util.md5(inputText);
            // Worked example: five wrong codes raise errorCount from 0 to 5. The sixth click then
            // goes to the else branch without comparing at all.
            if (errorCount < 5) {
                if (inputTextMad5.equals(password)) {
                    // The flag is changed on the fetched model and then handed back through
                    // setUserInfo, so UserManager holds the updated state before the activity
                    // closes.
                    UserInfoModel userInfoModel = UserManager.getInstance().getUserInfo();
                    userInfoModel.setTeenagerOpen(false);
                    UserManager.getInstance().setUserInfo(userInfoModel);
                    ((PasswordActivity) context).finish();
                } else {
                    errorCount++;
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Once the limit is reached, confirm is shown as disabled and made unclickable,
                // and the limit message is shown.
                getViewBinding().confirmButton.setBackgroundResource(R.mipmap.certification_btn_disabled);
                getViewBinding().confirmButton.setClickable(false);
                Toast.makeText(context, "输入错误次数达到上限，请联系客服", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
