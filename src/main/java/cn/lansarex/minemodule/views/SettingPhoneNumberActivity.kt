/*
 * Sets or changes a phone number. The title and prefilled text depend on whether the view model
 * already holds a number. Sending a code checks the length, calls CheeseRepository.sendAuthCode
 * and starts a 60-step countdown on success. Submitting hands number and code to setMobile. Any
 * value on resultLiveData returns the number to the caller and closes the screen.
 */
package cn.lansarex.minemodule.views

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.minemodule.databinding.ActivitySettingPhoneNumberBinding
import cn.lansarex.minemodule.viewModels.SettingPhoneNumberVM
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.mvvm.BaseMvvmActivity
import kotlinx.coroutines.launch

/**
 * 设置来电提醒手机号：获取验证码后提交
 */
class SettingPhoneNumberActivity : BaseMvvmActivity<ActivitySettingPhoneNumberBinding, SettingPhoneNumberVM>() {

    override fun initView() {
        super.initView()
        binding.mTitleBar.setTitle(if (viewModel.number.isNullOrEmpty()) "设置手机号" else "更换手机号")
        binding.mEtPhone.setText(viewModel.number)
    }

    override fun initListeners() {
        super.initListeners()
        binding.mTvResend.setOnSafeClick {
            val mobile = binding.mEtPhone.text.toString().trim()
            // Only the length is checked: after trimming, any 11-character input passes and is
            // sent as typed.
            if (mobile.length != 11) {
                ToastUtils.show("请输入正确的手机号")
                return@setOnSafeClick
            }
            lifecycleScope.launch {
                // Network errors are caught and counted as a failed send, so the user gets the
                // failure toast instead of an uncaught exception.
                val sent = try {
                    CheeseRepository.sendAuthCode(mobile).isSuccessful
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (sent) {
                    binding.mTvResend.startCountDown("重新发送", 60) {}
                } else {
                    ToastUtils.show("验证码发送失败")
                }
            }
        }
        binding.mTvSubmit.setOnSafeClick {
            viewModel.setMobile(binding.mEtPhone.text.toString().trim(), binding.mEtCode.text.toString().trim())
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.resultLiveData.observe(this) {
            // The number is read from the field when the result arrives, so an edit made after
            // submitting would be returned instead.
            setResult(RESULT_OK, Intent().putExtra("number", binding.mEtPhone.text.toString().trim()))
            finish()
        }
    }
}
