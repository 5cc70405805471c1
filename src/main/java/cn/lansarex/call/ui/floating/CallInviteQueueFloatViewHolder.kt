/*
 * Shows one queued incoming call invite as a floating panel that slides in from the top, with
 * reject and answer buttons. createView builds the panel, wires both buttons, starts a countdown
 * on the answer button and registers this holder as a CallInviteQueue listener; onInviteDismissed
 * switches the panel to a cancelled state when the queue ends this invite. Answering may first
 * tear down a current call or match, then checkPermissionAndAnswer asks for permissions, prechecks
 * the room, enters it and opens the call screen once the call signal arrives. Each removal goes
 * through dismissWithAnimation, which removes the window, unregisters the listener and asks the
 * queue for the next invite.
 */
package cn.lansarex.call.ui.floating

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.lansarex.call.R
import cn.lansarex.call.provider.manager.CallAudioManager
import cn.lansarex.call.provider.manager.CallInviteQueue
import cn.lansarex.call.provider.manager.CallMessageSender
import cn.lansarex.call.provider.manager.CallRoomManager
import cn.lansarex.call.provider.manager.CallSignalManager
import cn.lansarex.call.ui.audio.AudioCallActivity
import cn.lansarex.call.ui.video.VideoCallActivity
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.CallUserAnswerStatus
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.manager.GuideCallUserTrackManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.afterLayout
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.onAnimationEnd
import com.quavivex.base.ext.onClick
import com.quavivex.base.ext.showToast
import com.quavivex.base.ext.visible
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ui.floating.FloatingWindowItem
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.max

//等待队列
class CallInviteQueueFloatViewHolder(
    private val inviteId: String,//邀请id
    private val senderId: String,//对方id
    private val callInviteSignal: CallInviteSignal,//对方信息
) : FloatingWindowItem("floating_call_invite_queue"), CoroutineScope
    , CallInviteQueue.OnSignalQueueChangeListener {

    // Delays, the countdown and the answer flow all launch on this main-thread scope; onDestroy
    // cancels it, which also ends the countdown loop.
    private val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private var rejectView: TextView? = null
    private var answerView: TextView? = null
    private var canceledView: TextView? = null
    // Derived once from the signal; a missing data block gives roomId 0 and empty name and avatar,
    // and roomId 0 is still sent in the status reports.
    private val roomId: Int = callInviteSignal.data?.roomID ?: 0
    private val senderName: String = callInviteSignal.data?.senderName ?: ""
    private val senderAvatar: String = callInviteSignal.data?.senderAvatar ?: ""

    /** 是否正在接听，防止重复点击 */
    private var answering = false

    // Call type code for status reports: 3 when cmd is "videoCall", 2 for anything else, including
    // a null data block.
    private fun resolveCallType(): Int {
        return if (callInviteSignal.data?.cmd == "videoCall") 3 else 2
    }

    override fun createView(context: Context): View {
        // Inflated with a null parent, so the root's own layout params are dropped;
        // createLayoutParams supplies full width and wrapped height instead.
        val view = LayoutInflater.from(context).inflate(R.layout.call_invite_queue_float_view, null)

        val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val tvDesc = view.findViewById<TextView>(R.id.tvDesc)
        rejectView = view.findViewById<TextView>(R.id.tvReject)
        answerView = view.findViewById<TextView>(R.id.tvAnswer)
        canceledView = view.findViewById<TextView>(R.id.tvCanceled)

        // 加载头像
        ivAvatar.loadImage(callInviteSignal.data?.senderAvatar)
        tvName.text = callInviteSignal.data?.senderName
        tvDesc.text = if (callInviteSignal.data?.cmd == "videoCall") "邀请你视频聊天，是否需要接听？" else "邀请你语音聊天，是否需要接听？"
        rejectView?.setOnTouchListener(TouchFeedbackListener())
        // Reject reports status 3, ends this invite in the queue, then waits 1.5 s before sliding
        // the panel away.
        rejectView?.onClick {
            // 上报拒绝
            CallUserAnswerStatus.tellService(3, resolveCallType(), senderId, roomId)
            CallInviteQueue.endInvite(inviteId)
            // 延迟后收起
            launch {
                delay(1500L)
                dismissWithAnimation()
            }
        }

        answerView?.setOnTouchListener(TouchFeedbackListener())
        answerView?.onClick {

            AppLogger.log("xxxx answer = ${answering}")
            // The answering flag blocks further taps while the answer flow runs; it is cleared
            // only when permission is denied, the precheck fails or the room reports an error.
            if (answering) {
                AppContextHolder.getContext().showToast("正在接听...")
                return@onClick
            }
            answering = true
            val callService: ICallService? = ARouter.getInstance().navigation(ICallService::class.java)
            if (callService?.isInCall() == true) {
                // 正在通话中
                val callDuration = (CallRoomManager.getCallDuration() / 1000).toInt()
                val currentInvite = CallSignalManager.getCurrentInvite()
                if (!CallSignalManager.hasActiveInvite()) {
                    if (currentInvite?.isInviteSender == true &&
                        !currentInvite.inviteReceiverId.isNullOrEmpty() && !currentInvite.inviteReceiverAvatar.isNullOrEmpty()) {
                        // 当前是呼叫方，发送通话时长给接听方
                        CallMessageSender.sendCallStatus(
                            currentInvite.inviteReceiverId!!,
                            currentInvite.inviteReceiverAvatar!!,
                            max(1, callDuration),
                            CallRoomManager.isVideoCallInProgress()
                        )

                    }
                }

                // Answering starts only after the old call is fully torn down: hangup sound, leave
                // and exit the room, end signalling, then remove both call floating windows.
                launch {
                    CallAudioManager.playHangupSound()
                    CallRoomManager.leaveRoom()
                    CallRoomManager.exitRoom()

                    CallSignalManager.endCall()
                    FloatingWindowManager.removeByTag("floating_call_audio_room")
                    FloatingWindowManager.removeByTag("floating_call_video_room")

                    checkPermissionAndAnswer()
                }
            } else {
                val matchCallService: IMatchCallService? = ARouter.getInstance().navigation(IMatchCallService::class.java)
                // An ongoing match call is ended first and answering follows; with no match,
                // answering starts at once.
                if (matchCallService?.isMatchingCall() == true) {
                    launch {
                        ARouter.getInstance().navigation(IMatchCallService::class.java)?.endMatchCall(true)
                        checkPermissionAndAnswer()
                    }
                } else {
                    checkPermissionAndAnswer()
                }

            }


        }

        // During a match the button shows plain "接听" with no countdown; otherwise it counts down.
        val matchCallService: IMatchCallService? = ARouter.getInstance().navigation(IMatchCallService::class.java)
        if (matchCallService?.isMatchingCall() == true) {
            answerView?.text = "接听"
        } else {
            launch {
                if (callInviteSignal.data == null) return@launch
                // Starting at 0 makes the loop run at least once. Remaining = callTime minus the
                // time elapsed since startCallTime on the IM server clock, e.g. callTime 30, start
                // 100, server time 112 gives 18, shown as "(18s)". The loop exits once the value
                // turns negative.
                var remainingTime = 0
                while (remainingTime >= 0) {
                    val currentRemaining = callInviteSignal.data!!.callTime -
                            (V2TIMManager.getInstance().serverTime - callInviteSignal.data!!.startCallTime).toInt()
                    remainingTime = currentRemaining
                    if (currentRemaining >= 0) {
                        // 按钮上显示倒计时
                        answerView?.text = "挂断并接听(${currentRemaining}s)"
                        delay(1000L) // 每秒更新
                    }
                }
            }
        }


        // 注册队列变化监听
        CallInviteQueue.addOnSignalQueueChangeListener(this)

        return view
    }

    private fun checkPermissionAndAnswer() {
        answering = true

        AppLogger.log("xxxx answer = ${answering}")

        // 检查权限
        val currentActivity = ActivityStack.getInstance().getTopActivity() as? FragmentActivity
        val isVideoCall = callInviteSignal.data?.cmd == "videoCall"
        // Voice calls need the microphone only; video calls also need the camera.
        val permissions = if (isVideoCall) {
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        } else {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        }
        // 缓存当前邀请
        CallSignalManager.setCurrentInvite(callInviteSignal)
        currentActivity?.requestPermissionsWithRationale(permissions) { granted ->
            if (!granted) {
                answering = false
                AppLogger.log("xxxx answer = ${answering}")
                AppContextHolder.getContext().showToast("无摄像头或麦克风权限")
                return@requestPermissionsWithRationale
            }
            launch {
                // 进房前预检
                val pre = CallRoomManager.checkBeforeEnterRoom(roomId, isVideoCall)
                if (pre.data == null) {
                    answering = false
                    AppLogger.log("xxxx answer = ${answering}")
                    // 错误码 18068 时拉起支付页并上报点击
                    if (pre.code == 18068) {
                        (ARouter.getInstance().navigation(IPayService::class.java))
                            ?.openRecharge(currentActivity, "1v1视频点接听")
                        GuideCallUserTrackManager.clickTrack(
                            GuideCallUserTrackManager.TYPE_5)
                    } else {
                        AppContextHolder.getContext().showToast(pre.msg)
                    }
                    return@launch
                }

                // Set before enterRoom so the room's callbacks reach this holder; on a room error
                // it clears answering and detaches itself.
                CallRoomManager.setRoomListener(object : CallRoomManager.CallRoomListener {
                    override fun onRoomError(code: Int, message: String?) {
                        answering = false
                        AppLogger.log("xxxx answer = ${answering}")
                        CallRoomManager.setRoomListener(null)
                    }


                    override fun onCallSignalReceived(callInviteSignal: CallInviteSignal) {
                        // With no top activity nothing happens and the listener stays attached.
                        // Otherwise it detaches, opens the video or audio screen by the local
                        // isVideoCall flag rather than the received signal, resets the whole queue
                        // and dismisses this panel.
                        ActivityStack.getInstance().getTopActivity()?.let { activity ->
                            CallRoomManager.setRoomListener(null)
                            if (isVideoCall) {
                                VideoCallActivity.start(activity, callInviteSignal)
                            } else {
                                AudioCallActivity.start(activity, callInviteSignal)
                            }
                            CallInviteQueue.resetQueue()
                            dismissWithAnimation()
                        }
                    }

                    override fun onRemoteUserLeft() {

                    }

                    override fun onRemoteVideoAvailable(user: String, hasVideo: Boolean) {

                    }

                    override fun onExitRequested() {
                    }

                })
                // Room entry uses the signed-in user's token; ringing stops right after enterRoom
                // is called, before any callback arrives.
                val tcToken = UserManager.ins().tcToken
                CallRoomManager.enterRoom(tcToken, callInviteSignal)
                CallAudioManager.stopVideoRinging()
            }


        }

    }

    override fun onInviteDismissed(inviteID: String, isAnswered: Boolean) {
        // Other invites' dismissals are ignored. For this one it reports 4 if answered and 6 if
        // not, replaces both buttons with the cancelled label and dismisses after 2.5 s.
        if (inviteID == inviteId) {
            // 邀请已结束，上报后切换为已取消状态
            CallUserAnswerStatus.tellService(
                if (isAnswered) 4 else 6,
                resolveCallType(), senderId, roomId)
            rejectView.gone()
            answerView.gone()
            canceledView.visible()



            // 2.5秒后收起
            launch {
                delay(2500L)
                dismissWithAnimation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消所有协程
        cancel()
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    // Cleanup runs only at the end of the animation; if there is no content view, no animation
    // starts, so the window is not removed and the next invite is not shown.
    private fun dismissWithAnimation() {
        val contentView = getContentView()
        contentView?.let { view ->
            val translationY = -view.height.toFloat()
            view.animate()
                .translationY(translationY)

                .setDuration(200)
                .onAnimationEnd {
                    FloatingWindowManager.remove(this)
                    CallInviteQueue.removeOnSignalQueueChangeListener(this)
                    CallInviteQueue.showNextInvite()
                }
                .start()
        }
    }

    override fun shouldSkipActivity(activity: Activity): Boolean {
        // Returns false for every activity, so the panel is not skipped on any screen.
        return false
    }

    override fun onFloatVisibilityChanged(visible: Boolean) {
        if (visible) {
            // 从顶部滑入
            getContentView()?.afterLayout { v ->
                v.translationY = -v.height.toFloat()
                v.animate().translationY(0F).setDuration(200).start()
            }
        }
    }
}
