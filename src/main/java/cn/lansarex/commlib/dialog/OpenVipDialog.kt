/*
 * Shows a centered dialog with a message and optional confirm and cancel buttons. Callers
 * configure the buttons through chainable setters, and those setters must run before the view is
 * created, because the texts are read only in onDialogViewCreated. A button whose text was never
 * set stays hidden. A click runs the stored action and then dismisses the dialog.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.lansarex.commlib.R
import com.quavivex.base.ext.gone
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class OpenVipDialog(private val message: String?) : CenterViewDialog(R.layout.dialog_open_vip) {
    private var confirmText: String? = null
    private var confirmAction: (() -> Unit)? = null
    private var cancelText: String? = null
    private var cancelAction: (() -> Unit)? = null
    /**
     * Returns this for chaining. A null action still shows the button, which then only dismisses.
     */
    fun setConfirm(confirmText: String, confirmAction: (() -> Unit)?): OpenVipDialog {
        this.confirmText = confirmText
        this.confirmAction = confirmAction
        return this
    }

    fun setCancel(cancelText: String, cancelAction: (() -> Unit)?): OpenVipDialog {
        this.cancelText = cancelText
        this.cancelAction = cancelAction
        return this
    }

    public override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        val tvDesc = dialogView.findViewById<TextView>(R.id.tvDesc)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        tvDesc.text = message
        // A null or empty text hides the button entirely, so its listener is never set.
        if (confirmText.isNullOrEmpty()) {
            tvConfirm.gone()
        } else {
            tvConfirm.text = confirmText
            tvConfirm.setOnTouchListener(TouchFeedbackListener())
            tvConfirm.setOnClickListener(::onConfirmClick)

        }
        if (cancelText.isNullOrEmpty()) {
            tvCancel.gone()
        } else {
            tvCancel.text = cancelText
            tvCancel.setOnTouchListener(TouchFeedbackListener())
            tvCancel.setOnClickListener(::onCancelClick)

        }
    }

    /**
     * The action runs before the dialog closes. Confirm uses dismiss(false), while cancel
     * dismisses with animation.
     */
    private fun onConfirmClick(view: View) {
        confirmAction?.invoke()
        dismiss(false)
    }

    private fun onCancelClick(view: View) {
        cancelAction?.invoke()
        dismissWithAnimation()
    }
}
