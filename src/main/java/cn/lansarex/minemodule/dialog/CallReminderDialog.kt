/*
 * Centered binding dialog about call reminders: the close icon just dismisses, and the settings
 * view routes to the incoming-call screen with the given mobile and status, then dismisses.
 */
package cn.lansarex.minemodule.dialog

import android.app.Activity
import cn.lansarex.minemodule.databinding.DialogCallReminderBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ext.onClick
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

class CallReminderDialog(private val status: Int?, private val mobile: String?) : CenterBindingDialog<DialogCallReminderBinding>() {

    override fun onBindingReady(activity: Activity, binding: DialogCallReminderBinding) {
        super.onBindingReady(activity, binding)
        binding.ivClose.onClick { getClickListener() }
        binding.settingView.onClick {
            ARouter.getInstance().build("/mine/IncomingCallActivity").withString("mobile", mobile)
                .withInt("status", status ?: 0).navigation()
            dismiss()
        }
    }

    fun getClickListener() {
        dismiss()
    }
}
