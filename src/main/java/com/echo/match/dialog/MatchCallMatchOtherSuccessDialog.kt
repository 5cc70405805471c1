/*
 * Shows a non-cancelable match-success card for an incoming call invite, with both avatars and a
 * voice or video icon, and records a tracking event. Three seconds later a coroutine asks the call
 * service whether the invite should still be shown. If it should, the coroutine opens the floating
 * call window and stops media playback; if not, it shows a toast. In both cases the dialog then
 * dismisses itself, and onDismissed cancels the dialog's own main scope.
 */
package com.echo.match.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.media.MediaPlayerManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.TrackingState
import cn.lansarex.gates.LinkHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.echo.match.R
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.showToast
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MatchCallMatchOtherSuccessDialog constructor(
  private val callType: Int,
  private val callInviteSignal: CallInviteSignal
) : CenterViewDialog(R.layout.dialog_call_match_success), CoroutineScope by MainScope() {

  override fun onDialogViewCreated(activity: Activity, dialogView: View) {
    super.onDialogViewCreated(activity, dialogView)
    // Non-cancelable so the user cannot close the card before the delayed coroutine decides what
    // happens next.
    isCancelable = false
    Tracker.eventWithParams(
      if (callType == 2) {
        "q3K6fGxUnULx3UTq"
      } else {
        "3fMqh6jwpIn69hNz"
      },
      EventParams()
        .put("Matchingresults", "匹配成功")
        .put("Matchingtype", TrackingState.matchType)
        .put("Speedinitiationtype", TrackingState.pageName)
        .put("Matchingduration", TrackingState.stayDuration)
    )
    dialogView.findViewById<ImageView>(R.id.ifvMineAvatar)
      .loadImage(UserManager.getInstance().avatar)
    dialogView.findViewById<ImageView>(R.id.ifvUserAvatar)
      .loadImage(callInviteSignal.getTargetAvatar())
    // callType 2 selects the voice icon; any other value falls through to the video icon.
    if (callType == 2) {
      dialogView.findViewById<ImageView>(R.id.ivCallIcon)
        .setImageResource(R.drawable.dialog_call_match_success_voice)
    } else {
      dialogView.findViewById<ImageView>(R.id.ivCallIcon)
        .setImageResource(R.drawable.dialog_call_match_success_video)
    }
    launch {
      delay(3_000)
      LinkHelper.let {
        // If no ICallService is registered with ARouter, the safe call yields null, showInvite
        // becomes false and the toast path is taken.
        val showInvite = ARouter.getInstance()
          .navigation(ICallService::class.java)?.shouldShowInvite(activity, callInviteSignal) ?: false
        if (showInvite) {
          Tracker.eventWithParams(
            "cCARyuaFWtfaX0dH", EventParams()
              .put(
                "Triggerscenario",
                if (callType == 2) "语音速配" else "视频速配"
              )
          )
          FloatingWindowManager.addFloating("floating_call_match")
          MediaPlayerManager.getInstance().stop()
        } else {
          showToast(AppContextHolder.context, "对方已离开")
        }
        // Runs on both branches, so the card closes right after the three-second check unless the
        // scope was cancelled first.
        dismissWithAnimation(false)
      }
    }
  }

  override fun onDismissed(clickDismiss: Boolean) {
    super.onDismissed(clickDismiss)
    // Cancels the MainScope, so a dismissal during the three-second delay stops the pending
    // coroutine before it can open the floating window or toast.
    cancel()
  }
}
