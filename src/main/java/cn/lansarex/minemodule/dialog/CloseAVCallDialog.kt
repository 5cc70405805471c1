/*
 * Centered confirmation dialog for turning off audio/video calls. Each button runs its
 * caller-supplied callback and then dismisses, so the caller's code runs before the dialog closes.
 */
package cn.lansarex.minemodule.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.lansarex.minemodule.R
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class CloseAVCallDialog(
    private val showWarning: Boolean,
    private val onCancel: () -> Unit,
    private val onCloseVoiceCall: () -> Unit
) : CenterViewDialog(R.layout.dialog_close_voice_call) {
    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)

        val titleText = dialogView.findViewById<TextView>(R.id.tvTitle)
        val descText = dialogView.findViewById<TextView>(R.id.tvDesc)

        // When showWarning is false, the title and description keep whatever text the layout
        // provides.
        if (showWarning) {
            titleText.text = ""
            descText.text = "关闭后,将无法收到对方视频通话及无法拨打出视频通话"
        }

        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        dialogView.findViewById<TextView>(R.id.tvClose).setOnClickListener { onCloseClick(it) }
    }

    /**
     * The callback runs first, so it cannot rely on the dialog already being gone.
     */
    private fun onCancelClick(view: View) {
        onCancel()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        onCloseVoiceCall()
        dismiss()
    }
}
