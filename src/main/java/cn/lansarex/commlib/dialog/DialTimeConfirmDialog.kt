/*
 * Centered exit confirmation with a continue button and a countdown exit button timed by the
 * configured dial time; each button runs its callback, then dismisses.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ApolloBasicConfigModel
import cn.lansarex.commlib.widgets.ResendView
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class DialTimeConfirmDialog(private val onCancel: () -> Unit, private val onContinue: () -> Unit)
        : CenterViewDialog(layoutId = R.layout.comm_dialog_confirm_time) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)

        val config: ApolloBasicConfigModel = UserManager.getInstance().apolloBasicConfig
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val tvContinue = dialogView.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = dialogView.findViewById<ResendView>(R.id.tvCancel)
        // Countdown length is callExitIsShowDialog.dialTime from the shared apolloBasicConfig, or
        // 0 when either is null; the block given to ResendView colours the exit text #FF9362FF
        // rather than white.
        tvCancel.startCountDown("退出", config.callExitIsShowDialog?.dialTime ?: 0) {
            tvCancel.setTextColor(Color.parseColor("#FF9362FF"))
        }
        tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        tvContinue.setOnClickListener {
            onContinueClick(it)
        }
    }

    /**
     * Callback first, then dismiss, in both click handlers.
     */
    private fun onCancelClick(view: View) {
        this.onCancel()
        this.dismiss()
    }

    private fun onContinueClick(view: View) {
        this.onContinue()
        this.dismiss()
    }

}
