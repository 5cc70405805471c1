/*
 * Phone binding screen whose behavior depends on viewModel.type. Type 2 asks for a phone number,
 * type 3 asks for the SMS code sent to viewModel.number, and type 1 shows a code field whose next
 * button does nothing. Submitting a valid number relaunches this activity as type 3 with that
 * number and finishes the current one. A valid code goes to bindMobileNumber, and any verifyResult
 * emission closes the screen.
 */
package cn.lansarex.minemodule.views

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.util.ArrayMap
import androidx.core.content.ContextCompat
import cn.lansarex.commlib.utils.PhoneNumberUtils
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.databinding.ActivityEditPhoneNumberBinding
import cn.lansarex.minemodule.viewModels.EditPhoneNumberVM
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.showView
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.mvvm.BaseMvvmActivity

class EditPhoneNumberActivity :
    BaseMvvmActivity<ActivityEditPhoneNumberBinding, EditPhoneNumberVM>() {

    override fun initView() {
        super.initView()
        configureForType()

        // 重新发送
        binding.tvResendView.setOnSafeClick {
            // Each tap asks the view model to resend the code and restarts the 60 second
            // countdown.
            startResendCountdown()
        }
    }

    override fun initListeners() {
        super.initListeners()

        binding.tvNextStep.setOnSafeClick {
            // Type 1 taps are ignored, and any type other than 1, 2 or 3 also falls through with
            // no action.
            if (viewModel.type == 1) {
                // 此类型下不处理
            } else if (viewModel.type == 3) {
                // 填写验证码
                submitVerificationCode()
            } else if (viewModel.type == 2) {
                // 填写手机号
                submitPhoneNumber()
            }
        }

        // 验证结果
        viewModel.verifyResult.observe(this) {
            finish()
        }
    }

    /*
    绑定手机号、更换绑定：号码提交
    */
    private fun submitPhoneNumber() {
        val number = binding.etNumber.text.toString()

        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(resources.getString(R.string.warn_pl_phone_num_empty))
            return
        }

        // The length check rejects short input such as "1381234" before the mobile pattern check
        // runs. The input filter already caps type 2 input at 11 characters.
        if (number.length < 11 || !PhoneNumberUtils.isMobileNumber(number)) {
            ToastUtils.show(resources.getString(R.string.warn_pl_enter_phone_num_limit))
            return
        }

        // Starts a new instance in code mode carrying the number, then closes this one, so going
        // back does not return to the number step.
        launch(this, 3, number)
        finish()
    }

    /*
    绑定手机号、更换绑定：校验提交
    */
    private fun submitVerificationCode() {
        val code = binding.etNumber.text.toString()

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空")
            return
        }

        // The field is capped at 6 characters outside type 2, so only exactly 6 characters pass
        // this check.
        if (code.length < 6) {
            ToastUtils.show("请输入正确验证码")
            return
        }

        val map = ArrayMap<String, String?>()
        map["code"] = code
        map["mobile"] = viewModel.number

        // When viewModel.number is null nothing is submitted and the user gets no message.
        viewModel.number?.let { viewModel.bindMobileNumber(code, it) }
    }

    // 按类型设置文案与输入框
    private fun configureForType() {
        // Type 2 takes an 11 character phone number and hides the resend control. Every other type
        // takes a 6 character code and shows the control.
        if (viewModel.type == 2) {
            binding.etNumber.setMaxLines(11)
            binding.etNumber.filters = arrayOf(InputFilter.LengthFilter(11))
            binding.etNumber.setHint(getString(R.string.phone_input_hint))
            binding.tvResendView.hideView()
            binding.tvFill.text = "绑定手机号"
            binding.tvNumberTip.text = "绑定后，可使用手机号进行登录"
            binding.tvNextStep.text = "获取验证码"
        } else {
            if (viewModel.type == 1) {
                binding.tvNextStep.text = "下一步"
                binding.tvNumberTip.text = ""
            } else if (viewModel.type == 3) {
                binding.tvNextStep.text = "完成"
                binding.tvNumberTip.text = "短信已发送至" + viewModel.number
            }
            binding.etNumber.setMaxLines(6)
            binding.etNumber.filters = arrayOf(InputFilter.LengthFilter(6))
            binding.etNumber.setHint(getString(R.string.phone_input_code))
            binding.tvResendView.showView()

            // Starts counting down on entry to code mode, which also asks the view model to resend
            // the code for that number.
            if (viewModel.number != null) {
                startResendCountdown()
            }
        }
    }

    // 开始倒计时
    fun startResendCountdown () {
        // Sends the resend request first, then greys the control while the 60 second countdown
        // runs and restores the accent colour when it ends.
        viewModel.onReSendVerify(viewModel.number.toString());

        val value = 60
        binding.tvResendView.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
        binding.tvResendView.startCountDown("重新发送", value) {
            binding.tvResendView.setTextColor(ContextCompat.getColor(this, R.color.color_9362FF))
        }
    }

    companion object {
        /**
         * type selects the mode handled above (1, 2 or 3), and number may be null. Both travel as
         * the intent extras "type" and "number".
         */
        fun launch(context : Context, type : Int, number : String?) {
            val intent = Intent(context, EditPhoneNumberActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("number", number)
            context.startActivity(intent)
        }
    }

}
