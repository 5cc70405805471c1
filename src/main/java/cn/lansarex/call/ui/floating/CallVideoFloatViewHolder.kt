/*
 * Shows an ongoing video call as a small draggable floating window with the remote video, the
 * local preview and a running duration label; tapping it brings back the full call screen. The
 * constructor registers a room listener and a video-forbid listener with the call managers.
 * createView binds the views, starts the streams and a one-second ticker. onDestroy cancels the
 * ticker, stops both streams and unregisters the listeners. When the remote side leaves or an exit
 * is requested, routeAfterCall opens a follow-up screen chosen by the user's gender, and the
 * window dismisses itself.
 */
package cn.lansarex.call.ui.floating

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.call.R
import cn.lansarex.call.provider.manager.CallAudioManager
import cn.lansarex.call.provider.manager.CallGroupManager
import cn.lansarex.call.provider.manager.CallRoomManager
import cn.lansarex.call.provider.manager.CallSignalManager
import cn.lansarex.call.ui.video.VideoCallActivity
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.isSilentCall
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.user.toRectangleSmallUrl
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.gates.chat.IChatService
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.LazyValue as LazyHolder
import com.quavivex.base.ext.dpToPxFloatAlt
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setViewVisible
import com.quavivex.base.ext.showToast
import com.quavivex.base.ext.showView
import com.quavivex.base.ui.floating.FloatingWindowItem
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.quavivex.base.ui.touch.DragTouchListener
import com.tencent.rtmp.ui.TXCloudVideoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CallVideoFloatViewHolder(
    private val callInviteSignal: CallInviteSignal
) : FloatingWindowItem("floating_call_video_room") {

    private var otherVideoView: TXCloudVideoView? = null
    private var selfVideoView: TXCloudVideoView? = null
    private var forbidView: View? = null
    private var durationView: TextView? = null
    private var hideCameraAvatar: ImageView? = null
    /**
     * Created on first get() in createView; onDestroy reads it with getOrNull() instead of get()
     * before cancelling.
     */
    private var scopeHolder = LazyHolder<CoroutineScope> { MainScope() }
    /**
     * Reused on every tick and cleared before each rebuild, so one builder serves the whole life
     * of the window.
     */
    private val durationBuilder = StringBuilder()

    /**
     * Both ending callbacks route first and dismiss second, so the follow-up screen is launched
     * while this holder still has its call data.
     */
    private val roomListener = object : CallRoomManager.CallRoomListener {
        override fun onRemoteUserLeft() {
            showToast(AppContextHolder.getContext(), "对方已挂断")
            routeAfterCall()
            FloatingWindowManager.dismiss(this@CallVideoFloatViewHolder)
        }

        override fun onExitRequested() {
            routeAfterCall()
            FloatingWindowManager.dismiss(this@CallVideoFloatViewHolder)
        }

        // The ringtone-enabled flag is set to whether remote video is available; createView and
        // updateHideCameraAvatar read that same flag to decide between the remote stream and the
        // avatar.
        override fun onRemoteVideoAvailable(user: String, available: Boolean) {
            CallAudioManager.setRingtoneEnabled(available)
            updateHideCameraAvatar()
        }

        override fun onRoomError(code: Int, message: String?) {
        }

        override fun onCallSignalReceived(callInviteSignal: CallInviteSignal) {
        }
    }

    /**
     * Runs at construction, before any view exists; forbid changes that arrive before createView
     * are lost because forbidView is still null.
     */
    init {
        CallRoomManager.setRoomListener(roomListener)

        CallGroupManager.onCallVideoForbiddenListener = (object : CallGroupManager.OnCallVideoForbiddenListener {
            override fun onVideoForbidChanged(userId: String?, forbidden: Boolean) {
                // Only changes for the call's target user toggle the forbid overlay; events for
                // other user ids are ignored.
                if (userId == callInviteSignal.getTargetId()) {
                    forbidView?.setViewVisible(forbidden)
                }
            }
        })
    }

    /**
     * The window is allowed only over VideoCallActivity.
     */
    override fun canShowOn(activity: Activity): Boolean {
        return activity is VideoCallActivity
    }

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.call_video_float_view, null)
        view.setOnClickListener { onMinimizeClicked(it) }
        val vOther = view.findViewById<TXCloudVideoView>(R.id.vVideoOther)
        val vSelf = view.findViewById<TXCloudVideoView>(R.id.vVideoSelf)
        otherVideoView = vOther
        selfVideoView = vSelf
        forbidView = view.findViewById(R.id.llForbid)
        durationView = view.findViewById(R.id.tvDuration)
        hideCameraAvatar = view.findViewById(R.id.ivHideCameraAvatar)
        // The remote stream is started only while the remote-video flag is set; a null target id
        // becomes an empty string.
        otherVideoView?.let {
            if (CallAudioManager.getRingtoneEnabled()) {
                CallRoomManager.startRemoteView(callInviteSignal.getTargetId() ?: "", it)
            }
        }
        // The local preview needs both the notification-sound flag and isCameraEnabled();
        // getSoundEnabled() is passed through as the first argument.
        selfVideoView?.let {
            if (CallAudioManager.getNotificationSoundEnabled()) {
                if (isCameraEnabled()) {
                    CallRoomManager.startLocalPreview(CallAudioManager.getSoundEnabled(), it)
                }
            }
        }
        // Runs on MainScope, so the TextView is updated on the main thread; the loop ends only
        // when onDestroy cancels the scope.
        scopeHolder.get().launch {
            while (true) {
                // The duration is converted from milliseconds to whole seconds. Example: 3725000
                // ms gives 3725 s, so second = 5, second1 = 62, minute = 2, hour = 1, and the
                // label shows "01:02:05". 125 s shows "02:05", because hours are left out when
                // zero.
                val ms = CallRoomManager.getCallDuration() / 1000
                val second = ms % 60
                val second1 = ms / 60
                val minute = second1 % 60
                val hour = second1 / 60
                durationBuilder.clear()
                if (hour > 0) {
                    // Hours are zero-padded only below 10 and are not capped, so 12 hours shows as
                    // "12:".
                    durationBuilder.append(if (hour < 10) "0$hour" else hour).append(":")
                }
                durationBuilder.append(if (minute < 10) "0$minute" else minute).append(":")
                durationBuilder.append(if (second < 10) "0$second" else second)
                durationView?.text = "通话中 $durationBuilder"
                delay(1000)
            }
        }
        view.setOnTouchListener(DragTouchListener(view, 16.dpToPxFloatAlt()))
        updateHideCameraAvatar()
        return view
    }

    /**
     * Dismisses the float first, then either unwinds back to an existing VideoCallActivity or
     * starts a new one.
     */
    private fun onMinimizeClicked(view: View) {
        Tracker.eventWithParams(
            "BJ5Ky9gYjAw5b2pX",
            EventParams.withParam("Minimize", "返回最小化")
        )
        FloatingWindowManager.dismiss(this)

        // 检查是否已经有 VideoCallActivity 在栈中
        var videoCallActivity: Activity? = null
        for (activity in ActivityStack.getInstance().activities) {
            if (activity is VideoCallActivity) {
                videoCallActivity = activity
                break
            }
        }

        if (videoCallActivity != null) {
            // 如果已经有 VideoCallActivity，finish 掉栈顶到它之间的所有 Activity
            for (i in ActivityStack.getInstance().activities.size - 1 downTo 0) {
                // getOrNull returns null for an out-of-range index, and top?.finish() then skips
                // that slot.
                val top = ActivityStack.getInstance().activities.getOrNull(i)
                if (top is VideoCallActivity) break
                top?.finish()
            }
        } else {
            val topActivity = ActivityStack.getInstance().topActivity
            // With no top activity, nothing is started and the float is already gone.
            if (topActivity != null) {
                VideoCallActivity.start(topActivity, callInviteSignal)
            }
        }
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        // A 77 x 100 dp window anchored to the right, 166 dp from the top and 16 dp from the right
        // edge.
        return FrameLayout.LayoutParams(77.dpToPxRounded(), 100.dpToPxRounded()).apply {
            gravity = Gravity.RIGHT
            topMargin = 166.dpToPxRounded()
            rightMargin = 16.dpToPxRounded()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The ticker is cancelled before the streams are stopped, so no further label update runs
        // during teardown.
        scopeHolder.getOrNull()?.cancel()
        CallRoomManager.stopLocalPreview()
        CallRoomManager.stopRemoteView(callInviteSignal.getTargetId() ?: "")
        // Only clear the room listener if it is still the one registered by this holder
        if (CallRoomManager.getRoomListener() == roomListener) {
            CallRoomManager.setRoomListener(null)
        }
        CallGroupManager.onCallVideoForbiddenListener = null
    }

    /**
     * For men, the per-user "boy_open_camera" preference decides; its default is true only when
     * the config's boy type equals 1. Every other gender value returns true.
     */
    private fun isCameraEnabled(): Boolean {
        return if (UserManager.getInstance().getGender() == Gender.Man.gender) {
            val apolloBasicConfigModel = AppMemory.apolloBasicConfig
            PrefsUtil.getUserValue(
                AppContextHolder.getContext(),
                "boy_open_camera",
                apolloBasicConfigModel?.callOpenCamera?.boy?.type == 1
            ) as Boolean
        } else true
    }

    private fun routeAfterCall() {
        // A missing room id becomes an empty string. callIdentity is 1 for the invite sender and 2
        // for the receiver.
        val roomId = callInviteSignal.data?.roomID?.toString() ?: ""
        val callIdentity = if (callInviteSignal.isInviteSender) 1 else 2
        if (UserManager.getInstance().getGender() == Gender.Man.gender) {
            // The evaluation page gets the duration in seconds, the literal 3 and the welfare card
            // label, along with the target's id, avatar and name.
            ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                .withString("url", WebUrls.evaluatePageUrl(roomId, callIdentity, callInviteSignal.getTargetId() ?: "", CallRoomManager.getCallDuration() / 1000, 3, getWelfareCardLabel()))
                .withString("evaluateTargetId", callInviteSignal.getTargetId() ?: "")
                .withString("evaluateTargetAvatar", callInviteSignal.getTargetAvatar())
                .withString("evaluateTargetNickName", callInviteSignal.getTargetName())
                .navigation()
        } else if (UserManager.getInstance().getGender() == Gender.Woman.gender) {
            // For women, a system notice is sent to the target, then a match call is started with
            // a flag that is true for a silent or match invite. Gender values other than these two
            // navigate nowhere.
            ARouter.getInstance().navigation(IChatService::class.java)?.sendSystemNotice(callInviteSignal.getTargetId() ?: "")
            val topActivity = ActivityStack.getInstance().topActivity
            if (topActivity != null) {
                ARouter.getInstance().navigation(IMatchCallService::class.java)?.startMatchCall(
                    callInviteSignal.getTargetId() ?: "",
                    CallSignalManager.getCurrentInvite()?.isSilentCall() == true || CallSignalManager.getCurrentInvite()?.isMatchInvite() == true,
                    topActivity
                )
            }
        }
    }

    private fun getWelfareCardLabel(): String {
        // Welfare card name if the call has one, with "无" when the name is null; otherwise
        // useCardType 6 or 8 and 7 or 9 map to two card labels, and anything else, including null
        // data, gives "无".
        return if (callInviteSignal.data?.isHaveWelfareCard == true) {
            callInviteSignal.data?.welfareCardName ?: "无"
        } else {
            when (callInviteSignal.data?.useCardType) {
                6, 8 -> "试聊卡"
                7, 9 -> "匹配卡"
                else -> "无"
            }
        }
    }

    /**
     * While the remote-video flag is off, the target's avatar in its small rectangle form replaces
     * the remote stream.
     */
    private fun updateHideCameraAvatar() {
        if (CallAudioManager.getRingtoneEnabled()) {
            hideCameraAvatar?.hideView()
        } else {
            hideCameraAvatar?.loadImage(callInviteSignal.getTargetAvatar()?.toRectangleSmallUrl())
            hideCameraAvatar.showView()
        }
    }
}
