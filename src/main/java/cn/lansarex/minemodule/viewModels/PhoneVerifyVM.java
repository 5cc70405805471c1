/*
 * Drives a phone-binding screen from one click handler, which reads the trimmed phone number and
 * then either requests a verification code or submits the number together with the entered code.
 * Both branches require exactly 11 characters, and binding also needs a non-empty code; otherwise
 * a toast is shown and nothing is sent. Each request runs on the io scheduler and reports on the
 * main thread. A sent code starts the countdown view, and a successful bind sets RESULT_OK on the
 * hosting Activity before finishing it.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityPhoneVerifyBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 手机号绑定：获取验证码，填写后绑定手机号
 */
public class PhoneVerifyVM extends BaseViewModel<ActivityPhoneVerifyBinding> {

    public void onClick(View view) {
        // When canClick(500L) refuses, the click is dropped before either input field is read.
        if (!canClick(500L)) {
            return;
        }
        String mobile = getViewBinding().etPhoneNum.getText().toString().trim();
        if (view.getId() == R.id.countDownTextView) {
            // The check counts characters only, so any 11 characters pass: "12345678901" is sent,
            // while a 10-character entry shows the warning.
            if (mobile.length() != 11) {
                ToastUtils.show(context, context.getString(R.string.mine_warn_enter_right_phone));
                return;
            }
            sendCode(mobile);
        } else if (view.getId() == R.id.tv_confirm) {
            String code = getViewBinding().etVerifyCode.getText().toString().trim();
            if (mobile.length() != 11) {
                ToastUtils.show(context, context.getString(R.string.mine_warn_enter_right_phone));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(context, context.getString(R.string.mine_warn_enter_code));
                return;
            }
            bindPhone(mobile, code);
        }
    }

    private void sendCode(String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        CheeseRepository.getInstance().getModileVcode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        // The countdown starts only after the request succeeds, so a failed
                        // request leaves it unstarted.
                        getViewBinding().countDownTextView.start();
                    }
                });
    }

    private void bindPhone(String mobile, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // The progress indicator shown here is dismissed in both callbacks below, so neither the
        // success path nor the failure path leaves it on screen.
        showProgress();
        CheeseRepository.getInstance().bindPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        dismissProgress();
                        ToastUtils.show(context, context.getString(R.string.mine_bind_phone_success));
                        ((Activity) context).setResult(Activity.RESULT_OK);
                        // The result is set on the hosting Activity before finishing, so the
                        // screen that opened it receives RESULT_OK; the cast requires context to
                        // be an Activity.
                        finish();
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        dismissProgress();
                        // The base handler still runs after the dismissal, so its default failure
                        // handling is kept.
                        super.onSafeFailed(code, msg);
                    }
                });
    }
}
