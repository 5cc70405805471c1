/*
 * Top-anchored dialog showing desc with a continue button and a countdown exit button; each button
 * runs its callback and then dismisses the dialog.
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
import com.quavivex.base.ui.dialog.layout.TopViewDialog

class CallTimeConfirmTopDialog(
        private val desc: String,
        private val onCancel: () -> Unit, private val onContinue: () -> Unit
        ) : TopViewDialog(layoutId = R.layout.comm_dialog_top_time) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        val tvContinue = dialogView.findViewById<TextView>(R.id.tvConfirm)
        val tvDesc = dialogView.findViewById<TextView>(R.id.tvDesc)
        val tvCancel = dialogView.findViewById<ResendView>(R.id.tvCancel)

        val config: ApolloBasicConfigModel = UserManager.getInstance().apolloBasicConfig
        tvDesc.text = desc
        // Countdown length comes from callExitIsShowDialog.callTime in the shared
        // apolloBasicConfig, or 0 when either is null; the block given to ResendView sets the exit
        // text to opaque white.
        tvCancel.startCountDown("退出", config.callExitIsShowDialog?.callTime ?: 0) {
            tvCancel.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
        tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        tvContinue.setOnClickListener {
            onContinueClick(it)
        }
    }

    /**
     * onCancel runs before dismiss, so the callback fires while the dialog is still showing.
     */
    private fun onCancelClick(view: View) {
        this.onCancel()
        this.dismiss()
    }

    /**
     * Same order as cancel: onContinue first, then dismiss.
     */
    private fun onContinueClick(view: View) {
        this.onContinue()
        this.dismiss()
    }

    // Shown without animation
    override fun animateShow(
        group: View,
        view: View,
        duration: Int,
        onAnimEnd: () -> Unit
    ) {
    }

}
