/*
 * Voice-call counterpart of the video flow. start casts the held Activity to FragmentActivity and
 * requests an audio call for PersonalVM's person through the calling service from ARouter. It then
 * logs a failure or success event, depending on whether the result is an ApiResult2 error.
 */
package cn.lansarex.minemodule.viewModels

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import cn.lansarex.commlib.manager.GuideCallUserTrackManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.TrackingState
import cn.lansarex.gates.calling.ICallingService
import cn.lansarex.gates.chat.IChatService
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.data.ApiResult2

class CallVoice(
    private val activity: Activity,
    private val personalVM: PersonalVM
) {

    suspend fun start() {
        // The cast throws ClassCastException if the activity passed in is not a FragmentActivity;
        // a null service or result skips all tracking.
        ARouter.getInstance().navigation(ICallingService::class.java)?.callAudio(
            activity = activity as FragmentActivity,
            personalVM.getPersonId(),
            personalVM.getPersonInfo()?.gender,
            personalVM.getAvatarUrl(),
            personalVM.getName(),
            1
        )?.let {
            if (it is ApiResult2.ApiResultError) {
                // Voice events carry TrackingState.sourceType as the initiation type, where video
                // events use targetType.
                Tracker.eventWithParams(
                    "zPXwGajwLqLwevIn", EventParams()
                        .put("1v1voicesource", "个人主页")
                        .put("1v1initiationtype", TrackingState.sourceType)
                        .put("Callresult", "呼叫失败")
                )
                // Code 18068 records a guide-call click, and 18070 shows the error message in a
                // confirm dialog with false as its flag and OpenVoiceChat as its callback. Other
                // codes get only the failure event.
                when (it.code) {
                    18068 -> {
                        GuideCallUserTrackManager.clickTrack(GuideCallUserTrackManager.TYPE_5)
                    }
                    18070 -> {
                        ARouter.getInstance().navigation(IChatService::class.java)?.showConfirmDialog(
                            personalVM.getActivityContext() as Activity,
                            false,
                            it.msg.orEmpty(),
                            OpenVoiceChat(personalVM)
                        )
                    }
                    else -> {}
                }
            } else {
                Tracker.eventWithParams("zPXwGajwLqLwevIn", EventParams()
                        .put("1v1voicesource", "个人主页")
                        .put("1v1initiationtype", TrackingState.sourceType)
                        .put("Callresult", "呼叫成功"))
            }
        }
    }
}
