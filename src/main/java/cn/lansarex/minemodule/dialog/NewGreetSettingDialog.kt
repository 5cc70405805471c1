/*
 * Centered binding dialog with one switch bound to a persisted boolean under the key
 * new_hello_remind_dialog_not_show. The key reads as true when it was never saved. Each toggle
 * saves at once and updates the status label, so no confirm step exists.
 */
package cn.lansarex.minemodule.dialog

import android.app.Activity
import cn.lansarex.commlib.manager.LocalSettingsStore
import cn.lansarex.minemodule.databinding.NewGreetSettingBinding
import com.quavivex.base.ext.onClick
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

class NewGreetSettingDialog : CenterBindingDialog<NewGreetSettingBinding>() {

    override fun onBindingReady(activity: Activity, binding: NewGreetSettingBinding) {
        super.onBindingReady(activity, binding)

        binding.ivClose.onClick {
            dismiss()
        }
        // The switch's initial state and the label below both read the same stored value with the
        // same default.
        binding.swhStatus.isChecked =
            LocalSettingsStore.getBoolean("new_hello_remind_dialog_not_show", true)

        if (LocalSettingsStore.getBoolean("new_hello_remind_dialog_not_show", true)) {
            binding.tvStatus.text = ""
        } else {
            binding.tvStatus.text = ""
        }

        // The listener is attached after the initial isChecked is set, so setting up the dialog
        // does not trigger a save.
        binding.swhStatus.setOnCheckedChangeListener { buttonView, isChecked ->
            LocalSettingsStore.saveBoolean("new_hello_remind_dialog_not_show", isChecked)
            if (isChecked) {
                binding.tvStatus.text = ""
            } else {
                binding.tvStatus.text = ""
            }
        }
    }

}
