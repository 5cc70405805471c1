/*
 * Turns a camera and microphone permission result into a video call attempt and reports the
 * outcome to a suspended caller as an Int. A denial ends at once. A grant launches a coroutine
 * that gets ICallService through ARouter, starts a video call, sends a tracking event and, for an
 * error result, picks a dialog, toast or service action by the error code. Every path resumes the
 * same continuation once, so the callback must be invoked at most once; resuming an already
 * resumed continuation throws.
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
 * Implementing (Boolean) -> Unit lets an instance be passed wherever a permission-result function
 * is expected. The continuation belongs to the coroutine that waits for the call outcome.
 */
internal class CameraPermissionCallback(
    private val continuation: CancellableContinuation<Int>,
    private val activity: FragmentActivity?,
    private val userId: String,
    private val source: Int?
) : (Boolean) -> Unit {
    // Resumes the continuation with 0 when the call was started, -1 otherwise.
    override fun invoke(granted: Boolean) {
        // A denial shows a toast and resumes with -1 before any coroutine is launched, so no call
        // is made and no tracking event is sent.
        if (!granted) { showToast(AppContextHolder.getContext(), "无麦克风或摄像头权限");
           continuation.resume(-1)
            return }
        // The scope is built from the waiting coroutine's context, so the launched job uses its
        // dispatcher and runs as a child of its Job. Cancelling the caller therefore also cancels
        // this call attempt.
        CoroutineScope(continuation.context).launch {
            val service = ARouter.getInstance().navigation(ICallService::class.java)
            val response = service?.startCall(activity, CallDailModel.createVideoCall(userId, source))
            if (response !is ApiResult.ApiResultError) {
                Tracker.eventWithParams("jT3svjmrzESDwwTQ",  EventParams()
                .put("1v1videosource", TrackingState.targetPage)
                .put("1v1initiationtype","普通")
                .put("Callresult","呼叫成功")
                )
                continuation.resume(0)
            } else {
                Tracker.eventWithParams("jT3svjmrzESDwwTQ",  EventParams()
                    .put("1v1videosource", TrackingState.targetPage)
                    .put("1v1initiationtype","普通")
                    .put("Callresult","呼叫失败")
                )
                // Inside this branch, response is smart-cast to ApiResultError, which is what lets
                // code and msg be read here.
                when (response.code) {
                    18064 -> {
                        if (activity != null) {
                            val dialog =
                                CertifyDialog.VideoChatInvite.onTrigger()
                            // onTrigger may yield null, and then no dialog appears. The lambda
                            // routes to /mine/RealMeAuthActivity.
                            dialog?.show(activity, "视频聊天-呼叫方") {
                                ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
                            }
                        }
                    }
                    18068 -> {
                        ARouter.getInstance().navigation(IPayService::class.java)
                            ?.showRechargeDialog(activity, "1v1视频拨打前")
                        Tracker.eventWithParams("NM6XdenMFBkIA2Fe",  EventParams
                            .withParam("Scenarioinsufficientvideo","拨打前"))
                        GuideCallUserTrackManager.clickTrack(GuideCallUserTrackManager.TYPE_5)
                    }
                    18072 -> {
                        ARouter.getInstance().navigation(ICallService::class.java)
                            ?.sendCallRequest(activity, userId, null, null)
                    }
                    18074 -> {
                        showToast(AppContextHolder.getContext(), response.msg)
                        Tracker.eventWithParams("HwvtGE9zLiDu2phw",  EventParams.withParam("ReceiverID",userId)
                        .put("Scenarionotreached","视频聊天"))
                    }
                    // All three codes share one confirm dialog that shows the server's msg.
                    // Without an activity, nothing is shown.
                    18096, 18097, 18098 -> {
                        val dialog = ConfirmDialog("提示", response.msg)
                        activity?.let { dialog.withButton("确认")?.show(it) }
                    }
                    else -> {
                        showToast(AppContextHolder.getContext(), response.msg)
                    }
                }
                // This runs after whichever code branch ran, so the caller gets -1 even while a
                // dialog opened above is still showing.
                continuation.resume(-1)
            }
        }
    }
}
