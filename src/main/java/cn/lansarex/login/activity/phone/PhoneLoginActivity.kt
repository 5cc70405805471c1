/*
 * Runs the phone-number login screen, sharing LoginViewModel with LoginActivity. It starts with
 * the agreement already checked and records the login source. Taps on the background hide the
 * keyboard. When the view model emits a phone to verify, it opens verification, and on success
 * returns RESULT_OK to its caller and finishes.
 */
package cn.lansarex.login.activity.phone

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.login.activity.login.LoginViewModel
import cn.lansarex.login.activity.verify.LoginVerifyActivity
import cn.lansarex.login.databinding.LoginPhoneActivityBinding
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.launchIntentForResult
import com.quavivex.base.ext.onClick
import com.quavivex.base.mvvm.BaseMvvmActivity

/**
 * 手机号登录
 */
class PhoneLoginActivity : BaseMvvmActivity<LoginPhoneActivityBinding, LoginViewModel>() {

    override fun initView() {
        super.initView()
        binding.viewModel = viewModel
        // The agreement flag starts true here, so the user does not have to tick it before logging
        // in.
        viewModel.agreementChecked.value = true

        binding.ivBack.onClick {
            onBackPressed()
        }

        PrefsUtil.putValue(AppContextHolder.getContext(), "login_From", "「手机号」")

        binding.root.setOnClickListener {
            hideKeyboard(it)
        }
    }

    private fun hideKeyboard(view: View) {
        val imm =
            AppContextHolder.getContext()
                .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's window token, so the keyboard hides whichever view inside the
        // window holds focus.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun observeData() {
        super.observeData()
        viewModel.verifyPhone.observe(this) { openVerifyFromPhone(it) }
    }

    private fun openVerifyFromPhone(phone: String) {
        launchIntentForResult(Intent(this, LoginVerifyActivity::class.java), this) { resultCode, data ->// 处理结果回调
            if (resultCode) {
                // Unlike LoginActivity, which only finishes, this passes RESULT_OK back so its own
                // caller can tell that verification succeeded.
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
