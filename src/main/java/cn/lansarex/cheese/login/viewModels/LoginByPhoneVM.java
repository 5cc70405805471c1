/*
 * Drives the phone login screen through its view binding. initView sets the resend timer length
 * and marks the typed number with spacing spans after its third and seventh characters.
 * getVcodeMsg checks the number, starts the timer, focuses the code field and requests a login
 * code; a failed request cancels the timer. clickLogin checks the number and the code, then logs
 * in. A registration result opens gender choice; any other result goes home and closes both login
 * screens. The timer is cancelled again on destroy.
 */
package cn.lansarex.cheese.login.viewModels;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.databinding.ActivityLoginByPhoneBinding;
import cn.lansarex.cheese.login.views.LoginActivity;
import cn.lansarex.cheese.login.views.LoginByPhoneActivity;
import cn.lansarex.cheese.login.views.LoginChooseGenderActivity;
import cn.lansarex.cheese.utils.AppUtils;
import cn.lansarex.cheese.utils.LoginInfoUtils;
import cn.lansarex.cheese.utils.SeparatorSpan;
import cn.lansarex.commlib.model.app.LoginModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.ActivityUtil;
import cn.lansarex.commlib.utils.PhoneNumberUtils;
import cn.lansarex.commlib.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginByPhoneVM extends BaseViewModel<ActivityLoginByPhoneBinding> {

    @Override
    public void initView() {
        // Sets the countdown length to 60; the countdown starts only in getVcodeMsg.
        getViewBinding().tvRetry.setTime(60);
        getViewBinding().etPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the cursor to the end, so a tap anywhere in the number continues typing
                // after the last digit.
                getViewBinding().etPhoneNum.setSelection(getViewBinding().etPhoneNum.getText().length());
            }
        });

        getViewBinding().etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Spans can be set only on a SpannableStringBuilder; any other text is left alone.
                if (!(charSequence instanceof SpannableStringBuilder))
                    return;
                SpannableStringBuilder builder = (SpannableStringBuilder) charSequence;
                // Old separators are removed first, so each edit rebuilds the spans and they never
                // pile up or stay at stale positions.
                for (SeparatorSpan old : builder.getSpans(0, builder.length(), SeparatorSpan.class))
                    builder.removeSpan(old);
                SeparatorSpan span1 = new SeparatorSpan("");
                SeparatorSpan span2 = new SeparatorSpan("");
                span1.setFontSpacing(8);
                span2.setFontSpacing(8);
                // Example: "13800138000" has length 11, so the characters at indexes 3 and 7 get
                // spacing, marking a 3-4-4 grouping. Only spans change, and the text keeps its
                // plain digits.
                if (builder.length() > 3)
                    builder.setSpan(span1, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                else
                    builder.removeSpan(span1);
                if (builder.length() > 7)
                    builder.setSpan(span2, 7, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                else
                    builder.removeSpan(span2);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void clickLogin() {
        // The spans add no characters, so this string holds only what was typed and needs no
        // separators stripped.
        String mPhoneNum = getViewBinding().etPhoneNum.getText().toString();
        String mCodeNum = getViewBinding().etCode.getText().toString();
        // Checks run in a fixed order: number empty, number format, code empty. Each failure shows
        // its own toast and returns before any request.
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.warn_pl_enter_phone_num));
            return;
        } else if (!PhoneNumberUtils.isMobileNumber(mPhoneNum)) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.warn_pl_enter_phone_num_limit));
            return;
        }

        if (TextUtils.isEmpty(mCodeNum)) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.warn_pl_enter_vcode));
            return;
        }

        // The request runs on a new thread, and results come back on the main thread because the
        // callbacks touch views and start activities.
        CheeseRepository.getInstance().getMobileCodeLogin(mPhoneNum, mCodeNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<LoginModel>() {
                    @Override
                    protected void onSuccess(LoginModel loginModel) {
                        // The login info is saved before the null check and before the auth type
                        // is read.
                        LoginInfoUtils.saveLoginInfo(loginModel);
                        if (loginModel != null) {
                            // Only "AUTH_REG" opens gender choice, and the login screens stay open
                            // then. A null or any other auth type goes home.
                            if (loginModel.getAuthType() != null && loginModel.getAuthType().equals("AUTH_REG")) {
                                Intent intent = new Intent(context, LoginChooseGenderActivity.class);
                                context.startActivity(intent);
                            } else {
                                AppUtils.getInstance().toHomeActivity();
                                // Both login screens are closed after home is started, so back
                                // from home does not return to login.
                                ActivityUtil.instance().finishActivity(LoginByPhoneActivity.class);
                                ActivityUtil.instance().finishActivity(LoginActivity.class);
                            }
                        }
                    }


                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        ToastUtils.showToast(context, context.getResources().getString(R.string.warn_login_failed));
                        // Clears the code field, so the next attempt needs the code typed again.
                        getViewBinding().etCode.setText("");
                    }

                });
    }

    /**
     * Sends a login code. The number must be non-empty, at least 11 characters, and pass
     * PhoneNumberUtils. Both format failures show the same message.
     */
    public void getVcodeMsg() {
        String mPhoneNum = getViewBinding().etPhoneNum.getText().toString();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.warn_pl_phone_num_empty));
            return;
        } else if (mPhoneNum.length() < 11) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.warn_pl_enter_phone_num_limit));
            return;
        } else if (!PhoneNumberUtils.isMobileNumber(mPhoneNum)) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.warn_pl_enter_phone_num_limit));
            return;
        }

        // 启动计时器
        getViewBinding().tvRetry.startTimer();

        // 光标与屏幕自动出现
        getViewBinding().etCode.requestFocus();
        getViewBinding().etCode.setSelected(true);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard on the code field right away, together with the focus requested
        // above.
        imm.showSoftInput(getViewBinding().etCode, InputMethodManager.SHOW_FORCED);


        // "AUTH_LOGIN" is passed as the code's purpose along with the checked number.
        CheeseRepository.getInstance().getMobileVcode("AUTH_LOGIN", mPhoneNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel o) {
                    }


                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        getViewBinding().tvRetry.cancelTimerCount();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown when the screen goes away.
        getViewBinding().tvRetry.cancelTimerCount();
    }
}
