/*
 * Centered two-button prompt built on the dialog_delete_recording layout, with a title and
 * caller-chosen button texts defaulting to 取消 and 确定; each button runs its callback, then
 * dismisses.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.lansarex.commlib.R
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class ClickItemDialog(private val title: String?, private val onCancel: () -> Unit, private val onConfirm: () -> Unit,
                      private val cancelText: String?="取消", private val confirmText: String?="确定"): CenterViewDialog(layoutId = R.layout.dialog_delete_recording) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        // The confirm button is the view with id tvClose in this layout, not a tvConfirm view.
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tvClose)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)

        // The default texts apply only when the caller omits these arguments.
        tvCancel.text = cancelText
        tvConfirm.text = confirmText
        tvTitle.text = title
        tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        this.onCancel()
        this.dismiss()
    }

    /**
     * onConfirm runs before dismiss, matching onCancelClick.
     */
    private fun onConfirmClick(view: View) {
        this.onConfirm()
        this.dismiss()
    }
}
