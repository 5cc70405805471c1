/*
 * Collects a code from the `VerificationCode` widget and stores its MD5 hash as the user's
 * teenager password, then moves `PasswordActivity` to step 1. `resetInput` attaches the input
 * listener and shows the keyboard. The listener makes the submit button clickable only while a
 * full code is entered.
 */
package cn.lansarex.minemodule.viewModels;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.utils.Md5Util;
import cn.lansarex.commlib.widgets.VerificationCode;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.FragmentSetPasswordBinding;
import cn.lansarex.minemodule.views.PasswordActivity;

public class SetPasswordVM extends BaseViewModel<FragmentSetPasswordBinding> {

    /**
     * Holds the last complete code; it is set only by `onCodeEntered` and is hashed on submit.
     */
    private String password;

    public void resetInput(){
        bindInputListener();
        getViewBinding().verificationCode.showKeyboard();
    }

    public void focusInput(){
        getViewBinding().verificationCode.requestFocus();
    }

    private void bindInputListener() {
        getViewBinding().verificationCode.setOnInputListener(new VerificationCode.OnInputListener() {
            @Override
            public void onCodeEntered(String protectId) {
                getViewBinding().submitButton.setClickable(true);
                getViewBinding().submitButton.setBackgroundResource(R.drawable.radis_50_solide_purple_main);
                password = protectId;
            }

            @Override
            public void onCodeIncomplete() {
                getViewBinding().submitButton.setClickable(false);
                getViewBinding().submitButton.setBackgroundResource(R.mipmap.certification_btn_disabled);
            }
        });

    }

    public void onSetClick(View view) {
        final int id = view.getId();
        // Requires a `FragmentActivity` context, because the step change casts it to
        // `PasswordActivity`.
        if(!(context instanceof FragmentActivity) || context == null){
            return;
        }
        // Clicks closer together than 500 ms are ignored.
        if(!canClick(500L)){
            return;
        }

        if(id == R.id.set_btn){
            UserInfoModel userInfo = UserManager.getInstance().getUserInfo();
            // Only the MD5 hash is stored on the user info, which is then written back through
            // `UserManager`.
            userInfo.setTeenagerPassword(Md5Util.md5(password));
            UserManager.getInstance().setUserInfo(userInfo);
            ((PasswordActivity) context).showStep(1);
        }
    }

}
