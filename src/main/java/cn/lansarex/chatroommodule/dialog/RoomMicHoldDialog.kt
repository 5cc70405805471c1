/*
 * Non-cancelable dialog that asks whether to keep holding a mic seat; `startTime` is compared
 * against `SystemClock.elapsedRealtime()` to report the held time in whole seconds. Cancel leaves
 * the current room's seat in the background, Open runs the caller's `onOpen` callback, and Close
 * only dismisses. All three buttons go through `dispatchClick`, which `bindClickListeners` wires
 * up once the binding is ready.
 */
package cn.lansarex.chatroommodule.dialog

import android.app.Activity
import android.os.SystemClock
import android.view.View
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.RoomMicHoldDialogBinding
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RoomMicHoldDialog(
    private val startTime: Long,
    private val onOpen: () -> Unit
) : CenterBindingDialog<RoomMicHoldDialogBinding>() {

    init {
        // With cancelable off, back presses and outside taps do not dismiss the dialog, so only
        // the three buttons can close it.
        isCancelable = false
    }

    override fun onBindingReady(activity: Activity, binding: RoomMicHoldDialogBinding) {
        super.onBindingReady(activity, binding)

        binding.tvCancel.setOnTouchListener(TouchFeedbackListener())
        binding.tvOpen.setOnTouchListener(TouchFeedbackListener())

        bindClickListeners(binding.tvCancel, binding.tvOpen, binding.ivClose)
    }

    override fun dispatchClick(view: View?) {
        when (view?.id) {
            R.id.tvCancel -> {
                // If no room is in the live data, no seat is left, but the event is still tracked
                // and the dialog still closes.
                RoomManager.RoomStateHolder.roomLiveData.value?.let {
                    // GlobalScope keeps the leave call running on IO even after the dialog is
                    // gone.
                    GlobalScope.launch(Dispatchers.IO) {
                        RoomSeatManager.leaveSeat(it.roomId)
                    }
                }
                // Integer division floors the value, so 95,400 ms since startTime is reported as
                // 95.
                Tracker.eventWithParams(
                    "l2WrMOmp482yUgKT",
                    EventParams.withParam("Wheattime", (SystemClock.elapsedRealtime() - startTime) / 1000)
                )
                dismissWithAnimation(true)
            }
            R.id.tvOpen -> {
                // The callback runs before tracking and dismissal, on the click's thread.
                onOpen()
                Tracker.eventWithParams(
                    "4kfczfWZUWxZ232H",
                    EventParams().put("Wheattime", (SystemClock.elapsedRealtime() - startTime) / 1000)
                )
                dismissWithAnimation(false)
            }
            R.id.ivClose -> {
                Tracker.event("gr7ICvcfxAaSfaHk")
                dismissWithAnimation(true)
            }
        }
    }
}
