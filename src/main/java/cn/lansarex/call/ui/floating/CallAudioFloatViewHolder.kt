/*
 * Shows a draggable floating bubble for an ongoing audio call, with the call target's avatar and a
 * call-duration label that updates every second. The item registers `callStateListener` with
 * `CallRoomManager` at construction. If the remote user leaves or an exit is requested, it removes
 * itself and may restart random matching. Tapping the bubble returns to `AudioCallActivity`: it
 * finishes the activities above that screen, or starts the screen if it is not in the stack.
 * `onDetached` cancels the timer scope and unregisters the listener, but only if that listener is
 * still this item's own.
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
import cn.lansarex.call.provider.manager.CallRoomManager
import cn.lansarex.call.provider.manager.CallSignalManager
import cn.lansarex.call.ui.audio.AudioCallActivity
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.isSilentCall
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.gates.LinkHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.LazyValue as LazyHolder
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.showToast
import com.quavivex.base.ui.floating.FloatingWindowItem
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.quavivex.base.ui.touch.DragTouchListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CallAudioFloatViewHolder(private val callInviteSignal: CallInviteSignal) :
    FloatingWindowItem("floating_call_audio_room") {

    override fun matchesActivity(activity: Activity): Boolean {
        return activity is AudioCallActivity
    }

    /**
     * The scope is created lazily on the first `createView`, and `onDetached` cancels it only if
     * it exists.
     */
    private val scopeHolder = LazyHolder { MainScope() }

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.call_room_float_view, null)
        view.setOnClickListener { onMinimizeClick(it) }
        val avatarView: ImageView = view.findViewById(R.id.ivAvatar)
        Glide.with(AppContextHolder.context).load(callInviteSignal.getTargetAvatar().toSquareMiniUrl())
            .apply(RequestOptions().circleCrop()).into(avatarView)
        durationView = view.findViewById(R.id.tvDuration)
        // This loop runs until the scope is cancelled. The duration comes in milliseconds and is
        // reduced to whole seconds. For example, 3,725,000 ms becomes 3725 s, which gives h=1,
        // m=2, s=5 and the label "01:02:05". A value of 125 s has no hour part and shows "02:05".
        // Hours of 10 or more are shown unpadded.
        scopeHolder.getOrCreate().launch {
            while (true) {
                val duration = CallRoomManager.getCallDuration() / 1000
                val s = duration % 60
                val m = duration / 60 % 60
                val h = duration / 60 / 60
                // The builder is shared across ticks, so it must be cleared each time, or the new
                // text would be appended to the old.
                durationBuilder.clear()
                if (h > 0) {
                    val hh = if (h >= 10) h else "0$h"
                    durationBuilder.append(hh).append(":")
                }
                val mm = if (m >= 10) m else "0$m"
                durationBuilder.append(mm).append(":")
                val ss = if (s >= 10) s else "0$s"
                durationBuilder.append(ss)
                durationView?.text = "通话中 $durationBuilder"
                delay(1000)
            }
        }
        view.setOnTouchListener(DragTouchListener(view, 0f))
        return view
    }

    private fun onMinimizeClick(view: View) {
        Tracker.eventWithParams("BJ5Ky9gYjAw5b2pX", EventParams.withParam("Minimize", "返回最小化"))
        FloatingWindowManager.remove(this)
        val activities = ActivityStack.getInstance().activities
        if (activities.any { it is AudioCallActivity }) {
            // The loop walks from the top of the stack downward and finishes each activity until
            // it meets the first `AudioCallActivity`, which stays. A null from `getOrNull` counts
            // as not `AudioCallActivity`, so that step is skipped and the loop goes on.
            for (i in ActivityStack.getInstance().activities.size - 1 downTo 0) {
                val activity = ActivityStack.getInstance().activities.getOrNull(i)
                if (activity !is AudioCallActivity) {
                    activity?.finish()
                } else {
                    break
                }
            }
        } else {
            val activity = ActivityStack.getInstance().topActivity
            // With no top activity, nothing is started, although the bubble has already been
            // removed.
            if (activity != null) {
                AudioCallActivity.start(activity, callInviteSignal)
            }
        }
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        // The bubble is as wide as its content, 41 dp tall, pinned to the right edge and placed
        // 170 dp from the top.
        return FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            41.dpToPxRounded()).apply {
            gravity = Gravity.RIGHT
            topMargin = 170.dpToPxRounded()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun onDetached() {
        super.onDetached()
        // Cancelling the scope ends the once-per-second duration loop.
        scopeHolder.getOrNull()?.cancel()

        /**
         * 判断是否是当前悬浮窗监听器，是则移除
         */
        if (CallRoomManager.getRoomListener() == callStateListener) {
            CallRoomManager.setRoomListener(null)
        }
    }

    /**
     * This stays null until `createView` runs, so the loop writes through a safe call.
     */
    private var durationView: TextView? = null
    private val durationBuilder = StringBuilder()

    /**
     * Only two events are handled. A remote departure shows a toast, while an exit request does
     * not; both then request matching and remove the bubble.
     */
    private val callStateListener = object : CallRoomManager.CallRoomListener {

        override fun onRoomError(errCode: Int, errMsg: String?) {}

        override fun onCallSignalReceived(callInviteSignal: CallInviteSignal) {}
        override fun onRemoteUserLeft() {
            AppContextHolder.context.showToast("对方已挂断")
            requestMatchCall()
            FloatingWindowManager.remove(this@CallAudioFloatViewHolder)
        }

        override fun onExitRequested() {
            requestMatchCall()
            FloatingWindowManager.remove(this@CallAudioFloatViewHolder)
        }

        override fun onRemoteVideoAvailable(user: String, available: Boolean) {}
    }

    /**
     * This block must come after the `callStateListener` declaration, because properties and
     * `init` blocks run in textual order, and an earlier placement would register null.
     */
    init {
        CallRoomManager.setRoomListener(callStateListener)
    }

    /** 恢复为随机匹配状态*/
    private fun requestMatchCall() {
        // Matching restarts only for the `Gender.Woman` value and only when a top activity exists.
        // A null target id becomes "", and the flag is true when the current invite is silent or
        // is a match invite.
        if (UserManager.getInstance().gender == Gender.Woman.gender) {
            ActivityStack.getInstance().topActivity?.let {
                LinkHelper.getService<IMatchCallService>()
                    ?.startMatchCall(callInviteSignal.getTargetId() ?: "",
                        CallSignalManager.getCurrentInvite()?.isSilentCall() == true || CallSignalManager.getCurrentInvite()?.isMatchInvite() == true,
                        it)
            }
        }
    }
}
