/*
 * Runs the login screen. It binds the shared view model and observes three of its streams: the
 * login result, the phone to verify, and the typed phone number. From these it sends the user to
 * registration, phone binding, verification or home. A result that carries data either goes to
 * registration for AUTH_REG, or saves the login info first. A third-party login then asks the view
 * model whether a phone must be bound. Every screen opened from here for a result finishes this
 * activity when it reports success, and home navigation finishes it on arrival. A result without
 * data becomes a dialog or a toast.
 */
package cn.lansarex.login.activity.login

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog
import cn.lansarex.gates.LinkHelper
import cn.lansarex.login.activity.gender.RegisterGenderActivity
import cn.lansarex.login.activity.verify.LoginVerifyActivity
import cn.lansarex.cheese.utils.LoginInfoUtils
import cn.lansarex.login.data.bean.LoginRegisterBean
import cn.lansarex.login.databinding.LoginActivityBinding
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.hideSoftInput
import com.quavivex.base.ext.launchIntentForResult
import com.quavivex.base.ext.launchPostcardForResult
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.quavivex.base.net.ResponseResult
import kotlinx.coroutines.launch

/**
 * 登录
 */
class LoginActivity : BaseMvvmActivity<LoginActivityBinding, LoginViewModel>() {

    override fun initView() {
        super.initView()
        binding.viewModel = viewModel

        binding.root.setOnClickListener { onRootClicked(it) }

        // Records the login source under "login_From" each time the view is set up.
        // PhoneLoginActivity writes the same value.
        PrefsUtil.putValue(AppContextHolder.getContext(), "login_From", "「手机号」")
    }

    private fun onRootClicked(view: View) {
        hideSoftInput(binding.etPhone, AppContextHolder.getContext())
    }

    override fun observeData() {
        super.observeData()
        viewModel.loginResult.observe(this) { handleLoginResult(it) }
        viewModel.verifyPhone.observe(this) { openLoginVerify(it) }
        // A null phone is mapped to an empty string so the length check in onPhoneInputChanged
        // always has text to measure.
        viewModel.phone.observe(this) { onPhoneInputChanged(it ?: "") }
    }

    private fun handleLoginResult(result: ResponseResult<LoginRegisterBean>) {
        val loginModel = result.data
        if (loginModel != null) {
            // This branch skips saving login info. Only the other branch saves it, before either
            // the bind check or home navigation.
            if (loginModel.loginModel.authType == "AUTH_REG") {
                //去注册
                launchIntentForResult(RegisterGenderActivity.createIntent(this, loginModel), this) { resultCode, data -> // 处理结果回调
                    if (resultCode) {
                        finish()
                    }
                }
            } else {
                LoginInfoUtils.saveLoginInfo(loginModel.loginModel)
                if (loginModel.fromThird) {
                    //去绑定手机号
                    checkPhoneBind()
                } else {
                    // Clears the app service cache before entering home. checkPhoneBind repeats
                    // the same pair of steps.
                    LinkHelper.getAppService()?.clearCache()
                    ARouter.getInstance().build("/module_main/home/HomeActivity")
                        .navigation(this, object : NavCallback() {
                            override fun onArrival(postcard: Postcard) {
                                // Finishing happens only once the route arrives, so a navigation
                                // that fails leaves the login screen open.
                                finish()
                            }
                        })
                }
            }
        } else {
            // For either of these two codes with a non-empty message, a dialog replaces the toast
            // and the return skips it. With an empty message the code falls through to the default
            // "登录失败" toast.
            if (result.code == 11611 || result.code == 11621) {
                // 账号封禁或长期封禁
                if (!result.msg.isNullOrEmpty()) {
                    ConfirmDialog(null, result.msg).setConfirmText("我知道了").show(this)
                    return
                }
            }
            if (!result.msg.isNullOrEmpty()) {
                showToast(this, result.msg)
            } else {
                showToast(this, "登录失败")
            }
        }
    }

    /**
     * The verification screen reads nothing from this intent. A success result finishes login so
     * back does not return here.
     */
    private fun openLoginVerify(phone: String) {
        launchIntentForResult(Intent(this, LoginVerifyActivity::class.java), this) { resultCode, data ->// 处理结果回调
            if (resultCode) {
                finish()
            }
        }
    }

    private fun onPhoneInputChanged(phone: String) {
        // Any entry of 11 or more characters hides the keyboard. For example, an 11-character
        // number closes it as the last digit is typed.
        if (phone.length >= 11) {
            hideSoftInput(binding.etPhone, AppContextHolder.getContext())
        }
    }

    private fun checkPhoneBind() {
        viewModel.viewModelScope.launch {
            val isNeedBind = viewModel.checkIsNeedBindPhone()
            // Explicit true and false checks mean a null answer from checkIsNeedBindPhone runs
            // neither branch and the screen stays open.
            if (isNeedBind == true) {
                //去绑定
                ARouter.getInstance().build("/mimemodule/phonebind/PhoneVerifyActivity")
                    .withString("bind_from", "bind_from_login")
                    .launchPostcardForResult(this@LoginActivity) { resultCode, _ ->
                        if (resultCode) {
                            // Binding opened with "bind_from_login" finishes login only when it
                            // reports success.
                            finish()
                        }
                    }
            } else if (isNeedBind == false) {
                LinkHelper.getAppService()?.clearCache()
                ARouter.getInstance().build("/module_main/home/HomeActivity")
                    .navigation(this@LoginActivity, object : NavCallback() {
                        override fun onArrival(postcard: Postcard) {
                            finish()
                        }
                    })
            }
        }
    }

}
