/*
 * Shows a dialog with cancel and check buttons that cannot be cancelled by other means. Each time
 * its binding is ready, it increments a stored show counter and records the current time. Clicking
 * check runs the confirm callback and then dismisses. Cancel dismisses with the opposite animation
 * flag. The callback is dropped on dismissal, so the dialog holds no reference to it after
 * closing.
 */
package cn.lansarex.chat.im.session

import android.app.Activity
import android.view.View
import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ChatHelloRemindDialogBinding
import cn.lansarex.commlib.manager.LocalSettingsStore
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

/**
 * Auto Hello 提醒弹窗，记录显示次数和最后显示时间
 */
class AutoHelloRemindDialog(
    private var confirmCallback: (() -> Unit)?
) : CenterBindingDialog<ChatHelloRemindDialogBinding>() {

    override fun onBindingReady(activity: Activity, binding: ChatHelloRemindDialogBinding) {
        super.onBindingReady(activity, binding)
        // Closing therefore goes through the two buttons handled in dispatchClick.
        setCancelable(false)
        binding.tvCancel.setOnTouchListener(TouchFeedbackListener())
        binding.tvCheck.setOnTouchListener(TouchFeedbackListener())
        bindClickListeners(binding.tvCancel, binding.tvCheck)
        // 记录显示次数和时间
        val showCount = LocalSettingsStore.getInt("hello_remind_dialog_show_times") + 1
        // The stored count is read, increased by one and saved back, so a stored 2 becomes 3.
        LocalSettingsStore.saveInt("hello_remind_dialog_show_times", showCount)
        LocalSettingsStore.saveLong("hello_remind_last_show", System.currentTimeMillis())
    }

    override fun dispatchClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.tvCancel -> {
                dismissWithAnimation(true)
            }
            R.id.tvCheck -> {
                confirmCallback?.invoke()
                dismissWithAnimation(false)
            }
        }
        // Base click handling runs after the dialog's own branches, for every view, including ids
        // matched by neither branch.
        super.dispatchClick(view)
    }

    override fun onDismissed(animated: Boolean) {
        super.onDismissed(animated)
        confirmCallback = null
    }
}
