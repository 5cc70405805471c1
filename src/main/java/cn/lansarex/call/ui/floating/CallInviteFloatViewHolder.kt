/*
 * Shows an incoming call invite as a floating banner and drives the callee's answer or hang-up
 * from it. The constructor copies the invite's fields and registers a CallSignalManager state
 * listener, so a cancel or end from the caller side reports a status and slides the banner out.
 * Answering requests permissions on the top activity, checks the room, then registers a room
 * listener before entering the room; the first call signal from the room opens the audio or video
 * call screen. The shared processing flag stops answer and hang-up from both running, and
 * removeWithAnimation is the single place that removes the window and clears the state listener.
 */
package cn.lansarex.call.ui.floating

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.lansarex.call.R
import cn.lansarex.call.provider.manager.CallRoomManager
import cn.lansarex.call.provider.manager.CallSignalManager
import cn.lansarex.call.ui.audio.AudioCallActivity
import cn.lansarex.call.ui.video.VideoCallActivity
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.CallUserAnswerStatus
import cn.lansarex.commlib.call.isSilentCall
import cn.lansarex.commlib.call.isVideoCall
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.GuideCallUserTrackManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.onEnd
import com.quavivex.base.ext.showToast
import com.quavivex.base.ext.slideIn
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.floating.FloatingWindowItem
import com.quavivex.base.ui.floating.FloatingWindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 呼叫邀请浮动窗
 */
class CallInviteFloatViewHolder(private val inviteSignal: CallInviteSignal) : FloatingWindowItem("floating_call_invite"),
    CoroutineScope by MainScope(){

    /**
     * These values are read once from the invite at construction, so later changes to
     * inviteSignal's data are not seen by the banner.
     */
    private val targetId = inviteSignal.getTargetId()
    private val roomId = inviteSignal.data?.roomID
    private val isVideo = inviteSignal.isVideoCall()
    private val inviteId = inviteSignal.inviteId
    private val trackerSource = inviteSignal.data?.trackerSource
    private val targetName = inviteSignal.getTargetName()
    private val targetAvatar = inviteSignal.getTargetAvatar()

    /**
     * Once set to true (on hang-up or answer), further taps on answer or hang-up do nothing. The failure
     * paths of answer reset it to false so the user can try again.
     */
    var processing = AtomicBoolean(false)
        private set
    /**
     * Set to true only when the answer check returns code 18068 and the pay screen is opened;
     * after that, hang-up skips reporting status 3 to the service.
     */
    private var handling = false

    /**
     * Registered as soon as the holder is built, before any view exists; it is cleared only after
     * the removal animation ends in removeWithAnimation.
     */
    init {
        CallSignalManager.setCallStateListener(object : CallSignalManager.CallStateListener {

            // Always true while this listener is registered, whatever the banner's visibility.
            override fun isCallShowing() = true

            override fun onCountdownTick(remaining: Int) {
            }

            override fun onAccepted() {
            }

            override fun onRejected(isTimeout: Boolean) {
            }

            // The caller cancelled: report status 6 with the call type (3 video, 2 voice), then
            // slide the banner out.
            override fun onCancelled() {
                CallUserAnswerStatus.tellService(6, resolveCallType(), targetId,
                    roomId)
                removeWithAnimation()
            }

            // Reports status 4 and tracks an automatic hang-up. The callback runs right after the
            // animation starts, before the window is actually removed 200 ms later.
            override fun onCallEnded(callback: (() -> Unit)?) {
                CallUserAnswerStatus.tellService(4, resolveCallType(), targetId,
                    roomId)

                // 首页-视频列表、视频Icon、找朋友发起1V1追踪
                Tracker.eventWithParams("Ym64XLIy9QIuUkUb", EventParams()
                    .put("Triggerscenario", getTriggerScenario())
                    .put("Operationresults", "自动挂断")
                    .put("Answerresult", "接听失败")
                    .put("Callduration", CallSignalManager.getInviteElapsedTime() / 1000)
                    .put("Notificationscenario", "push通知")
                )
                removeWithAnimation()
                callback?.invoke()
            }
        })
    }

    /**
     * Audio and video call activities count as call screens for the floating window manager.
     */
    override fun isCallScreen(activity: Activity): Boolean {
        return activity is AudioCallActivity || activity is VideoCallActivity
    }

    override fun createView(context: Context): View {
        return CallInviteFloatView(context).apply {
            // A missing name or avatar is shown as an empty string rather than null.
            setCaller(targetName ?: "", targetAvatar ?: "")
            // Only the video case changes the description and answer icon; a voice invite keeps
            // the layout's defaults.
            if(this@CallInviteFloatViewHolder.isVideo){
                findViewById<TextView>(R.id.tvDesc)?.text = "邀请你视频聊天…"
                findViewById<ImageView>(R.id.ivAnswer)?.setImageResource(R.mipmap.call_video_answer)
            }

            onCallInviteFloatListener = object : CallInviteFloatView.CallInviteListener {
                override fun onAnswer() {
                    // Ignores the tap while an answer or hang-up is already in progress.
                    if (processing.get()) return
                    val chatRoomManager: ChatRoomManager = ChatRoomManager.getInstance()
                    // Room activities are closed first, so the permission request and the pay
                    // screen appear on whatever activity is then on top.
                    chatRoomManager.closeRoomActivities()
                    val topActivity = ActivityStack.getInstance().topActivity
                    // If the top activity is not a FragmentActivity, the tap does nothing and
                    // processing stays false.
                    if (topActivity is FragmentActivity) {
                        // Set before the permission dialog opens, so repeated taps during the
                        // dialog or the network check are ignored.
                        processing.set(true)
                        val permissions = if(isVideo){
                            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                        } else {
                            arrayOf(Manifest.permission.RECORD_AUDIO)
                        }
                        topActivity.requestPermissionsWithRationale(permissions, callback = {
                            if (it) {
                                // GlobalScope is used here instead of this holder's scope, so
                                // release() does not cancel the room check or the room entry.
                                GlobalScope.launch(Dispatchers.Main) {
                                    // A null roomId is sent as 0.
                                    val checkBeforeEnterRoom = CallRoomManager.checkBeforeEnterRoom(roomId ?: 0, isVideo)
                                    //接听失败
                                    if (checkBeforeEnterRoom.data == null) {
                                        processing.set(false)

                                        // Code 18068 opens the pay screen with a source label
                                        // chosen by call type and marks handling, so a later
                                        // hang-up sends no status 3.
                                        if(checkBeforeEnterRoom.code == 18068){
                                            ARouter.getInstance().navigation(IPayService::class.java)?.openPay(topActivity, if(isVideo) "1v1视频点接听" else "1v1语音点接听")
                                            GuideCallUserTrackManager.clickTrack(GuideCallUserTrackManager.TYPE_5)
                                            handling = true
                                        }

                                        // Callduration is the invite's elapsed time divided by
                                        // 1000 with integer division, e.g. 12900 gives 12.
                                        Tracker.eventWithParams("Ym64XLIy9QIuUkUb", EventParams()
                                            .put("Triggerscenario", getTriggerScenario())
                                            .put("Operationresults", "接听")
                                            .put("Answerresult", "接听失败")
                                            .put("Callduration", CallSignalManager.getInviteElapsedTime() / 1000)
                                            .put("Notificationscenario", "push通知")
                                        )
                                        return@launch
                                    }
                                    //接听成功
                                    Tracker.eventWithParams("Ym64XLIy9QIuUkUb", EventParams()
                                        .put("Triggerscenario", getTriggerScenario())
                                        .put("Operationresults", "接听")
                                        .put("Answerresult", "接听成功")
                                        .put("Callduration", CallSignalManager.getInviteElapsedTime() / 1000)
                                        .put("Notificationscenario", "push通知")
                                    )

                                    // An extra event is sent only when CallSignalManager still
                                    // holds an active invite.
                                    if (CallSignalManager.hasActiveInvite()) {
                                        Tracker.eventWithParams("cCARyuaFWtfaX0dH", EventParams.withParam("Triggerscenario", getTriggerScenario()))
                                    }

                                    // The listener is registered before enterRoom so that a signal
                                    // or error coming after the room is entered finds it.
                                    CallRoomManager.setRoomListener(object : CallRoomManager.CallRoomListener {
                                        override fun onCallSignalReceived(callInviteSignal: CallInviteSignal) {
                                            ActivityStack.getInstance().topActivity?.apply {
                                                // The listener is cleared before the call screen
                                                // starts, so a second signal cannot open a second
                                                // screen.
                                                CallRoomManager.setRoomListener(null)
                                                if (isVideo) {
                                                    VideoCallActivity.start(this, callInviteSignal)
                                                } else {
                                                    AudioCallActivity.start(this, callInviteSignal)
                                                }
                                                removeWithAnimation()
                                            }
                                        }

                                        // On a room error the banner stays and processing is
                                        // reset, so the user can tap answer again.
                                        override fun onRoomError(errorCode: Int, errorMsg: String?) {
                                            processing.set(false)
                                            CallRoomManager.setRoomListener(null)
                                        }

                                        override fun onExitRequested() {}

                                        override fun onRemoteVideoAvailable(user: String, available: Boolean) {

                                        }

                                        override fun onRemoteUserLeft() {

                                        }
                                    })
                                    // The stored token is passed to enterRoom together with the
                                    // original invite, not the signal that arrives later.
                                    val tCToken: String = UserManager.ins().tcToken

                                    //这里进入房间
                                    CallRoomManager.enterRoom(tCToken, inviteSignal)
                                }

                            } else {
                                // Denied permissions show a toast that depends on call type, then
                                // unlock the buttons again.
                                if (isVideo) {
                                    showToast(AppContextHolder.getContext(),"无摄像头或麦克风权限")
                                } else {
                                    showToast(AppContextHolder.getContext(),"无麦克风权限")
                                }
                                processing.set(false)
                            }
                        })
                    }
                }

                // Runs at most once: processing is set true before the invite is rejected, and
                // nothing ever resets it on this path.
                override fun onHangUp() {
                    if (processing.get()) return
                    if(!handling){
                        CallUserAnswerStatus.tellService(3, resolveCallType(), targetId,  roomId)
                    }
                    //被动拨打界面主动挂断 show
                    // 首页-视频列表、视频Icon、找朋友发起1V1追踪
                    Tracker.eventWithParams("Ym64XLIy9QIuUkUb", EventParams()
                        .put("Triggerscenario", getTriggerScenario())
                        .put("Operationresults", "挂断")
                        .put("Answerresult", "接听失败")
                        .put("Callduration", CallSignalManager.getInviteElapsedTime() / 1000)
                        .put("Notificationscenario", "push通知")
                    )
                    processing.set(true)
                    // A null inviteId is sent as an empty string.
                    CallSignalManager.rejectInvite(inviteId ?: "", true)
                    removeWithAnimation()
                }
            }

            // 获取并显示收益
            this@CallInviteFloatViewHolder.launch {
                // Runs on this holder's MainScope, so release() cancels a fetch still in flight; a
                // null result leaves the income area untouched.
                val income = fetchAnswerIncome()
                if (income != null) {
                    showIncome(income)
                }
            }
        }
    }

    /**
     * On becoming visible, the view starts one view-height above its place and slides down to 0
     * over 200 ms.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            getView()?.apply {
                slideIn { view ->
                    view.translationY = -view.height.toFloat()
                    view.animate().translationY(0f).setDuration(200).start()
                }
            }
        }
    }

    /**
     * Full width and wrapped height inside a FrameLayout parent.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams? { 
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, 
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Slides the view up by its own height over 200 ms; only when the animation ends is the window
     * removed and the state listener cleared. If there is no view, neither step runs.
     */
    private fun removeWithAnimation() {
        getView()?.apply {
            animate().translationY(-height.toFloat()).setDuration(200).onEnd {
                FloatingWindowManager.remove(this@CallInviteFloatViewHolder)
                CallSignalManager.setCallStateListener(null)
            }.start()
        }
    }
    
    /**
     * 获取触发场景
     */
    fun getTriggerScenario(): String {
        // Video calls depend only on whether an active invite exists. Voice calls map
        // trackerSource first, e.g. 11 gives "视频主页详情"; a null or unmapped source falls back to the
        // same active-invite check.
        return if (isVideo){ // 视频
            if (CallSignalManager.hasActiveInvite()) "视频速配" else "1v1视频"
        } else { // 语音
            when(trackerSource){
                3 -> "视频列表icon"
                2,11 -> "视频主页详情"
                9 -> "首页-视频列表"
                10 -> "找朋友视频列表"
                else -> {
                    if (CallSignalManager.hasActiveInvite()) "视频速配" else "1v1视频"
                }
            }
        }
    }

    /**
     * 解析呼叫类型
     */
    private fun resolveCallType() = if (isVideo) 3 else 2

    /**
     * The parent's cleanup runs first; cancel() then stops every coroutine launched on this
     * holder's MainScope, including the income fetch.
     */
    override fun release() {
        super.release()
        cancel()
    }

    /**
     * Returns null, with no request made, if a call has already started, if this side sent the
     * invite, or if the current user's gender is not Woman.
     */
    private suspend fun fetchAnswerIncome(): String? {
        if(CallRoomManager.isCallStarted()) return null
        if(inviteSignal.isInviteSender){
            return null
        }

        if(UserManager.ins().gender != Gender.Woman.gender){//不是女性用户，不获取接听类型
            return null
        }
        return try {
            val callSignal = CallSignalManager.getCurrentInvite()
            // answerType is 3 for a silent invite or a match invite and 1 otherwise; callType uses
            // the same 3 video, 2 voice mapping as resolveCallType.
            val answerType = if(callSignal?.isSilentCall() == true){
                3
            } else if(CallSignalManager.getCurrentInvite()?.isMatchInvite() == true){
                3
            } else {
                1
            }
            val callType = if(isVideo) 3 else 2
            val response = CheeseRepository.fetchTextByIds(answerType, callType)
            // A 401 notifies AuthManager, but the method still goes on to return the response
            // body.
            if(response.code() == 401){//登录过期
                AuthManager.onUnauthorized()
            }
            response.body()
        } catch (e: Exception) {
            // Every exception is caught here, so a failed request never reaches the coroutine that
            // shows the income.
            e.printStackTrace()
            val errorMsg = when (e) {
                is HttpException -> if (e.code() == 401) {
                    "登录超时，请重新授权登录"
                } else {
                    "${e.code()} ${e.message()}"
                }

                is java.net.SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is com.google.gson.JsonIOException -> "请求数据异常，请稍后再试"
                is com.google.gson.JsonParseException -> "请求数据异常，请稍后再试"
                is com.google.gson.JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }

            Response.error<String>(
                400, // 这里随便给个错误码
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
            ).body()
        }
    }

}
