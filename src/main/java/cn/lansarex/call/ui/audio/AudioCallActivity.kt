package cn.lansarex.call.ui.audio

import android.text.TextUtils
import android.view.View
import cn.lansarex.call.provider.manager.CallAudioManager
import cn.lansarex.call.provider.manager.CallMessageSender
import cn.lansarex.call.provider.manager.CallRoomManager
import cn.lansarex.call.provider.manager.CallSignalManager
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.manager.GuideCallUserTrackManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.RelationInfoModel
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.widgets.CallRoomTopMoreView
import cn.lansarex.gates.CheeseLink
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.showToast
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlin.coroutines.resume

/**
 * Waits 5 seconds (1000 × 5 ms). It then sends a timeout to the invite's target if there is one,
 * runs onHandle and finishes. Cancelling the coroutine during the delay skips all of this.
 */
private suspend fun AudioCallActivity.invitationTimeoutAction(onHandle: (() -> Unit)? = null) {
    delay(1000L * 5)
    viewModel.inviteSignal?.let { invite ->
        invite.targetId?.let { CallMessageSender.sendTimeoutCall(it) }
    }
    onHandle?.invoke()
    finish()
}

private suspend fun AudioCallActivity.answerCall() {
    // A missing invite or room id is checked as room 0.
    val room = CallRoomManager.checkBeforeEnterRoom(viewModel.inviteSignal?.data?.roomID ?: 0, false)
    // Null data means the room cannot be entered. The failure event is recorded before the code is
    // inspected.
    if (room.data == null) {
        val extra = EventParams()
            .put("Triggerscenario", viewModel.triggerScene)
            .put("Operationresults", "\u63a5\u542c")
            .put("Answerresult", "\u63a5\u542c\u5931\u8d25")
            .put("Callduration", CallSignalManager.inviteElapsedTime / 1000)
            .put("BootScreensaver", viewModel.bootScreensaver)
            .put("Notificationscenario", "\u5168\u5c4f\u901a\u77e5")
        Tracker.eventWithParams("Ym64XLIy9QIuUkUb", extra)

        // Only this code opens recharge and sets REPORT_CANCEL. Any other failure shows the server
        // message.
        if (room.code == 18068) {
            ARouter.getInstance().navigation(IPayService::class.java)?.openRecharge(this, "1v1\u8bed\u97f3\u70b9\u63a5\u542c")
            GuideCallUserTrackManager.clickTrack(GuideCallUserTrackManager.getType5())
            REPORT_CANCEL = true
        } else {
            showToast(AppContextHolder.context, room.msg)
        }
        return
    }

    // The success event is recorded before the room is entered.
    val successExtra = EventParams()
        .put("Triggerscenario", viewModel.triggerScene)
        .put("Operationresults", "\u63a5\u542c")
        .put("Answerresult", "\u63a5\u542c\u6210\u529f")
        .put("Callduration", CallSignalManager.inviteElapsedTime / 1000)
        .put("BootScreensaver", viewModel.bootScreensaver)
        .put("Notificationscenario", "\u5168\u5c4f\u901a\u77e5")
    Tracker.eventWithParams("Ym64XLIy9QIuUkUb", successExtra)

    if (viewModel.inviteSignal?.data?.fromMatch == true) {
        Tracker.eventWithParams(
            "3fMqh6jwpIn69hNz",
            EventParams.withParam("Matchingtype", "\u901f\u914d\u767d\u540d\u5355")
        )
    }

    // The room is entered only while an invite is held. Ringing stops and the placeholder
    // refreshes either way.
    viewModel.inviteSignal?.let { signal ->
        CallRoomManager.enterRoom(UserManager.ins().tcToken, signal)
    }
    CallAudioManager.stopVideoRinging()
    refreshPlaceholder()
}

private suspend fun AudioCallActivity.walletRecharge() {
    // The recharge source label depends on whether an invite is still active.
    val from = if (CallSignalManager.hasActiveInvite()) {
        "\u8bed\u97f3\u901f\u914d\u70b9\u51fb\u5145\u503c"
    } else {
        "1v1\u8bed\u97f3\u70b9\u51fb\u5145\u503c"
    }
    CheeseLink.open("cheese://recharge", from)
}

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

private class ActivityDelegateAction(
    private val handle: AudioCallActivity
) : () -> Unit {
    /**
     * Delegates to endCall on the held activity.
     */
    override fun invoke() = handle.endCall()
}

private object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}

/**
 * Bridges the relation request to a suspended caller through the continuation.
 */
class RelationCallback(
    private val handle: AudioCallActivity,
    private val cancellable: CancellableContinuation<String>
) : BaseResponseObserver<RelationInfoModel>() {

    override fun onSuccess(t: RelationInfoModel?) {
        val model = t ?: return
        // Resumes with the value held before this response replaces it
        cancellable.resume(handle.roomId)
        handle.roomId = model.relation
        // Relations 1, 2, 5 and 6 hide relationView. Any other value, null included, shows it.
        if (!TextUtils.equals(handle.roomId, "1")
            && !TextUtils.equals(handle.roomId, "2")
            && !TextUtils.equals(handle.roomId, "5")
            && !TextUtils.equals(handle.roomId, "6")
        ) {
            handle.binding.relationView.visibility = View.VISIBLE
        } else {
            handle.binding.relationView.visibility = View.GONE
        }
    }

    override fun showMessage(code: Int, msg: String) {
        super.showMessage(code, msg)
        // On error the caller resumes with roomId unchanged.
        cancellable.resume(handle.roomId)
    }
}

private object TopMoreViewFactory : () -> CallRoomTopMoreView {
    /**
     * Each call builds a new view on the application context.
     */
    override fun invoke() = CallRoomTopMoreView(AppContextHolder.context)
}
