/*
 * Turns a microphone permission result into an audio call attempt and passes the outcome, 0 or -1,
 * to a suspended caller. A denial resumes at once. A grant launches a coroutine in the caller's
 * context, builds the call with CallDailModel.createAudioCall and records a tracking event tagged
 * with TrackingState.sourcePage. On an error result, it picks a follow-up by the error code. The
 * single continuation is resumed once on every path, so invoke must not run twice.
 */
package cn.lansarex.gates

import androidx.fragment.app.FragmentActivity
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.call.CallDailModel
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.manager.GuideCallUserTrackManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.TrackingState
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ApiResult2 as ApiResult
import com.quavivex.base.ext.showToast
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * The instance acts as a plain Boolean callback, and the continuation it holds is owned by the
 * coroutine that waits for the audio call outcome.
 */
internal class MicPermissionCallback(
    private val continuation: CancellableContinuation<Int>,
    private val activity: FragmentActivity?,
    private val userId: String,
    private val source: Int?
) : (Boolean) -> Unit {
    // Resumes the continuation with 0 when the call was started, -1 otherwise.
    override fun invoke(granted: Boolean) {
        // When permission is missing, the toast and the -1 result come first, and the return skips
        // the call, the tracking event and the coroutine entirely.
        if (!granted) { showToast(AppContextHolder.getContext(), "无麦克风权限");
           continuation.resume(-1)
            return }
        // The launched job inherits the dispatcher and Job of the waiting coroutine, so cancelling
        // that coroutine also stops this work.
        CoroutineScope(continuation.context).launch {
            val service = ARouter.getInstance().navigation(ICallService::class.java)
            val response = service?.startCall(activity, CallDailModel.createAudioCall(userId, source))
            if (response !is ApiResult.ApiResultError) {
                Tracker.eventWithParams("zPXwGajwLqLwevIn",  EventParams()
                    .put("1v1voicesource", TrackingState.sourcePage)
                    .put("1v1initiationtype","普通")
                    .put("Callresult","呼叫成功")
                )
                continuation.resume(0)
            } else {
                Tracker.eventWithParams("zPXwGajwLqLwevIn",  EventParams()
                    .put("1v1voicesource", TrackingState.sourcePage)
                    .put("1v1initiationtype","普通")
                    .put("Callresult","呼叫失败")
                )

                // The smart cast to ApiResultError makes code and msg readable. For example, 18097
                // lands in the shared confirm-dialog branch, while an unlisted code only shows msg
                // as a toast.
                when (response.code) {
                    18064 -> {
                        if (activity != null) {
                            val dialog =
                                CertifyDialog.VoiceChatInvite.onTrigger()
                            // If onTrigger returns null, no dialog is shown. The lambda given to
                            // show calls RealMeAuthNavigator.
                            dialog?.show(activity, "语音聊天-呼叫方") {
                                RealMeAuthNavigator()
                            }
                        }
                    }
                    18068 -> {
                        ARouter.getInstance().navigation(IPayService::class.java)
                            ?.showRechargeDialog(activity, "1v1语音拨打前")
                        Tracker.eventWithParams("CRop2KmRlYtSfugM",  EventParams
                            .withParam("Scenarioinsufficientvoice", "拨打前"))
                        GuideCallUserTrackManager.clickTrack(GuideCallUserTrackManager.TYPE_5)
                    }
                    18072 -> {
                        // Asks ICallService to cancel the call request for userId. The null-safe
                        // call does nothing when no service is found.
                        ARouter.getInstance().navigation(ICallService::class.java)
                            ?.cancelCallRequest(activity, userId, null, null)
                    }
                    18074 -> {
                        showToast(AppContextHolder.getContext(), response.msg)
                        Tracker.eventWithParams("HwvtGE9zLiDu2phw",  EventParams
                            .withParam("ReceiverID",userId)
                            .put("Scenarionotreached","语音聊天"))
                    }
                    18096, 18097, 18098 -> {
                        val dialog = ConfirmDialog("提示", response.msg)
                        activity?.let { dialog.withButton("确认")?.show(it) }
                    }
                    else -> {
                        showToast(AppContextHolder.getContext(), response.msg)
                    }
                }
                // The -1 result is sent after any of the code branches has started its dialog,
                // toast or service call.
                continuation.resume(-1)
            }
        }
    }
}
