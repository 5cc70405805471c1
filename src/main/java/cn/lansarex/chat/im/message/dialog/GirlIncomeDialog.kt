/*
 * Shows the given title with the current user's own nickname and avatar, both read from
 * UserManager when the binding is ready, and closes when the acknowledgement button is tapped.
 */
package cn.lansarex.chat.im.message.dialog

import android.app.Activity
import cn.lansarex.chat.databinding.DialogGirlIncomeBinding
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chat.GirlIncomeDialogModel
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

/**
 * 女用户离开聊天时的收益提示，点“我知道了”关闭
 */
class GirlIncomeDialog(
    private val model: GirlIncomeDialogModel,
    private val title: String,
) : CenterBindingDialog<DialogGirlIncomeBinding>() {

    override fun onBindingReady(activity: Activity, binding: DialogGirlIncomeBinding) {
        super.onBindingReady(activity, binding)
        binding.titleName.text = title
        binding.nickName.text = UserManager.getInstance().nickName
        binding.avatar.loadImage(UserManager.getInstance().avatar)
        binding.iKnow.setOnClickListener { dismiss() }
    }
}
