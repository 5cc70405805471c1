/*
 * Runs the one-to-one voice call screen through its stages: an invite ringing on either side, then
 * the connected call with a message list and a running timer. Extension functions outside the
 * class handle answering, the five-second timeout when the target is offline, and the wallet link.
 * The activity registers itself with CallSignalManager and CallRoomManager in initView and drops
 * those registrations in onDestroy only while they still point at it. Each manager callback either
 * redraws the stage through refreshPlaceholder or shows a toast and finishes. endCall picks
 * hang-up, withdraw or refuse depending on the current stage.
 */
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
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lansarex.call.databinding.CallAudioActivityBinding
import cn.lansarex.call.provider.manager.CallGroupManager
import cn.lansarex.call.ui.adapter.ChatAudioVideoMsgAdapter
import cn.lansarex.call.ui.floating.CallAudioFloatViewHolder
import cn.lansarex.call.ui.widget.CallConversationBottomView
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.CallUserAnswerStatus
import cn.lansarex.commlib.event.ToggleEvent
import cn.lansarex.commlib.model.CustomMessageHintModel
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog
import com.quavivex.base.ext.loadImage
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.quavivex.base.ui.floating.FloatingWindowManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Launched from initView when the target is offline. It waits 5 s (1000 × 5 ms), sends a timeout
 * message if the invite has a target id, runs the optional callback, then closes. Because it runs
 * in lifecycleScope, destroying the activity during the wait cancels it.
 */
private suspend fun AudioCallActivity.invitationTimeoutAction(onHandle: (() -> Unit)? = null) {
    delay(1000L * 5)
    viewModel.callInviteSignal?.let { invite ->
        invite.getTargetId()?.let { CallMessageSender.sendTimeoutCall(it) }
    }
    onHandle?.invoke()
    finish()
}

private suspend fun AudioCallActivity.answerCall() {
    // Room id 0 is passed when the invite carries none. A null room.data means the room cannot be
    // entered, and the event records the failed answer with the invite's elapsed time in whole
    // seconds, e.g. 12 345 ms becomes 12.
    val room = CallRoomManager.checkBeforeEnterRoom(viewModel.callInviteSignal?.data?.roomID ?: 0, false)
    if (room.data == null) {
        val extra = EventParams()
            .put("Triggerscenario", viewModel.callSourceName)
            .put("Operationresults", "\u63a5\u542c")
            .put("Answerresult", "\u63a5\u542c\u5931\u8d25")
            .put("Callduration", CallSignalManager.getInviteElapsedTime() / 1000)
            .put("BootScreensaver", viewModel.callModeName)
            .put("Notificationscenario", "\u5168\u5c4f\u901a\u77e5")
        Tracker.eventWithParams("Ym64XLIy9QIuUkUb", extra)

        // This code opens recharge and sets REPORT_CANCEL, so a later refusal in endCall skips the
        // tellService report. Any other code only shows the server's message.
        if (room.code == 18068) {
            ARouter.getInstance().navigation(IPayService::class.java)?.openRecharge(this, "1v1\u8bed\u97f3\u70b9\u63a5\u542c")
            GuideCallUserTrackManager.clickTrack(GuideCallUserTrackManager.TYPE_5)
            REPORT_CANCEL = true
        } else {
            showToast(AppContextHolder.context, room.msg)
        }
        // After a failed answer nothing is entered, and the screen stays in its ringing state.
        return
    }

    val successExtra = EventParams()
        .put("Triggerscenario", viewModel.callSourceName)
        .put("Operationresults", "\u63a5\u542c")
        .put("Answerresult", "\u63a5\u542c\u6210\u529f")
        .put("Callduration", CallSignalManager.getInviteElapsedTime() / 1000)
        .put("BootScreensaver", viewModel.callModeName)
        .put("Notificationscenario", "\u5168\u5c4f\u901a\u77e5")
    Tracker.eventWithParams("Ym64XLIy9QIuUkUb", successExtra)

    // The extra event is sent only for invites flagged fromMatch.
    if (viewModel.callInviteSignal?.data?.fromMatch == true) {
        Tracker.eventWithParams(
            "3fMqh6jwpIn69hNz",
            EventParams.withParam("Matchingtype", "\u901f\u914d\u767d\u540d\u5355")
        )
    }

    // Enters with the user's stored token and stops the video ringtone. The buttons switch to the
    // connected layout only once CallRoomManager.isCallStarted returns true.
    viewModel.callInviteSignal?.let { signal ->
        CallRoomManager.enterRoom(UserManager.ins().tcToken, signal)
    }
    CallAudioManager.stopVideoRinging()
    refreshPlaceholder()
}

private suspend fun AudioCallActivity.walletRecharge() {
    // The source string passed with the recharge link depends on whether CallSignalManager still
    // holds an active invite.
    val from = if (CallSignalManager.hasActiveInvite()) {
        "\u8bed\u97f3\u901f\u914d\u70b9\u51fb\u5145\u503c"
    } else {
        "1v1\u8bed\u97f3\u70b9\u51fb\u5145\u503c"
    }
    CheeseLink.open("cheese://recharge", from)
}

/**
 * Does nothing; passed as the confirm dialog's negative button action.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

/**
 * Lets the confirm dialog's positive button run endCall on the given activity.
 */
private class ActivityDelegateAction(
    private val handle: AudioCallActivity
) : () -> Unit {
    override fun invoke() = handle.endCall()
}

private object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}

/**
 * Bridges the RxJava relation request to the coroutine suspended in initData. Both the success and
 * the error path resume the continuation with roomId, so that coroutine can go on.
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
        // Relation codes "1", "2", "5" and "6" hide the follow button, and every other value shows
        // it; e.g. "3" makes tvFollow visible.
        if (!TextUtils.equals(handle.roomId, "1")
            && !TextUtils.equals(handle.roomId, "2")
            && !TextUtils.equals(handle.roomId, "5")
            && !TextUtils.equals(handle.roomId, "6")
        ) {
            handle.binding.tvFollow.visibility = View.VISIBLE
        } else {
            handle.binding.tvFollow.visibility = View.GONE
        }
    }

    /**
     * On an error response, roomId is left unchanged and handed back to the waiting coroutine.
     */
    override fun showMessage(code: Int, msg: String) {
        super.showMessage(code, msg)
        cancellable.resume(handle.roomId)
    }
}

/**
 * Builds the top-more panel from the application context when the stub has not created one yet.
 */
private object TopMoreViewFactory : () -> CallRoomTopMoreView {
    override fun invoke() = CallRoomTopMoreView(AppContextHolder.context)
}

/**
 * 1v1语音通话页
 *
 * Shows one call: the ringing of an invite (sent or received), then the call itself. The call
 * state lives in CallSignalManager (the invite) and CallRoomManager (the room); this screen only
 * listens to both, so it can be closed to the floating window and opened again.
 */
class AudioCallActivity : BaseMvvmActivity<CallAudioActivityBinding, AudioCallViewModel>(),
    CallSignalManager.CallStateListener, CallRoomManager.CallRoomListener {

    companion object {
        /**
         * targetNotOnLine makes initView start the timeout instead of the ringback. A context that
         * is not an Activity needs FLAG_ACTIVITY_NEW_TASK for startActivity.
         */
        fun start(context: Context, callInviteSignal: CallInviteSignal, targetNotOnLine: Boolean = false) {
            val intent = Intent(context, AudioCallActivity::class.java)
            intent.putExtra("callInviteSignal", callInviteSignal)
            intent.putExtra("targetNotOnLine", targetNotOnLine)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Holds the relation code of the two users once RelationCallback has answered.
     */
    var roomId: String = ""

    /**
     * Set when answering ran short of balance and recharge opened; hanging up then reports no
     * refusal to the service.
     */
    var REPORT_CANCEL = false

    private val messageAdapter by lazy { ChatAudioVideoMsgAdapter(this) }
    /**
     * Timer coroutine of the connected call. Once it is set, refreshPlaceholder does not launch
     * another, so each activity runs at most one timer.
     */
    private var durationJob: Job? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        val invite = viewModel.callInviteSignal
        // Without an invite the screen closes before any view is filled or any listener is
        // registered.
        if (invite == null) {
            finish()
            return
        }
        binding.tvName.text = invite.getTargetName()
        binding.ivAvatar.loadImage(invite.getTargetAvatar().toSquareMiniUrl())
        binding.ivBlurBg.loadImage(invite.getTargetAvatar())
        binding.chatMessageList.layoutManager = LinearLayoutManager(this)
        binding.chatMessageList.adapter = messageAdapter
        // Starts from a new list copied from the manager's stored messages, so earlier messages
        // show again when the screen is reopened.
        messageAdapter.setList(CallGroupManager.getChatMessageList().toMutableList())
        binding.conversationBottom.setReplaceView(binding.fragmentEmoji)
        binding.conversationBottom.setChatConversationBottomListener(object : CallConversationBottomView.ChatBottomListener {
            override fun onPanelHeightChanged(height: Int, anim: Boolean) {}

            override fun onSendMessage(content: String, isText: Boolean) {
                // Empty input is ignored. The field is cleared before the send finishes, and the
                // message joins the list only if sendGroupTextMessage returns one.
                if (content.isEmpty()) return
                binding.conversationBottom.etInput.setText("")
                lifecycleScope.launch {
                    CallGroupManager.sendGroupTextMessage(content)?.let { messageAdapter.addData(it) }
                }
            }
        })
        setOnClickListeners(
            binding.ivHangUp, binding.ivAnswer, binding.tvMini, binding.tvWallet,
            binding.ivTopMore, binding.tvOpenInput
        )

        // From here the activity receives invite and room events; onDestroy removes it only if it
        // is still the registered listener.
        CallSignalManager.setCallStateListener(this)
        CallRoomManager.setRoomListener(this)
        CallGroupManager.setCallMsgListener(object : CallGroupManager.OnCallMsgListener {
            override fun onMessage(message: ChatMessageItem) {
                messageAdapter.addData(message)
            }
        })
        CallGroupManager.setCallTipListener(object : CallGroupManager.OnCallTipListener {
            override fun onEvent(event: ToggleEvent) {}

            override fun onFreeCallTip(hint: CustomMessageHintModel) {
                binding.tvCallFreeTip.show(hint, CallGroupManager.freeCallTipTime)
            }
        })
        // A tip the manager already holds is shown at once; later tips arrive through
        // onFreeCallTip.
        CallGroupManager.freeCallTip?.let { binding.tvCallFreeTip.show(it, CallGroupManager.freeCallTipTime) }
        refreshPlaceholder()

        // targetNotOnLine is compared with true, so null counts as false. Only a sender whose call
        // has not started hears the ringback; a receiver gets no ringing started here.
        if (viewModel.targetNotOnLine == true) {
            lifecycleScope.launch { invitationTimeoutAction() }
        } else if (invite.isInviteSender && !CallRoomManager.isCallStarted()) {
            CallAudioManager.startRinging()
        }
    }

    override fun initData() {
        super.initData()
        // Without a target id, neither the income text nor the relation is fetched.
        val targetId = viewModel.callInviteSignal?.getTargetId() ?: return
        lifecycleScope.launch {
            // The income text appears only when fetchAnswerIncome returns a value. The coroutine
            // then suspends until RelationCallback resumes it, and the resumed value is not used
            // here.
            viewModel.fetchAnswerIncome()?.let {
                binding.tvGirlIncome.visibility = View.VISIBLE
                binding.tvGirlIncome.text = it
            }
            suspendCancellableCoroutine<String> { cont ->
                CheeseRepository.getRelationOfTheTwo(UserManager.ins().userId, targetId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RelationCallback(this@AudioCallActivity, cont))
            }
        }
    }

    override fun onViewClick(viewId: Int) {
        super.onViewClick(viewId)
        when (viewId) {
            binding.ivHangUp.id -> onHangUpClick()
            // Answering needs the microphone. Without the permission only a toast shows, and the
            // invite keeps ringing.
            binding.ivAnswer.id -> requestPermissionsWithRationale(arrayOf(Manifest.permission.RECORD_AUDIO)) { granted ->
                if (granted) {
                    lifecycleScope.launch { answerCall() }
                } else {
                    showToast(AppContextHolder.context, "无麦克风权限")
                }
            }
            binding.tvMini.id -> minimize()
            binding.tvWallet.id -> lifecycleScope.launch { walletRecharge() }
            binding.ivTopMore.id -> showTopMore()
            binding.tvOpenInput.id -> binding.conversationBottom.visibility = View.VISIBLE
        }
    }

    /**
     * Connected calls may ask first (remote config); ringing ends at once.
     */
    private fun onHangUpClick() {
        // A connected call asks when shouldShowHangupDialog is set. While ringing, only the sender
        // is asked, and only if shouldShowDialHangupDialog is set; a receiver who refuses never
        // sees the dialog.
        val ask = if (CallRoomManager.isCallStarted()) viewModel.shouldShowHangupDialog
        else viewModel.callInviteSignal?.isInviteSender == true && viewModel.shouldShowDialHangupDialog
        if (ask) {
            ConfirmDialog(null, viewModel.exitDialogMessage)
                .setPositiveButton("确认退出", ActivityDelegateAction(this))
                .setNegativeButton("再聊聊", NoOpAction)
                .show(this)
        } else {
            endCall()
        }
    }

    private fun showTopMore() {
        // getOrCreate can return null, and then no panel shows.
        val view = binding.topMoreStub.getOrCreate(TopMoreViewFactory) ?: return
        view.setCallBack(object : CallRoomTopMoreView.CallRoomTopMoreCallback {
            override fun onMicClick() {
                // After each toggle the state is read back from CallAudioManager, so the panel
                // shows what the manager holds rather than the requested value.
                CallAudioManager.setMicEnabled(!CallAudioManager.getMicEnabled())
                view.updateState(CallAudioManager.getMicEnabled(), CallAudioManager.getSpeakerOn(), 1)
            }

            override fun onSpeakerClick() {
                CallAudioManager.setSpeakerOn(!CallAudioManager.getSpeakerOn())
                view.updateState(CallAudioManager.getMicEnabled(), CallAudioManager.getSpeakerOn(), 1)
            }

            override fun onReportClick() = EmptyAction()

            override fun onExitClick() = onHangUpClick()
        })
        view.updateState(CallAudioManager.getMicEnabled(), CallAudioManager.getSpeakerOn(), 1)
        view.show()
    }

    /**
     * Only a connected call can be put into the floating window.
     */
    private fun minimize() {
        val invite = viewModel.callInviteSignal ?: return
        // A call that is still ringing is not minimized; back then does nothing, because
        // onBackIntercept always consumes it.
        if (!CallRoomManager.isCallStarted()) return
        FloatingWindowManager.add(CallAudioFloatViewHolder(invite))
        finish()
    }

    /**
     * Ends whatever stage the call is in: hangs up a connected call, withdraws an invite this side
     * sent, or refuses one it received; then closes the screen.
     */
    fun endCall() {
        val invite = viewModel.callInviteSignal
        when {
            // The cases are checked in order, so a started room wins over the sender flag: a
            // caller in a connected call hangs up instead of withdrawing the invite.
            CallRoomManager.isCallStarted() -> viewModel.hangUpCalling()
            invite?.isInviteSender == true -> {
                viewModel.cancelCallInvite()
                CallSignalManager.endCall()
                lifecycleScope.launch { CallRoomManager.exitRoom() }
            }
            else -> {
                // When REPORT_CANCEL is set by answerCall's recharge branch, the refusal is not
                // reported with tellService; declining still happens.
                if (!REPORT_CANCEL) {
                    CallUserAnswerStatus.tellService(3, 2, invite?.getTargetId(), invite?.data?.roomID)
                }
                viewModel.declineCallInvite()
                CallSignalManager.endCall()
            }
        }
        finish()
    }

    /**
     * Brings the buttons and status text in line with the call: ringing (sent or received) or
     * connected.
     */
    fun refreshPlaceholder() {
        val started = CallRoomManager.isCallStarted()
        // incoming means this side received the invite and the call has not started. A null invite
        // makes incoming false, so the screen shows outgoing ringing.
        val incoming = viewModel.callInviteSignal?.isInviteSender == false && !started
        binding.ivAnswer.visibility = if (incoming) View.VISIBLE else View.GONE
        binding.tvAnswer.visibility = binding.ivAnswer.visibility
        // Three states drive the labels: started, incoming, or otherwise outgoing.
        binding.tvHangUp.text = if (started) "挂断" else if (incoming) "拒绝" else "取消"
        binding.tvMini.visibility = if (started) View.VISIBLE else View.GONE
        binding.tvOpenInput.visibility = binding.tvMini.visibility
        binding.chatMessageList.visibility = binding.tvMini.visibility
        binding.dvAnimation.visibility = if (started) View.GONE else View.VISIBLE
        binding.tvStatus.text = when {
            started -> "通话中"
            incoming -> "邀请你语音聊天…"
            else -> "正在等待对方接受邀请…"
        }
        // The timer rewrites tvStatus every second from CallRoomManager's duration; e.g. 125 000
        // ms becomes 125 s, shown as 02:05. The loop has no exit of its own and stops only when
        // lifecycleScope is cancelled with the activity.
        if (started && durationJob == null) {
            durationJob = lifecycleScope.launch {
                while (true) {
                    val seconds = CallRoomManager.getCallDuration() / 1000
                    binding.tvStatus.text = String.format("通话中 %02d:%02d", seconds / 60, seconds % 60)
                    delay(1000)
                }
            }
        }
    }

    override fun onAccepted() {
        refreshPlaceholder()
    }

    override fun onCountdownTick(time: Int) {
        // The tip shows while time is above 0; at 0 it is hidden, though its text is still set.
        binding.tvMatchTip.visibility = if (time > 0) View.VISIBLE else View.GONE
        binding.tvMatchTip.text = "${time}s后自动挂断"
    }

    override fun onCallEnded(onStopRinging: (() -> Unit)?) {
        // Runs the stop-ringing callback from the signal manager, if one is given, before closing.
        onStopRinging?.invoke()
        showToast(AppContextHolder.context, "对方无应答")
        finish()
    }

    override fun onRejected(isLineBusy: Boolean) {
        showToast(AppContextHolder.context, if (isLineBusy) "对方忙线中" else "对方已拒绝")
        finish()
    }

    override fun onCancelled() {
        showToast(AppContextHolder.context, "对方已取消")
        finish()
    }

    override fun isCallShowing(): Boolean {
        // The screen counts as showing until finish has been called.
        return !isFinishing
    }

    override fun onCallSignalReceived(signal: CallInviteSignal) {
        // Any incoming signal stops both ringtones and redraws the stage.
        CallAudioManager.stopRinging()
        CallAudioManager.stopVideoRinging()
        refreshPlaceholder()
    }

    override fun onRemoteUserLeft() {
        showToast(AppContextHolder.context, "对方已挂断")
        finish()
    }

    override fun onRemoteVideoAvailable(userId: String, available: Boolean) {}

    override fun onExitRequested() {
        endCall()
    }

    override fun onRoomError(errCode: Int, errMsg: String?) {
        showToast(AppContextHolder.context, errMsg)
        // A room error shows its message, then ends the call the same way a hang-up does.
        endCall()
    }

    /**
     * Ringing cannot be left with back; a connected call goes to the floating window.
     */
    override fun onBackIntercept(): Boolean {
        minimize()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are cleared only if they are still this activity, which leaves a newer
        // registrant in place. The group tip and message listeners are cleared in every case.
        if (CallSignalManager.getCallStateListener() == this) {
            CallSignalManager.setCallStateListener(null)
        }
        if (CallRoomManager.getRoomListener() == this) {
            CallRoomManager.setRoomListener(null)
        }
        CallGroupManager.setCallTipListener(null)
        CallGroupManager.onCallMsgListener = null
    }
}
