/*
 * A centered dialog built from login_gender_confirm. Confirm dismisses the dialog and then invokes
 * onConfirm, while cancel only dismisses it. Both buttons get press feedback through
 * TouchFeedbackListener.
 */
package cn.lansarex.login.ui

import android.app.Activity
import android.view.View
import cn.lansarex.login.R
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import com.quavivex.base.ui.listener.TouchFeedbackListener

/**
 * Description:性别确认弹框
 */
class GenderConfirmDialog(private val onConfirm: ()->Unit) : CenterViewDialog(R.layout.login_gender_confirm) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)

        val ivCancel = dialogView.findViewById<View>(R.id.tvCancel)
        val tvConfirm = dialogView.findViewById<View>(R.id.tvConfirm)

        tvConfirm.setOnClickListener { onConfirmClick(it) }
        ivCancel.setOnClickListener { onCancelClick(it) }

        tvConfirm.setOnTouchListener(TouchFeedbackListener())
        ivCancel.setOnTouchListener(TouchFeedbackListener())
    }

    private fun onConfirmClick(view: View){
        // The dialog is dismissed before onConfirm runs. The confirm path passes false to
        // dismissWithAnimation, whereas the cancel path passes true.
        dismissWithAnimation(false)
        onConfirm()
    }

    private fun onCancelClick(view: View){
        // Cancel never calls onConfirm; it only closes the dialog.
        dismissWithAnimation(true)
    }

}
