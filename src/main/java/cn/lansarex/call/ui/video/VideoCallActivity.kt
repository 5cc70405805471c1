/*
 * Runs one video call screen from ringing to hang-up. start passes the invite in the intent, and
 * initView reads it from the view model, fills the views and registers this screen as the listener
 * of CallSignalManager, CallRoomManager and CallGroupManager. The manager callbacks then drive it:
 * acceptance and the entered room call refreshPlaceholder, while rejection, cancel, the remote
 * leaving or no answer close the screen. answer checks the room with the server before entering
 * it. onDestroy undoes the registrations, clearing the signal and room listeners only if they
 * still point at this screen.
 */
package cn.lansarex.call.ui.video

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lansarex.call.databinding.CallVideoActivityBinding
import cn.lansarex.call.provider.manager.CallAudioManager
import cn.lansarex.call.provider.manager.CallGroupManager
import cn.lansarex.call.provider.manager.CallRoomManager
import cn.lansarex.call.provider.manager.CallSignalManager
import cn.lansarex.call.ui.adapter.ChatAudioVideoMsgAdapter
import cn.lansarex.call.ui.audio.AudioCallViewModel
import cn.lansarex.call.ui.dialog.VideoTopMoreDialog
import cn.lansarex.call.ui.floating.CallVideoFloatViewHolder
import cn.lansarex.call.ui.widget.CallConversationBottomView
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.CallUserAnswerStatus
import cn.lansarex.commlib.event.ToggleEvent
import cn.lansarex.commlib.manager.GuideCallUserTrackManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.CustomMessageHintModel
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog
import cn.lansarex.gates.CheeseLink
import cn.lansarex.gates.xmagic.IBeautifyService
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.quavivex.base.ui.floating.FloatingWindowManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 1v1视频通话页
 *
 * The video counterpart of AudioCallActivity, on the same view model. The remote picture goes to
 * vVideoOther and the local preview to vVideoSelf. CallAudioManager keeps the video state that the
 * floating window reads again: ringtoneEnabled holds whether the other side sends video,
 * notificationSoundEnabled whether the local camera is on, soundEnabled whether it is the front
 * camera.
 */
class VideoCallActivity : BaseMvvmActivity<CallVideoActivityBinding, AudioCallViewModel>(),
    CallSignalManager.CallStateListener, CallRoomManager.CallRoomListener {

    companion object {
        fun start(context: Context, callInviteSignal: CallInviteSignal, targetNotOnLine: Boolean = false) {
            val intent = Intent(context, VideoCallActivity::class.java)
            intent.putExtra("callInviteSignal", callInviteSignal)
            intent.putExtra("targetNotOnLine", targetNotOnLine)
            // A context that is not an Activity, such as the application context showScreen can
            // fall back to, cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so the flag
            // is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set when answering ran short of balance and recharge opened; hanging up then reports no
     * refusal to the service.
     */
    private var reportCancel = false
    private val messageAdapter by lazy { ChatAudioVideoMsgAdapter(this) }
    /**
     * Holds the loop that ticks the duration label. It stays null until the call is connected, so
     * refreshPlaceholder launches the loop at most once however often it runs.
     */
    private var durationJob: Job? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        val invite = viewModel.callInviteSignal
        // Without an invite there is nothing to show. Returning here also skips every listener
        // registration, so no manager ever points at this screen.
        if (invite == null) {
            finish()
            return
        }
        binding.tvName.text = invite.getTargetName()
        binding.tvTopName.text = invite.getTargetName()
        binding.ivAvatar.loadImage(invite.getTargetAvatar().toSquareMiniUrl())
        binding.ivBlurBg.loadImage(invite.getTargetAvatar())
        binding.ivHideCameraAvatar.loadImage(invite.getTargetAvatar())
        binding.chatMessageList.layoutManager = LinearLayoutManager(this)
        binding.chatMessageList.adapter = messageAdapter
        // Starts the list with the messages CallGroupManager already holds, so a screen reopened
        // mid-call shows the earlier chat. toMutableList hands the adapter a new list.
        messageAdapter.setList(CallGroupManager.getChatMessageList().toMutableList())
        binding.conversationBottom.setReplaceView(binding.fragmentEmoji)
        binding.conversationBottom.setChatConversationBottomListener(object : CallConversationBottomView.ChatBottomListener {
            override fun onPanelHeightChanged(height: Int, anim: Boolean) {}

            override fun onSendMessage(content: String, isText: Boolean) {
                // Empty input is ignored. The field is cleared before the send finishes, and the
                // message is added to the list only if sendGroupTextMessage returns one.
                if (content.isEmpty()) return
                binding.conversationBottom.etInput.setText("")
                lifecycleScope.launch {
                    CallGroupManager.sendGroupTextMessage(content)?.let { messageAdapter.addData(it) }
                }
            }
        })
        setOnClickListeners(
            binding.ivHangUp, binding.ivAnswer, binding.tvMini, binding.tvWallet, binding.ivTopMore,
            binding.tvOpenInput, binding.tvCamera, binding.tvBeauty
        )

        // These managers keep a single listener each, so registering here replaces any earlier
        // screen. That is why onDestroy checks identity before clearing them.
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
        CallGroupManager.onCallVideoForbiddenListener = object : CallGroupManager.OnCallVideoForbiddenListener {
            // Only the call's two users matter here: the target's id toggles the large overlay and
            // the own user id the small one. Any other id changes nothing.
            override fun onVideoForbidChanged(userId: String?, forbid: Boolean) {
                val visibility = if (forbid) View.VISIBLE else View.GONE
                if (userId == invite.getTargetId()) {
                    binding.flForbidBig.visibility = visibility
                } else if (userId == UserManager.ins().userId) {
                    binding.llForbidSmall.visibility = visibility
                }
            }
        }
        // Shows a free-call tip again if it arrived before this screen opened.
        CallGroupManager.freeCallTip?.let { binding.tvCallFreeTip.show(it, CallGroupManager.freeCallTipTime) }

        // Without the camera permission no preview starts and nothing is shown to the user; the
        // camera is asked again, with the microphone, when answering.
        requestPermissionsWithRationale(arrayOf(Manifest.permission.CAMERA)) { granted ->
            if (granted) startPreview()
        }
        refreshPlaceholder()
        // The ring plays only on the caller's side and only before the call connects, so reopening
        // a connected call stays silent.
        if (invite.isInviteSender && !CallRoomManager.isCallStarted()) {
            CallAudioManager.startRinging()
        }
        // When the screen is reopened on a connected call, the remote picture is restored from the
        // stored flag instead of waiting for a new availability callback.
        if (CallRoomManager.isCallStarted()) {
            showRemoteVideo(CallAudioManager.getRingtoneEnabled())
        }
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // The income label stays hidden unless the view model returns a text.
            viewModel.fetchAnswerIncome()?.let {
                binding.tvGirlIncome.visibility = View.VISIBLE
                binding.tvGirlIncome.text = it
            }
        }
    }

    override fun onViewClick(viewId: Int) {
        super.onViewClick(viewId)
        when (viewId) {
            binding.ivHangUp.id -> onHangUpClick()
            // Answering needs both microphone and camera; if either is denied the call keeps
            // ringing and only a toast shows.
            binding.ivAnswer.id -> requestPermissionsWithRationale(
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            ) { granted ->
                if (granted) {
                    lifecycleScope.launch { answer() }
                } else {
                    showToast(AppContextHolder.context, "无摄像头或麦克风权限")
                }
            }
            binding.tvMini.id -> minimize()
            binding.tvWallet.id -> lifecycleScope.launch {
                CheeseLink.open("cheese://recharge", "1v1视频点击充值")
            }
            // The dialog gets the current local camera flag, and its actions reuse the same
            // methods as the screen's own buttons.
            binding.ivTopMore.id -> VideoTopMoreDialog(CallAudioManager.getNotificationSoundEnabled(),
                object : VideoTopMoreDialog.TopMoreListener {
                    override fun onSwitch() = switchCamera()

                    override fun onReport() {}

                    override fun onHangUp() = onHangUpClick()

                    override fun onCameraToggle() = toggleCamera()
                }).showInActivity(this)
            binding.tvOpenInput.id -> binding.conversationBottom.visibility = View.VISIBLE
            binding.tvCamera.id -> toggleCamera()
            binding.tvBeauty.id -> ARouter.getInstance().navigation(IBeautifyService::class.java)
                ?.showBeautifyDialog(this, true, true)
        }
    }

    private suspend fun answer() {
        val invite = viewModel.callInviteSignal ?: return
        // A null room means the server refused entry. Code 18068 opens recharge and sets
        // reportCancel, and any other code shows the server message. In both cases the invite
        // stays ringing and the room is not entered.
        val room = CallRoomManager.checkBeforeEnterRoom(invite.data?.roomID ?: 0, true)
        if (room.data == null) {
            if (room.code == 18068) {
                ARouter.getInstance().navigation(IPayService::class.java)?.openRecharge(this, "1v1视频点接听")
                GuideCallUserTrackManager.clickTrack(GuideCallUserTrackManager.TYPE_5)
                reportCancel = true
            } else {
                showToast(AppContextHolder.context, room.msg)
            }
            return
        }
        // The room is entered and the ring stopped only after the check passes.
        CallRoomManager.enterRoom(UserManager.ins().tcToken, invite)
        CallAudioManager.stopVideoRinging()
        refreshPlaceholder()
    }

    private fun onHangUpClick() {
        // Connected calls ask according to shouldShowHangupDialog. Before connection only the
        // caller can be asked, and only with shouldShowDialHangupDialog, so a callee declining is
        // never asked to confirm.
        val ask = if (CallRoomManager.isCallStarted()) viewModel.shouldShowHangupDialog
        else viewModel.callInviteSignal?.isInviteSender == true && viewModel.shouldShowDialHangupDialog
        if (ask) {
            // The voice exit text is reused, with "语音" replaced by "视频".
            ConfirmDialog(null, viewModel.exitDialogMessage.replace("语音", "视频"))
                .setPositiveButton("确认退出") { endCall() }
                .setNegativeButton("再聊聊")
                .show(this)
        } else {
            endCall()
        }
    }

    /**
     * The preview runs while the local camera flag is on, with the front or back camera as last
     * chosen.
     */
    private fun startPreview() {
        if (CallAudioManager.getNotificationSoundEnabled()) {
            CallRoomManager.startLocalPreview(CallAudioManager.getSoundEnabled(), binding.vVideoSelf)
            binding.ivPreviewHintAvatar.visibility = View.GONE
        } else {
            CallRoomManager.stopLocalPreview()
            binding.ivPreviewHintAvatar.visibility = View.VISIBLE
        }
    }

    private fun toggleCamera() {
        // The flag is flipped first because startPreview reads it to decide between starting and
        // stopping the preview.
        CallAudioManager.setNotificationSoundEnabled(!CallAudioManager.getNotificationSoundEnabled())
        startPreview()
    }

    private fun switchCamera() {
        CallRoomManager.switchCamera()
        // Flips the stored front-camera flag along with the real switch, so a later startPreview
        // opens the same camera.
        CallAudioManager.setSoundEnabled(!CallAudioManager.getSoundEnabled())
    }

    private fun showRemoteVideo(available: Boolean) {
        // Without a target id neither the view nor the placeholders change.
        val targetId = viewModel.callInviteSignal?.getTargetId() ?: return
        if (available) {
            CallRoomManager.startRemoteView(targetId, binding.vVideoOther)
            binding.ivHideCameraAvatar.visibility = View.GONE
            binding.tvHideCameraTip.visibility = View.GONE
        } else {
            CallRoomManager.stopRemoteView(targetId)
            binding.ivHideCameraAvatar.visibility = View.VISIBLE
            binding.tvHideCameraTip.visibility = View.VISIBLE
        }
    }

    /**
     * Only a connected call can be put into the floating window.
     */
    private fun minimize() {
        val invite = viewModel.callInviteSignal ?: return
        if (!CallRoomManager.isCallStarted()) return
        // The floating window gets the same invite so it can keep showing the call after this
        // screen finishes.
        FloatingWindowManager.add(CallVideoFloatViewHolder(invite))
        finish()
    }

    /**
     * Ends whatever stage the call is in, as AudioCallActivity.endCall does, and closes the screen.
     */
    fun endCall() {
        val invite = viewModel.callInviteSignal
        // Order matters: a connected call hangs up through the view model; otherwise the caller
        // cancels the invite and leaves the room, and the callee declines it.
        when {
            CallRoomManager.isCallStarted() -> viewModel.hangUpCalling()
            invite?.isInviteSender == true -> {
                viewModel.cancelCallInvite()
                CallSignalManager.endCall()
                lifecycleScope.launch { CallRoomManager.exitRoom() }
            }
            else -> {
                // Skipped after an answer that ran out of balance, so a user sent to recharge is
                // not reported to the service.
                if (!reportCancel) {
                    CallUserAnswerStatus.tellService(3, 3, invite?.getTargetId(), invite?.data?.roomID)
                }
                viewModel.declineCallInvite()
                CallSignalManager.endCall()
            }
        }
        finish()
    }

    private fun refreshPlaceholder() {
        // Example: a callee before connection gets incoming true, so the answer button shows and
        // hang-up reads "拒绝". The caller gets "取消", and once connected both get "挂断" with the
        // chat, camera and duration views.
        val started = CallRoomManager.isCallStarted()
        val incoming = viewModel.callInviteSignal?.isInviteSender == false && !started
        binding.ivAnswer.visibility = if (incoming) View.VISIBLE else View.GONE
        binding.tvAnswer.visibility = binding.ivAnswer.visibility
        binding.tvHangUp.text = if (started) "挂断" else if (incoming) "拒绝" else "取消"
        val connectedOnly = if (started) View.VISIBLE else View.GONE
        binding.tvMini.visibility = connectedOnly
        binding.tvOpenInput.visibility = connectedOnly
        binding.chatMessageList.visibility = connectedOnly
        binding.tvCamera.visibility = connectedOnly
        binding.tvBeauty.visibility = connectedOnly
        binding.tvTopName.visibility = connectedOnly
        binding.tvDuration.visibility = connectedOnly
        val ringingOnly = if (started) View.GONE else View.VISIBLE
        binding.dvAnimation.visibility = ringingOnly
        binding.circlePro.visibility = ringingOnly
        binding.ivAvatar.visibility = ringingOnly
        binding.tvName.visibility = ringingOnly
        binding.tvStatus.visibility = ringingOnly
        binding.tvStatus.text = if (incoming) "邀请你视频聊天…" else "正在等待对方接受邀请…"
        // Started the first time the call is seen as connected. It runs in lifecycleScope, so it
        // stops with the screen.
        if (started && durationJob == null) {
            durationJob = lifecycleScope.launch {
                while (true) {
                    // Milliseconds become whole seconds, e.g. 125000 gives "02:05". Minutes are
                    // not capped, so 3700 seconds shows "61:40".
                    val seconds = CallRoomManager.getCallDuration() / 1000
                    binding.tvDuration.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
                    delay(1000)
                }
            }
        }
    }

    override fun onAccepted() {
        refreshPlaceholder()
    }

    override fun onCountdownTick(time: Int) {
        // The tip hides once the countdown reaches zero.
        binding.tvMatchTip.visibility = if (time > 0) View.VISIBLE else View.GONE
        binding.tvMatchTip.text = "${time}s后自动挂断"
    }

    override fun onCallEnded(onStopRinging: (() -> Unit)?) {
        // The ring-stop action supplied by the caller of this callback runs before the screen
        // closes.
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
        // Reports the screen as gone as soon as it starts finishing, even before it is destroyed.
        return !isFinishing
    }

    override fun onCallSignalReceived(signal: CallInviteSignal) {
        // Both rings are stopped because either may be playing by then; the placeholders and
        // preview then switch to the connected layout.
        CallAudioManager.stopRinging()
        CallAudioManager.stopVideoRinging()
        refreshPlaceholder()
        startPreview()
    }

    override fun onRemoteUserLeft() {
        showToast(AppContextHolder.context, "对方已挂断")
        finish()
    }

    override fun onRemoteVideoAvailable(userId: String, available: Boolean) {
        // Stored before the view is updated, so a floating window or a reopened screen can read
        // the latest remote video state.
        CallAudioManager.setRingtoneEnabled(available)
        showRemoteVideo(available)
    }

    override fun onExitRequested() {
        endCall()
    }

    override fun onRoomError(errCode: Int, errMsg: String?) {
        // The room error message is shown, then the call is ended by whatever stage it is in.
        showToast(AppContextHolder.context, errMsg)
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
        // Only cleared if this screen is still the registered listener, so a newer call screen
        // that registered after this one keeps its callbacks.
        if (CallSignalManager.getCallStateListener() == this) {
            CallSignalManager.setCallStateListener(null)
        }
        if (CallRoomManager.getRoomListener() == this) {
            CallRoomManager.setRoomListener(null)
        }
        // The chat, tip and forbid listeners are cleared without any check, so a newer screen that
        // set them loses them when this one is destroyed.
        CallGroupManager.onCallMsgListener = null
        CallGroupManager.setCallTipListener(null)
        CallGroupManager.onCallVideoForbiddenListener = null
    }
}
