/*
 * Shows the match-failed dialog. It logs an analytics event when its view is created and picks its
 * art and text from matchType and mediaType. It is made non-cancellable, and its confirm button is
 * where onDismiss runs.
 */
package com.echo.match.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.echo.match.R
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class MatchCallMatchFailDialog(
    private val matchType: Int,
    private val mediaType: Int,
    private val onDismiss: () -> Unit
) : CenterViewDialog(R.layout.dialog_call_match_fail) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        setCancelable(false)
        // The event id depends only on whether mediaType is 2. The result and type parameters are
        // the same every time.
        Tracker.eventWithParams(
            if (mediaType == 2) "q3K6fGxUnULx3UTq"
            else "3fMqh6jwpIn69hNz",
            EventParams()
                .put("Matchingresults", "匹配失败")
                .put("Matchingtype", "正在匹配连线")
        )
        // A matchType of 0 means the user was already connected, and it uses a single image. Any
        // other value means the match was cancelled, and it uses a voice or video image. In both
        // texts, a mediaType of 2 gives the voice wording and any other value gives the video
        // wording.
        if (matchType == 0) {
            dialogView.findViewById<ImageView>(R.id.ivTopBg).setBackgroundDrawable(
                activity.resources.getDrawable(R.drawable.dialog_match_fail_miss)
            )
            dialogView.findViewById<TextView>(R.id.tvDesc).text =
                "该用户${if (mediaType == 2) "语音" else "视频"}速配已被接通\n不要伤心,去看看其他用户吧"
        } else {
            dialogView.findViewById<ImageView>(R.id.ivTopBg).setBackgroundDrawable(
                activity.resources.getDrawable(
                    if (mediaType == 2) R.drawable.dialog_match_fail_cancel_voice
                    else R.drawable.dialog_match_fail_cancel_video
                )
            )
            dialogView.findViewById<TextView>(R.id.tvDesc).text =
                "该用户${if (mediaType == 2) "语音" else "视频"}速配已取消\n不要伤心,去看看其他用户吧"
        }
        // The dialog is dismissed before onDismiss runs, and this button is the only place
        // onDismiss is invoked.
        dialogView.findViewById<TextView>(R.id.tvIKnow).setOnClickListener {
            dismissWithAnimation()
            onDismiss.invoke()
        }
    }

    companion object
}
