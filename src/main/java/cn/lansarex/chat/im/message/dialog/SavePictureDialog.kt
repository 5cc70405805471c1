/*
 * Offers save and cancel: save closes the dialog first and then calls onSave, while cancel only
 * closes it and never calls onSave.
 */
package cn.lansarex.chat.im.message.dialog

import android.app.Activity
import cn.lansarex.chat.databinding.ChatDialogSavePictureBinding
import com.quavivex.base.ui.dialog.binding.BottomBindingDialog

/**
 * 长按大图时的底部菜单：保存图片或取消
 */
class SavePictureDialog(private val onSave: () -> Unit) : BottomBindingDialog<ChatDialogSavePictureBinding>() {

    override fun onBindingReady(activity: Activity, binding: ChatDialogSavePictureBinding) {
        super.onBindingReady(activity, binding)
        binding.tvSave.setOnClickListener {
            dismiss()
            onSave()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
