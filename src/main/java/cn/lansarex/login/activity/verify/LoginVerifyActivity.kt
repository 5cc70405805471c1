/*
 * Verification-code screen that binds its view model, watches the login outcome and the entered
 * code, and sends the user onward. A result that carries data either opens gender registration or
 * saves the login info and navigates home. A result without data is shown as a dialog or a toast.
 * RESULT_OK is set and the screen finishes only on one of the two success paths.
 */
package cn.lansarex.login.activity.verify

import android.app.Activity
import android.view.View
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog
import cn.lansarex.gates.LinkHelper
import cn.lansarex.login.activity.gender.RegisterGenderActivity
import cn.lansarex.cheese.utils.LoginInfoUtils
import cn.lansarex.login.data.bean.LoginRegisterBean
import cn.lansarex.login.databinding.LoginVerifyActivityBinding
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.hideKeyboard
import com.quavivex.base.ext.setOnSafeClickListener
import com.quavivex.base.ext.toast
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.quavivex.base.net.ResponseResult

class LoginVerifyActivity: BaseMvvmActivity<LoginVerifyActivityBinding, LoginVerifyViewModel>() {

    override fun initView() {
        super.initView()
        // Gives the layout's data binding access to the view model, so layout expressions can
        // reference it.
        mBinding.viewModel = mViewModel
        mBinding.backImage.setOnSafeClickListener{ onBackPressed() }
        // Tapping any empty area of the root dismisses the keyboard from the code field.
        mBinding.root.setOnClickListener(::onRootClick)
    }

    private fun onRootClick(view: View) {
        hideKeyboard(mBinding.codeEditText, AppContextHolder.getContext())
    }

    override fun observeData() {
        super.observeData()
        mViewModel.loginResult.observe(this, ::handleLoginResult)
        mViewModel.verifyCode.observe(this, ::onCodeChanged)
    }

    private fun handleLoginResult(result: ResponseResult<LoginRegisterBean>) {
        val userInfo = result.data
        if (userInfo != null) {
            // On the registration path the bean goes to the gender screen, and login info is not
            // saved here.
            if (userInfo.loginModel.authType == "AUTH_REG") {
                startActivity(RegisterGenderActivity.createIntent(this, userInfo))
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                LoginInfoUtils.saveLoginInfo(userInfo.loginModel)
                val linkHelper = LinkHelper
                // Cache clearing is skipped when no app service is available.
                linkHelper.getAppService()?.clearCache()
                // finish is deferred to onArrival, so if navigation never arrives the screen stays
                // open.
                ARouter.getInstance().build("/module_main/home/HomeActivity").navigation(this@LoginVerifyActivity, object: NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                })
            }
        } else {
            // Only these two codes with a non-empty message get a modal dialog; other messages
            // become a toast, and an empty message falls back to a generic failure toast.
            if ((result.code == 11611 || result.code == 11621) && !result.msg.isNullOrEmpty()) {
                ConfirmDialog(null, result.msg).setPositiveButton("我知道了").show(this@LoginVerifyActivity)
            } else if (!result.msg.isNullOrEmpty()) {
                toast(result.msg)
            } else {
                toast("登录失败")
            }
        }
    }

    private fun onCodeChanged(code: String) {
        // Once at least six characters are entered the keyboard is hidden; shorter input leaves it
        // open.
        if (code.length >= 6) {
            hideKeyboard(mBinding.codeEditText, AppContextHolder.getContext())
        }
    }
}
