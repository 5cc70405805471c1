/*
 * Starts a one-to-one voice or video call from the chat screen and records how it went.
 * startAVCall blocks a second start with the view model's isVisible flag and sets the shared
 * TrackingState pages from the entry point. It then launches a coroutine in viewModelScope that
 * runs the audio or video path. Each path asks the calling service from LinkHelper to place the
 * call with the chat peer's id and profile fields, and clears isVisible once that suspend call
 * returns. It then sends a success or failure tracking event and reacts to specific error codes.
 */
package cn.lansarex.chat.im.message.media

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import cn.lansarex.chat.im.message.MessageFragment
import cn.lansarex.chat.im.message.MessageViewModel
import cn.lansarex.chat.im.message.dialog.CallCompanyLackDialog
import cn.lansarex.commlib.manager.GuideCallUserTrackManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.TrackingState
import cn.lansarex.gates.LinkHelper
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.ext.showToast
import kotlinx.coroutines.launch

/**
 * 音视频通话
 */
internal class ChatAVCallSender(private val fragment: MessageFragment, private val viewModel: MessageViewModel) {

    /**
     * isBubble only picks the TrackingState labels. callType 2 goes to the audio path and any
     * other value, such as 1 or 0, goes to video. source is passed unchanged to the calling
     * service.
     */
    fun startAVCall(isBubble: Boolean, callType: Int, source:Int) {
        val activity = fragment.activity ?: return
        // isVisible stays true until the service call returns, so a repeat tap during that time
        // only shows a toast.
        if (viewModel.isVisible) {
            showToast(AppContextHolder.StringResUtils.context,"呼叫中，请稍候...")
            return
        }

        // TrackingState is shared: the audio path later reads sourcePage and the video path reads
        // targetPage, so both are set.
        if (isBubble){
            TrackingState.sourcePage = "气泡"
            TrackingState.targetPage = "气泡"
        }else{
            TrackingState.sourcePage = "私聊"
            TrackingState.targetPage = "私聊"
        }

        // Set before launching, so taps that arrive before the coroutine runs are already
        // rejected.
        viewModel.isVisible = true
        viewModel.viewModelScope.launch {
            // 2 为语音通话，其余均按视频通话处理
            when (callType) {
                2 -> startAudioCall(activity,source)
                else -> startVideoCall(activity,source)
            }
        }
    }

    private suspend fun startAudioCall(activity: FragmentActivity,source:Int) {

        // A missing chat id is sent as an empty string, and a null calling service makes result
        // null.
        val result = LinkHelper.getCallingService()?.callAudio(activity,
            viewModel.chatInfo?.id ?: "",
            viewModel.personalInfo.value?.gender,
            viewModel.personalInfo.value?.nickName,
            viewModel.personalInfo.value?.avatar,
            source)
        // Cleared before the null check, so a missing service does not leave later calls blocked.
        viewModel.isVisible = false
        if (result == null) {
            return
        }

        if (result is ApiResult2.ApiResultError) {
//            通话失败，
            Tracker.eventWithParams("zPXwGajwLqLwevIn", EventParams().put("1v1voicesource",TrackingState.sourcePage) .put("1v1initiationtype",TrackingState.sourceType).put("Callresult","呼叫失败"))

            // Codes not listed here only get the failure event above.
            when (result.code) {

                18068 -> {
//                    余额不足
                    Tracker.eventWithParams("CRop2KmRlYtSfugM",EventParams.withParam("Scenarioinsufficientvoice","拨打前"))
                    GuideCallUserTrackManager.clickTrack(GuideCallUserTrackManager.TYPE_5)
                }
                18070 -> {
                    // false marks an audio call; the lambda hides the fragment's input panel when
                    // the dialog invokes it.
                    CallCompanyLackDialog(false, result.msg ?: ""){
                        fragment.hideInputPanel()
                    }.show(fragment)
                }

                18074 -> {// 未接通
                    val receiveId = viewModel.chatInfo?.id ?: ""
                    Tracker.eventWithParams("HwvtGE9zLiDu2phw", EventParams
                        .withParam("ReceiverID", receiveId)
                        .put("Scenarionotreached", "语音聊天"))
                }
            }
        }else{
            Tracker.eventWithParams("zPXwGajwLqLwevIn", EventParams().put("1v1voicesource", TrackingState.sourcePage).put("1v1initiationtype", TrackingState.sourceType).put("Callresult","呼叫成功"))

        }
    }

    private suspend fun startVideoCall(activity: FragmentActivity,source:Int) {
        val result = LinkHelper.getCallingService()?.callVideo(activity,
            viewModel.chatInfo?.id ?: "",
            viewModel.personalInfo.value?.gender,
            viewModel.personalInfo.value?.nickName,
            viewModel.personalInfo.value?.avatar,
            source)
        viewModel.isVisible = false
        if (result == null) {
            return
        }


        // Video events report TrackingState.targetPage and targetType.
        if (result is ApiResult2.ApiResultError) {
//            通话失败，
            Tracker.eventWithParams("jT3svjmrzESDwwTQ", EventParams().put("1v1videosource",TrackingState.targetPage).put("1v1initiationtype",TrackingState.targetType).put("Callresult","呼叫失败"))

            when (result.code) {
                18068 -> {
//                    余额不足
                    Tracker.eventWithParams("NM6XdenMFBkIA2Fe", EventParams.withParam("Scenarioinsufficientvideo", "拨打前"))

                    GuideCallUserTrackManager.clickTrack(GuideCallUserTrackManager.TYPE_5)
                    return
                }
                18070 -> {
                    // true marks the dialog for a video call.
                    CallCompanyLackDialog(true, result.msg ?: ""){
                        fragment.hideInputPanel()
                    }.show(fragment)

                }

                18074 -> {// 未接通
                    val receiveId = viewModel.chatInfo?.id ?: ""
                    Tracker.eventWithParams("HwvtGE9zLiDu2phw", EventParams
                        .withParam("ReceiverID", receiveId)
                        .put("Scenarionotreached", "视频聊天"))
                    return
                }
            }
        }else{
            Tracker.eventWithParams("jT3svjmrzESDwwTQ", EventParams().put("1v1videosource",TrackingState.targetPage).put("1v1initiationtype",TrackingState.targetType).put("Callresult","呼叫成功"))
        }

    }
}
