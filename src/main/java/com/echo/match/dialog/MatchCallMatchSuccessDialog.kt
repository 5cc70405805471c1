/*
 * Shows a non-cancelable match-success card and then either starts the matched call or answers a
 * pending invite, depending on whether the match is already connected. After it records tracking
 * and draws the avatars and call icon, a main-scope coroutine gets an ApiResult2 from the call
 * service. A SendSuccess opens the floating call window, stops media, tracks the trigger and calls
 * onDismiss, while an ApiResultError shows its message. Both branches clear the matching user id
 * held by MatchCallServiceImpl, and onDismissed cancels the coroutine scope.
 */
package com.echo.match.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.media.MediaPlayerManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.TrackingState
import cn.lansarex.gates.LinkHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.echo.match.R
import com.echo.match.provider.MatchCallServiceImpl
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.showToast
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MatchCallMatchSuccessDialog constructor(
    private val connected: Boolean,
    private val nickname: String?,
    private val callMode: Int,
    private val userId: String,
    private val roomId: String?,
    private val targetAvatar: String?,
    private val duration: Int,
    private val inviteSignal: CallInviteSignal?,
    private val onDismiss: () -> Unit
) : CenterViewDialog(R.layout.dialog_call_match_success), CoroutineScope by MainScope() {

    /**
     * Set by the caller before the view is created. When it is non-null, it replaces
     * TrackingState.matchType in the tracking event and the reported matching duration becomes 0.
     */
    var matchType: String? = null

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // Non-cancelable so only the coroutine below decides when the card closes.
        isCancelable = false
        Tracker.eventWithParams(
            if (callMode == 2) {
                "q3K6fGxUnULx3UTq"
            } else {
                "3fMqh6jwpIn69hNz"
            },
            EventParams()
                .put("Matchingresults", "匹配成功")
                .put("Matchingtype", matchType ?: TrackingState.matchType)
                .put("Speedinitiationtype", TrackingState.pageName)
                .put(
                    "Matchingduration",
                    if (matchType != null) 0 else TrackingState.stayDuration
                )
        )
        dialogView.findViewById<ImageView>(R.id.ifvMineAvatar)
            .loadImage(UserManager.getInstance().avatar)
        dialogView.findViewById<ImageView>(R.id.ifvUserAvatar)
            .loadImage(targetAvatar)
        // callMode 2 selects the voice icon and, below, the room call. Every other value selects
        // the video icon and the silent call.
        if (callMode == 2) {
            dialogView.findViewById<ImageView>(R.id.ivCallIcon)
                .setImageDrawable(activity.resources.getDrawable(R.drawable.dialog_call_match_success_voice))
        } else {
            dialogView.findViewById<ImageView>(R.id.ivCallIcon)
                .setImageDrawable(activity.resources.getDrawable(R.drawable.dialog_call_match_success_video))
        }
        launch {
            val request = LinkHelper.let {
                if (connected) {
                    // If ICallService is not found, result is null and the when below only
                    // dismisses the dialog.
                    val result = ARouter.getInstance().navigation(ICallService::class.java)?.let { service ->
                        if (callMode == 2) {
                            // A null roomId or targetAvatar is passed as an empty string; duration
                            // is forwarded unchanged.
                            service.startRoomCall(
                                activity,
                                userId,
                                roomId ?: "",
                                targetAvatar ?: "",
                                duration
                            )
                        } else {
                            service.startSilentCall(
                                activity,
                                userId,
                                roomId ?: "",
                                targetAvatar ?: "",
                                duration
                            )
                        }
                    }
                    (ARouter.getInstance()
                        .navigation(IMatchCallService::class.java) as? MatchCallServiceImpl)?.let {
                        // Cleared after the call request returns, whatever its result, but only
                        // when the service resolves to MatchCallServiceImpl.
                        it.matchingUserId = null
                    }
                    result
                } else {
                    // Not connected yet: wait, then answer the pending invite if there is one
                    (ARouter.getInstance()
                        .navigation(IMatchCallService::class.java) as? MatchCallServiceImpl)?.let {
                        // Cleared before the three-second wait, so it is reset even if the dialog
                        // is dismissed during the delay and the coroutine is cancelled.
                        it.matchingUserId = null
                    }
                    delay(3_000)
                    // With no invite signal, the dialog is dismissed, the coroutine ends here and
                    // the when below is skipped.
                    inviteSignal ?: run {
                        dismissWithAnimation(false)
                        return@launch
                    }
                    // If ICallService is missing this yields null, which the when below handles
                    // like any other unrecognised result.
                    ARouter.getInstance().navigation(ICallService::class.java)?.handleInviteSignal(inviteSignal)
                }
            }
            // SendSuccess and ApiResultError are handled. Any other result only dismisses.
            when (request) {
                is ApiResult2.SendSuccess -> {
                    FloatingWindowManager.addFloating("floating_call_match")
                    MediaPlayerManager.getInstance().stop()
                    Tracker.eventWithParams(
                        "cCARyuaFWtfaX0dH", EventParams()
                            .put(
                                "Triggerscenario",
                                if (callMode == 2) "语音速配" else "视频速配"
                            )
                    )
                    dismissWithAnimation(false)
                    // onDismiss runs only on this success path; the error and other results
                    // dismiss the dialog without calling it.
                    onDismiss.invoke()
                }

                is ApiResult2.ApiResultError -> {
                    dismissWithAnimation(false)
                    // The toast uses the application context rather than the activity, and it is
                    // shown after the dismiss call.
                    showToast(AppContextHolder.context, request.msg)
                }

                else -> dismissWithAnimation(false)
            }
        }
    }

    override fun onDismissed(clickDismiss: Boolean) {
        super.onDismissed(clickDismiss)
        // Cancelling the scope stops the coroutine if the dialog goes away while it is still
        // suspended in the three-second delay.
        cancel()
    }
}
