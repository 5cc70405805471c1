/*
 * Checks the re-entered teenager-mode password. The entered code is passed through Md5Util.md5 and
 * compared with getTeenagerPassword() of the current user. On a match, teenager mode is turned on,
 * the user is saved back to UserManager, a toast is shown and PasswordActivity finishes. On a
 * mismatch, a toast is shown and showStep(0) is called on that activity.
 */
package cn.lansarex.minemodule.viewModels;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.utils.Md5Util;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.FragmentConfirmPasswordBinding;
import cn.lansarex.minemodule.views.PasswordActivity;

/**
 * 青少年模式：再次输入密码，与设置的密码一致时开启青少年模式
 */
public class ConfirmPasswordVM extends BaseViewModel<FragmentConfirmPasswordBinding> {

    public void onClick(View v) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        if (!canClick(500L)) {
            return;
        }
        if (v.getId() == R.id.confirm_btn) {
            String inputText = getViewBinding().verificationCode.getVerificationCode();
            UserInfoModel userInfo = UserManager.getInstance().getUserInfo();
            // Compares hash to hash, and equals is called on the fresh Md5Util result rather than
            // on the stored value.
            if (Md5Util.md5(inputText).equals(userInfo.getTeenagerPassword())) {
                userInfo.setTeenagerOpen(true);
                // The flag is set on the model first and then written back through setUserInfo, so
                // UserManager holds the change.
                UserManager.getInstance().setUserInfo(userInfo);
                Toast.makeText(context, context.getString(R.string.mine_teenager_model_opened), Toast.LENGTH_SHORT).show();
                ((PasswordActivity) context).finish();
            } else {
                Toast.makeText(context, context.getString(R.string.mine_password_not_same), Toast.LENGTH_SHORT).show();
                ((PasswordActivity) context).showStep(0);
            }
        }
    }
}
