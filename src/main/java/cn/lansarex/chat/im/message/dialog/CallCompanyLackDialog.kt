/*
 * Explains why a call cannot start, with the video or voice title picked from isVideo and the
 * caller's desc text shown as given. The gift button closes the dialog and then runs giftClick,
 * while cancel only closes it and never calls giftClick.
 */
package cn.lansarex.chat.im.message.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.lansarex.chat.R
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

/**
 * 亲密度不足，不能发起通话：说明文字加“去送礼”按钮，点按钮关闭弹窗后执行 giftClick
 */
class CallCompanyLackDialog(
    private val isVideo: Boolean,
    private val desc: String,
    private val giftClick: () -> Unit,
) : CenterViewDialog(R.layout.chat_dialog_call_company_lack) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        dialogView.findViewById<TextView>(R.id.tvTitle).setText(
            if (isVideo) R.string.chat_call_company_lack_video else R.string.chat_call_company_lack_audio
        )
        dialogView.findViewById<TextView>(R.id.tvDesc).text = desc
        dialogView.findViewById<View>(R.id.tvSendGift).setOnClickListener {
            dismiss()
            giftClick()
        }
        dialogView.findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
