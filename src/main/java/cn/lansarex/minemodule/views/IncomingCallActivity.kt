/*
 * Switches the incoming-call reminder on or off and changes the number it goes to. start puts
 * mobile and status in the intent and launches for a result. The switch sends changes through
 * setReminderStatus. Each statusResult emission sets RESULT_OK carrying the current status. A new
 * number is picked on SettingPhoneNumberActivity and copied into the view model.
 */
package cn.lansarex.minemodule.views

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import cn.lansarex.minemodule.databinding.ActivityIncomingCallBinding
import cn.lansarex.minemodule.viewModels.IncomingCallVM
import com.quavivex.base.ext.launchIntentForResult
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.mvvm.BaseMvvmActivity

/**
 * 来电提醒：开关和接收提醒的手机号
 */
class IncomingCallActivity : BaseMvvmActivity<ActivityIncomingCallBinding, IncomingCallVM>() {

    override fun initView() {
        super.initView()
        binding.titleBar.setTitle("来电提醒")
        // Status is compared with 1, so a null or any other value shows the switch as off.
        binding.switchSet.isChecked = viewModel.status == 1
        showMobile()
    }

    override fun initListeners() {
        super.initListeners()
        binding.switchSet.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != (viewModel.status == 1)) {
                viewModel.setReminderStatus(if (isChecked) "1" else "0")
            }
        }
        binding.tvClick.setOnSafeClick {
            val intent = Intent(this, SettingPhoneNumberActivity::class.java)
            // The name extra is always blank, and number carries the current mobile, or blank when
            // it is unset.
            intent.putExtra("name", "")
            intent.putExtra("number", viewModel.mobile ?: "")
            launchIntentForResult(intent, this) { isOk: Boolean, data: Intent? ->
                if (isOk) {
                    // This is null when data or its number extra is missing, and showMobile then
                    // shows the unset text.
                    viewModel.mobile = data?.getStringExtra("number")
                    showMobile()
                }
            }
        }
    }

    override fun observeData() {
        super.observeData()
        // Every emission reports the view model's status, not the emitted value, and a null status
        // becomes 0.
        viewModel.statusResult.observe(this) {
            // 把最新状态交回设置页
            setResult(RESULT_OK, Intent().putExtra("status", viewModel.status ?: 0))
        }
    }

    private fun showMobile() {
        val mobile = viewModel.mobile
        // TextUtils.isEmpty treats both null and an empty number as unset.
        binding.tvSetPhoneNumber.text = if (TextUtils.isEmpty(mobile)) "未设置" else mobile
    }

    companion object {
        fun start(mobile: String?, status: Int?, activity: AppCompatActivity, callback: (Boolean, Intent?) -> Unit) {
            val intent = Intent(activity, IncomingCallActivity::class.java)
            intent.putExtra("mobile", mobile)
            // A null status is sent as 0, so the extra always holds an Int.
            intent.putExtra("status", status ?: 0)
            launchIntentForResult(intent, activity, callback)
        }
    }
}
