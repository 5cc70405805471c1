/*
 * Asks whether to stop matching and passes the answer to onIsStopMatch. Either button closes the
 * dialog first.
 */
package com.echo.match.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.echo.match.R
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class BackMatchPromptDialog(private val onIsStopMatch: (Boolean) -> Unit) :
    CenterViewDialog(R.layout.dialog_back_match_prompt) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // 停止匹配
        dialogView.findViewById<TextView>(R.id.tvStopMatch).setOnClickListener {
            // The callback receives true from the stop button and false from the return button,
            // after dismissal has started.
            dismissWithAnimation()
            onIsStopMatch.invoke(true)
        }
        // 返回匹配
        dialogView.findViewById<TextView>(R.id.tvBackMatch).setOnClickListener {
            dismissWithAnimation()
            onIsStopMatch.invoke(false)
        }
    }
}
