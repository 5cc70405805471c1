package cn.lansarex.chatroommodule.views.dialogs

import android.app.Activity
import cn.lansarex.chatroommodule.databinding.RoomTopDialogBinding
import cn.lansarex.chatroommodule.provider.RoomManager
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.ext.setVisibleWhen
import com.quavivex.base.ui.dialog.binding.TopBindingDialog

class RoomTopMoreDialog : TopBindingDialog<RoomTopDialogBinding>() {

    override fun onBindingReady(activity: Activity, binding: RoomTopDialogBinding) {
        bindClickListeners(binding.tvSetting, binding.tvExit, binding.tvMinimize)
        // Settings is shown only when the lock state is exactly "1". Any other value, including
        // null, hides it.
        binding.tvSetting.setVisibleWhen(RoomManager.getRoomLockState() == "1")
        binding.tvSetting.setOnSafeClick {
            dismissWithAnimation(false)
        }
        binding.tvExit.setOnSafeClick {
            dismissWithAnimation(false)
        }
        binding.tvMinimize.setOnSafeClick {
            dismissWithAnimation(false)
        }
    }
}
