/*
 * Prompt about teenager mode. On creation it logs an event and records on the user info that the
 * prompt was shown. The acknowledge button logs and dismisses, and the text link logs, opens the
 * teenager mode screen and then dismisses.
 */
package cn.lansarex.cpmodule.dialog

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.cpmodule.R
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class TeenagerModelDialog : CenterViewDialog(R.layout.dialog_open_teenager_model) {
    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        Tracker.event("AdyOlWDlpJGZM76V")
        // The flag is set as soon as the view is built, so the prompt counts as shown even if
        // neither control is tapped.
        UserManager.ins().userInfo.isTeenagerModelDialogShown = true
        dialogView.findViewById<Button>(R.id.known_btn).setOnClickListener {
            Tracker.event("m4oe1oUeBZCVnEsX")
            dismiss()
        }
        val openModelTextView = dialogView.findViewById<TextView>(R.id.tv_open_teenager_model)
        openModelTextView.setOnClickListener {
            Tracker.event("8xBUr9vsecXCFiyY")
            val arouter = ARouter.getInstance().build("/mimemodule/youngmodel/TeenagerModelActivity")
            arouter.navigation()
            dismiss()
        }
    }
}
