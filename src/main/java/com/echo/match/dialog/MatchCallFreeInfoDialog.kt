/*
 * Shows an info dialog with a caller-supplied title and dev name. The confirm button and the close
 * icon both just dismiss it.
 */
package com.echo.match.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.echo.match.R
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class MatchCallFreeInfoDialog(
    private val title: String?,
    private val devName: String?
) : CenterViewDialog(R.layout.dialog_match_call_free_info) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // Both values are nullable and are set as they are, so a null leaves that TextView empty.
        dialogView.findViewById<TextView>(R.id.tvTitle).text = title
        dialogView.findViewById<TextView>(R.id.tvDev).text = devName
        dialogView.findViewById<TextView>(R.id.tvIKnow).setOnClickListener {
            dismissWithAnimation()
        }
        dialogView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissWithAnimation()
        }
    }
}
