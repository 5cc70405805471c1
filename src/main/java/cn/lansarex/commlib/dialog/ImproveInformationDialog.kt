/*
 * Shows a centered dialog prompting the user to complete their profile. The close button only
 * dismisses it, and the other button dismisses it and then routes to the edit-information screen.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.commlib.R
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ext.onClick
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class ImproveInformationDialog : CenterViewDialog(0, R.layout.dialog_improve_info) {

    public override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // Turning off cancel means the two buttons below are the only way out.
        isCancelable = false
        val close = dialogView.findViewById<ImageView>(R.id.ivClose)
        close.onClick {
            dismissWithAnimation()
        }
        val toPerfect = dialogView.findViewById<TextView>(R.id.tvToPerfect)
        toPerfect.setOnTouchListener(TouchFeedbackListener())
        toPerfect.onClick {
            dismissWithAnimation()
            // Navigation starts right after the dismiss animation begins, not after it ends.
            ARouter.getInstance().build("/mine/EditInformationActivity").navigation()
        }
    }
}
