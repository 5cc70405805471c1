/*
 * Checks the two form fields, sends them to the identity check on an IO thread, and handles the
 * reply on the main thread. A passed status swaps the submit button for the success layout. A
 * rejected check or a failed request shows a toast instead. The progress indicator shown before
 * the request is dismissed in both callbacks.
 */
package cn.lansarex.chatroommodule.viewModels;

import android.text.TextUtils;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.databinding.ActivityRealNameAuthenticationBinding;
import cn.lansarex.commlib.model.chatRoom.UserIdentityModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.YSFUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Real-name authentication, asked for before a room is created (code 11430): the user's name and
 * ID card number go to the identity check, and a passed check shows the success page.
 */
public class RealNameAuthenticationVM extends BaseViewModel<ActivityRealNameAuthenticationBinding> {

    public void onSubmitClick() {
        String name = getViewBinding().nameInput.getText().toString().trim();
        String idCard = getViewBinding().idCardInput.getText().toString().trim();
        // Both values are trimmed first, so a field holding only spaces counts as empty, and
        // nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            ToastUtils.show(context, "请填写姓名和身份证号");
            return;
        }
        showProgress();
        CheeseRepository.getInstance().userIdentityApplyTp(name, idCard)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<UserIdentityModel>() {
                            @Override
                            protected void onSuccess(UserIdentityModel value) {
                                dismissProgress();
                                // A null reply is handled the same as a status of false: the user
                                // stays on the form and can resubmit.
                                if (value != null && value.status) {
                                    getViewBinding().successLayout.setVisibility(View.VISIBLE);
                                    // Hiding the button after a pass keeps the same identity from
                                    // being submitted again.
                                    getViewBinding().submitButton.setVisibility(View.GONE);
                                } else {
                                    ToastUtils.show(context, "认证未通过，请核对信息");
                                }
                            }

                            @Override
                            public void onSafeFailed(int code, String msg) {
                                // The base observer's handling runs before the progress is
                                // dismissed.
                                super.onSafeFailed(code, msg);
                                dismissProgress();
                                // With an empty message the failure is silent apart from the
                                // progress indicator going away.
                                if (!TextUtils.isEmpty(msg)) ToastUtils.show(context, msg);
                            }
                        });
    }

    /**
     * The help line under the form opens the customer service chat.
     */
    public void onTextClick() {
        YSFUtils.toCustom();
    }
}
