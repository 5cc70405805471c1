/*
 * Shows a top-anchored dialog with setting, exit and minimize entries. Each entry's safe-click
 * handler closes the dialog through dismissWithAnimation(false). The setting entry is shown only
 * when RoomManager's lock state equals "1".
 */
package cn.lansarex.chatroommodule.views.dialogs

import android.app.Activity
import cn.lansarex.chatroommodule.databinding.RoomTopDialogBinding
import cn.lansarex.chatroommodule.provider.RoomManager
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.ext.setVisibleWhen
import com.quavivex.base.ui.dialog.binding.TopBindingDialog

class RoomTopMoreDialog : TopBindingDialog<RoomTopDialogBinding>() {

    override fun onBindingReady(activity: Activity, binding: RoomTopDialogBinding) {
        bindClickListeners(binding.settingText, binding.exitText, binding.minimizeText)
        // The lock state is compared as a string, so any value other than "1" hides the setting
        // entry.
        binding.settingText.setVisibleWhen(RoomManager.getRoomLockState() == "1")
        binding.settingText.setOnSafeClick {
            dismissWithAnimation(false)
        }
        binding.exitText.setOnSafeClick {
            dismissWithAnimation(false)
        }
        binding.minimizeText.setOnSafeClick {
            dismissWithAnimation(false)
        }
    }
}
