/*
 * Routes audio and video call invitations for one call at a time through the Tencent IM signaling
 * channel. Incoming invites arrive through the V2TIMSignalingListener callbacks and are parsed
 * from JSON. They are then filtered by business ID and recipient, checked against an ongoing call
 * or matching, stored as currentInvite, and dispatched by cmd to the silent listener or to the
 * audio or video call screen. The suspend invite functions send outgoing invites; on success they
 * set currentInvite and userType and enter the call room. The accept, reject, cancel and timeout
 * callbacks compare their invite ID with currentInvite before notifying listeners, stopping
 * ringtones, exiting the room and clearing this shared singleton state.
 */
package cn.lansarex.call.provider.manager

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.lansarex.call.ui.audio.AudioCallActivity
import cn.lansarex.call.ui.floating.CallInviteFloatViewHolder
import cn.lansarex.call.ui.video.VideoCallActivity
import cn.lansarex.commlib.call.CallDailModel
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.call.applyCheckModel
import cn.lansarex.commlib.call.applyDailModel
import cn.lansarex.commlib.call.isSilentCall
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.AVCallCheckModel
import cn.lansarex.commlib.routermatch.IMatchCallService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.toJsonString
import com.quavivex.base.net.ResponseResult
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.quavivex.base.log.AppLogger
import com.quavivex.base.utils.ForegroundChecker
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSignalingListener
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object CallSignalManager : V2TIMSignalingListener() {
    /**
     * Hooks of the call screen: it receives accepted, rejected, cancelled and ended events plus
     * countdown ticks. Only one is held at a time, and each call to setCallStateListener replaces
     * it.
     */
    private var callStateListener: CallStateListener? = null
    /**
     * Sole receiver of silent invites. When it is null, a silent invite is stored as currentInvite
     * but nothing is delivered.
     */
    private var silentCallListener: ICallService.ReceiveSilentCallListener? = null
    /**
     * Set only by inviteSilentCall. onInvitationTimeout calls it for the current invite, and it
     * clears itself when called.
     */
    private var timeoutListener: InviteTimeoutListener? = null
    /**
     * Receives the room's call signal after a match invite sent by inviteMatchCall has entered the
     * room.
     */
    var matchCallStateListener: ICallService.MatchCallStateListener? = null
    /**
     * Created by startCountdown. It is cancelled when the countdown reaches zero or when
     * cancelCountdown runs.
     */
    private var countdownTimer: Timer? = null
    /**
     * The single tracked invite. The accept, reject, cancel and timeout callbacks act only when
     * their inviteID equals its inviteId.
     */
    private var currentInvite: CallInviteSignal? = null
    // 0 = no call, 1 = this side sent the invite, 2 = this side received it
    private var userType: Int = 0

    fun getCurrentInvite() = currentInvite

    fun setCallStateListener(listener: CallStateListener?) {
        callStateListener = listener
    }

    fun getCallStateListener() = callStateListener

    fun setOnReceiveSilentCallListener(listener: ICallService.ReceiveSilentCallListener?) {
        silentCallListener = listener
    }

    fun setUserType(type: Int) {
        userType = type
    }

    fun getUserType() = userType

    fun setCurrentInvite(invite: CallInviteSignal?) {
        currentInvite = invite
    }

    /**
     * Drops the invite when data is empty or unparsable, when businessID is not "av_call", when
     * inviteID is empty, or when the current user is not among the invitees.
     */
    override fun onReceiveNewInvitation(
        inviteID: String,
        inviter: String,
        groupID: String,
        inviteList: List<String>?,
        data: String
    ) {
        val signal = if (data.isNotEmpty()) {
            try {
                val type = object : TypeToken<CallInviteSignal>() {}
                GsonHolder.gson.fromJson<CallInviteSignal>(data, type.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null

        if (signal == null || signal.businessID != "av_call") return
        if (inviteID.isEmpty()) return

        // A null invitee list is treated like an invite not meant for this user.
        val inviteMembers = inviteList ?: return
        if (!inviteMembers.contains(UserManager.ins().userId)) return

        dispatchInvite(inviteID, inviter, signal)
    }

    // Returns true when the incoming invite must not start the normal call flow.
    private fun shouldIgnoreInvite(
        inviteID: String,
        inviter: String,
        signal: CallInviteSignal
    ): Boolean {
        // The checks run in a fixed order, and the first one that decides ends the method. The
        // order is: recorded match partner, call already started, matching in progress, then
        // another tracked invite.
        val matchCallUser = ARouter.getInstance().navigation(IMatchCallService::class.java)?.getMatchCallingUser()
        AppLogger.log("isTalking = ${CallRoomManager.isCallStarted()} isMatching = ${ARouter.getInstance().navigation(IMatchCallService::class.java)?.isMatching() == true} matchCallingUser = $matchCallUser force = ${signal.data?.forceNotice}")

        val validUserId = matchCallUser
        val inviteUser = inviter
        // When a match partner is recorded, only that partner gets through. With matchCallingUser
        // "A", an invite from "A" returns false and one from "B" returns true, and the later
        // checks never run.
        if (!validUserId.isNullOrEmpty()) return inviteUser != validUserId

        // During a started call, only invites with forceNotice true are queued, and this side's
        // outgoing match invite is cancelled. Every invite returns true here, so none opens a call
        // screen.
        if (CallRoomManager.isCallStarted()) {
            val force = signal.data?.forceNotice
            if (force == true) {
                CallInviteQueue.enqueueInvite(inviteID, inviter, signal)
                cancelMatchedInvite()
            }
            return true
        }

        // While matching, every invite is queued rather than shown, and any match invite this side
        // sent is cancelled.
        if (ARouter.getInstance().navigation(IMatchCallService::class.java)?.isMatching() == true) {
            CallInviteQueue.enqueueInvite(inviteID, inviter, signal)
            cancelMatchedInvite()
            return true
        }

        AppLogger.log("current = $currentInvite userType = $userType")
        val current = currentInvite
        // A different invite is ignored while another is tracked with a nonzero userType. The same
        // inviteID passes, and so does any invite once clearInvite has reset userType to 0.
        if (current != null && current.inviteId != inviteID && userType != 0) return true

        return false
    }

    /**
     * Fills the receiver-side fields before filtering, so the signal handed to CallInviteQueue
     * already carries them.
     */
    private fun dispatchInvite(inviteID: String, inviter: String, signal: CallInviteSignal) {
        signal.apply {
            this.inviteId = inviteID
            // getInviteElapsedTime measures from this monotonic timestamp.
            inviteTime = SystemClock.elapsedRealtime()
            inviteSenderId = inviter
            inviteReceiverId = UserManager.ins().userId
            inviteReceiverName = UserManager.ins().nickName
            inviteReceiverAvatar = UserManager.ins().avatar
            isInviteSender = false
        }

        AppLogger.log("handle invite = $signal")
        if (shouldIgnoreInvite(inviteID, inviter, signal)) return

        // Stored before the handler runs, so later cancel or timeout callbacks can match this
        // inviteID. An unrecognised cmd leaves the invite stored, but no handler runs.
        setCurrentInvite(signal)
        when (signal.data?.cmd) {
            "silentAudioCall" -> handleSilentAudioCall(inviteID, inviter, signal)
            "videoCall" -> handleVideoCall(inviteID, inviter, signal)
            "audioCall" -> handleAudioCall(inviteID, inviter, signal)
            "silentVideoCall" -> handleSilentVideoCall(inviteID, inviter, signal)
        }
    }

    /**
     * userType becomes 2 only when a silent listener exists; otherwise the method returns before
     * touching it.
     */
    private fun handleSilentAudioCall(inviteID: String, inviter: String, signal: CallInviteSignal) {
        val listener = silentCallListener ?: return
        userType = 2
        listener.onSilentInvite(signal)
    }

    /**
     * Behaves the same as handleSilentAudioCall; the listener tells audio from video by the
     * signal's cmd.
     */
    private fun handleSilentVideoCall(inviteID: String, inviter: String, signal: CallInviteSignal) {
        val listener = silentCallListener ?: return
        userType = 2
        listener.onSilentInvite(signal)
    }

    /**
     * Runs only when trackerSource is 2 and the user's gender matches Gender.Woman. The remaining
     * seconds are callTime minus the time elapsed on the server clock since startCallTime. For
     * example, with callTime 60 and 15 seconds elapsed, remaining is 45. Tick 45 is sent at once,
     * then 44 down to 0 at one-second intervals.
     */
    private fun startCountdown(data: CallInviteSignal.DataInfo) {
        if (data.trackerSource == 2 && UserManager.ins().gender == Gender.Woman.gender) {
            var remaining = data.callTime - (V2TIMManager.getInstance()
                .serverTime - data.startCallTime)
            if (remaining > 0L) {
                callStateListener?.onCountdownTick(remaining.toInt())
                // java.util.Timer runs the task on its own background thread, so every tick after
                // the first reaches the listener off the main thread.
                countdownTimer = Timer().apply {
                    schedule(
                        object : TimerTask() {
                            override fun run() {
                                remaining--
                                callStateListener?.onCountdownTick(remaining.toInt())
                                // The timer cancels itself once zero has been sent. If the
                                // countdown is not yet positive, no timer is created at all.
                                if (remaining.toInt() == 0) countdownTimer?.cancel()
                            }
                        }, 1000L, 1000L
                    )
                }
            }
        }
    }

    /**
     * Takes one of three paths. Inside a voice room, it shows a floating invite view without
     * ringing. In the background, it shows a notification, starts ringing, and defers the screen
     * until an activity starts. In the foreground, it opens AudioCallActivity and rings.
     */
    private fun handleAudioCall(inviteID: String, inviter: String, signal: CallInviteSignal) {
        // Tells the silent-call side that an ordinary call is now taking over.
        silentCallListener?.onSilentCallStarted()
        userType = 2
        CallAudioManager.setVideoCallerName(signal.data?.ringBell)

        // The floating view stands in for the full-screen call UI while the user is in a voice
        // room. The notification is added only when the app is in the background.
        val voiceRoom = ChatRoomManager.getInstance().currentRoom
        if (voiceRoom != null) {
            FloatingWindowManager.add(CallInviteFloatViewHolder(signal))
            if (!ForegroundChecker.isForeground(AppContextHolder.getContext())) {
                CallNotificationManager.showIncomingCallNotification(
                    signal.data?.senderName ?: "有人", false
                )
            }
            return
        }

        if (!ForegroundChecker.isForeground(AppContextHolder.getContext())) {
            CallNotificationManager.showIncomingCallNotification(
                signal.data?.senderName ?: "有人", false
            )
            // The observer is attached to whichever activity is on top now and removes itself
            // after the first ON_START. The inviteID comparison keeps the screen closed if the
            // invite was cancelled or timed out in the meantime, because clearInvite nulls
            // currentInvite.
            val owner = ActivityStack.getInstance().topActivity
            if (owner is LifecycleOwner) {
                val lifecycle = owner.lifecycle
                lifecycle?.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_START) {
                            if (inviteID == getCurrentInvite()?.inviteId) {
                                val top = ActivityStack.getInstance().topActivity
                                if (top != null) {
                                    // data is non-null here because dispatchInvite matched its cmd
                                    // before calling this handler.
                                    startCountdown(signal.data!!)
                                    AudioCallActivity.start(top, signal)
                                }
                            }
                            lifecycle.removeObserver(this)
                        }
                    }
                })
            }
            CallAudioManager.startVideoRinging()
            return
        }

        // Without a top activity, neither the screen nor the ringing starts, but the invite stays
        // stored.
        val topActivity = ActivityStack.getInstance().topActivity ?: return
        startCountdown(signal.data!!)
        AudioCallActivity.start(topActivity, signal)
        CallAudioManager.startVideoRinging()
    }

    /**
     * Follows the same three paths as handleAudioCall, but passes true to the notification and
     * opens VideoCallActivity.
     */
    private fun handleVideoCall(inviteID: String, inviter: String, signal: CallInviteSignal) {
        silentCallListener?.onSilentCallStarted()
        userType = 2
        CallAudioManager.setVideoCallerName(signal.data?.ringBell)

        val voiceRoom = ChatRoomManager.getInstance().currentRoom
        if (voiceRoom != null) {
            FloatingWindowManager.add(CallInviteFloatViewHolder(signal))
            if (!ForegroundChecker.isForeground(AppContextHolder.getContext())) {
                CallNotificationManager.showIncomingCallNotification(
                    signal.data?.senderName ?: "有人", true
                )
            }
            return
        }

        if (!ForegroundChecker.isForeground(AppContextHolder.getContext())) {
            CallNotificationManager.showIncomingCallNotification(
                signal.data?.senderName ?: "有人", true
            )
            val owner = ActivityStack.getInstance().topActivity
            if (owner is LifecycleOwner) {
                val lifecycle = owner.lifecycle
                lifecycle?.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_START) {
                            if (inviteID == getCurrentInvite()?.inviteId) {
                                val top = ActivityStack.getInstance().topActivity
                                if (top != null) {
                                    startCountdown(signal.data!!)
                                    VideoCallActivity.start(top, signal)
                                }
                            }
                            lifecycle.removeObserver(this)
                        }
                    }
                })
            }
            CallAudioManager.startVideoRinging()
            return
        }

        val topActivity = ActivityStack.getInstance().topActivity ?: return
        startCountdown(signal.data!!)
        VideoCallActivity.start(topActivity, signal)
        CallAudioManager.startVideoRinging()
    }

    /**
     * The payload is parsed only to check businessID. A null signal fails that check, because null
     * is not equal to "av_call".
     */
    override fun onInviteeAccepted(inviteID: String, invitee: String, data: String) {
        val signal = if (data.isNotEmpty()) {
            try {
                val type = object : TypeToken<CallInviteSignal>() {}
                GsonHolder.gson.fromJson<CallInviteSignal>(data, type.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
        if (signal?.businessID != "av_call") return
        if (inviteID == currentInvite?.inviteId) callStateListener?.onAccepted()
    }

    /**
     * On the sending side, reports a busy line when the rejecter's message is "lineBusy", which is
     * the reason text that rejectInvite places in data.message. The state is then cleared and the
     * room is exited.
     */
    override fun onInviteeRejected(inviteID: String, invitee: String, data: String) {
        val signal = if (data.isNotEmpty()) {
            try {
                val type = object : TypeToken<CallInviteSignal>() {}
                GsonHolder.gson.fromJson<CallInviteSignal>(data, type.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
        if (signal == null || signal.businessID != "av_call") return
        if (inviteID == currentInvite?.inviteId) {
            if (getCurrentInvite()?.isInviteSender == true) {
                callStateListener?.onRejected(signal.data?.message == "lineBusy")
                // The invite ringtone is cancelled only for ordinary invites that are neither
                // silent nor match invites. Ringing stops for every sent invite.
                if (getCurrentInvite()?.isSilentCall() == false && getCurrentInvite()?.isMatchInvite() == false) {
                    CallAudioManager.cancelInviteRingtone()
                }
                CallAudioManager.stopRinging()
            }

            if (inviteID == currentInvite?.inviteId) clearInvite()

            // The room exit is posted to the main thread and runs after the state has already been
            // cleared.
            GlobalScope.launch(Dispatchers.Main) { CallRoomManager.exitRoom() }
        }
    }

    /**
     * A cancellation for a queued, non-current invite is dismissed with false, while a timeout
     * passes true. For the current invite, the room is exited, and the receiving side is notified.
     */
    override fun onInvitationCancelled(inviteID: String, inviter: String, data: String) {
        val signal = if (data.isNotEmpty()) {
            try {
                val type = object : TypeToken<CallInviteSignal>() {}
                GsonHolder.gson.fromJson<CallInviteSignal>(data, type.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
        if (signal?.businessID != "av_call") return

        if (inviteID != currentInvite?.inviteId) {
            CallInviteQueue.dismissInvite(inviteID, false)
            return
        }

        GlobalScope.launch(Dispatchers.Main) { CallRoomManager.exitRoom() }

        if (getCurrentInvite()?.isInviteSender == false) {
            // Read before onCancelled, so the value reflects whether the screen was showing before
            // it reacted. The ringtone is cancelled only if no screen was up.
            val isCallShowing = callStateListener?.isCallShowing()
            callStateListener?.onCancelled()
            if (isCallShowing == false) {
                CallAudioManager.cancelInviteRingtone()
            }
            CallAudioManager.stopVideoRinging()
        }

        if (inviteID == currentInvite?.inviteId) clearInvite()
    }

    /**
     * The timeout carries no payload, so no businessID check is possible, and inviteID alone
     * decides. The timeout listener runs first, which lets inviteSilentCall resume with code -1.
     */
    override fun onInvitationTimeout(inviteID: String, inviteeList: List<String>) {
        if (inviteID != currentInvite?.inviteId) {
            CallInviteQueue.dismissInvite(inviteID, true)
            return
        }

        timeoutListener?.onInviteTimedOut(inviteID)

        GlobalScope.launch(Dispatchers.Main) { CallRoomManager.exitRoom() }

        // For a non-silent invite on the sending side, the ringtones are stopped inside the lambda
        // given to onCallEnded, so the screen decides when they stop. Without a listener, they
        // stop at once.
        if (getCurrentInvite()?.isInviteSender == true) {
            if (getCurrentInvite()?.isSilentCall() == false) {
                val listener = callStateListener
                if (listener != null) {
                    listener.onCallEnded {
                        CallAudioManager.cancelInviteRingtone()
                        CallAudioManager.stopRinging()
                    }
                } else {
                    CallAudioManager.cancelInviteRingtone()
                    CallAudioManager.stopRinging()
                }
            }
        } else {
            // On the receiving side, the invite ringtone is cancelled unless a call screen is
            // showing, and the screen gets onCallEnded with no callback.
            val callShowing = callStateListener?.isCallShowing()
            if (callShowing != true) CallAudioManager.cancelInviteRingtone()
            callStateListener?.onCallEnded(null)
            CallAudioManager.stopVideoRinging()
        }

        if (inviteID == currentInvite?.inviteId) clearInvite()
    }

    /**
     * Resets both halves of the invite state together. The countdown timer and the room are left
     * to their own methods.
     */
    private fun clearInvite() {
        setCurrentInvite(null)
        userType = 0
    }

    /**
     * True only for silent or match invites. An ordinary invite, or no invite at all, gives false.
     */
    fun hasActiveInvite() = currentInvite?.isSilentCall() == true || currentInvite?.isMatchInvite() == true

    /**
     * Milliseconds since the invite was stored, or 0 when there is no invite or no time was
     * recorded. Stored at 10000 and read at 13500, it returns 3500.
     */
    fun getInviteElapsedTime(): Int =
        if ((currentInvite?.inviteTime ?: 0L) <= 0L) 0 else (SystemClock.elapsedRealtime() - currentInvite!!.inviteTime).toInt()

    /**
     * Suspends until the signaling callback fires. On success, it stores the invite as sender with
     * userType 1, enters the room, and returns code 0 with the signal. On error, it returns the
     * code and message and leaves the state untouched.
     */
    suspend fun inviteCall(
        avCallCheckModel: AVCallCheckModel,
        callDailModel: CallDailModel
    ): ResponseResult<CallInviteSignal> = suspendCancellableCoroutine { cont ->
        CoroutineScope(cont.context).launch {
            // The same value serves as the signaling timeout and as callTime, so a receiver's
            // startCountdown counts from it. The config's guideCall.callTime applies only when
            // trackerSource is 2 and is set; otherwise the value is 60.
            val time = if (callDailModel.trackerSource == 2) {
                AppMemory.getApolloBasicConfig()?.guideCall?.callTime ?: 60
            } else 60

            var inviteID: String? = null
            val signal = createSignal()
            signal.data = CallInviteSignal.DataInfo().apply {
                applyCheckModel(avCallCheckModel).applyDailModel(callDailModel)
                senderName = UserManager.ins().nickName
                senderAvatar = UserManager.ins().avatar
                callTime = time
            }

            CallAudioManager.setCallerName(avCallCheckModel.ringing)

            val result = ResponseResult<CallInviteSignal>()
            // The ID that invite returns is kept in inviteID, and onSuccess copies it into the
            // signal and currentInvite.
            inviteID = V2TIMManager.getSignalingManager().invite(
                callDailModel.receiverId, signal.toJsonString(), true, null, time,
                object : V2TIMCallback {
                    override fun onSuccess() {
                        signal.apply {
                            result.code = 0
                            this.inviteId = inviteID
                            inviteTime = SystemClock.elapsedRealtime()
                            isInviteSender = true
                            inviteSenderId = UserManager.ins().userId
                            inviteReceiverId = callDailModel.receiverId
                            inviteReceiverName = avCallCheckModel.name
                            inviteReceiverAvatar = avCallCheckModel.avatar
                        }
                        setCurrentInvite(signal)
                        setUserType(1)
                        // The local preview is stopped before the room is entered with the stored
                        // token, or with an empty string when there is none.
                        CallRoomManager.stopLocalPreview()
                        CallRoomManager.enterRoom(
                            UserManager.ins().tcToken ?: "",
                            signal
                        )
                        result.data = signal
                        cont.resume(result)
                    }

                    override fun onError(code: Int, desc: String?) {
                        result.code = code
                        result.msg = desc
                        cont.resume(result)
                    }
                })
        }
    }

    /**
     * Unlike inviteCall, success does not resume immediately. The result arrives when the room
     * reports a call signal, when this invite times out, or when sending fails. The cont.isActive
     * checks keep any second outcome from resuming again.
     */
    suspend fun inviteSilentCall(
        roomId: Int,
        toUserId: String,
        toUserName: String,
        toUserAvatar: String,
        isVideo: Boolean
    ): ResponseResult<CallInviteSignal> = suspendCancellableCoroutine { cont ->
        var inviteID: String? = null
        val signal = createSignal()
        // Silent invites carry no callTime or ringBell, and they use a fixed signaling timeout of
        // 10.
        signal.data = CallInviteSignal.DataInfo().apply {
            cmd = if (isVideo) "silentVideoCall" else "silentAudioCall"
            this.roomID = roomId
            senderName = UserManager.ins().nickName
            senderAvatar = UserManager.ins().avatar
        }

        val result = ResponseResult<CallInviteSignal>()
        inviteID = V2TIMManager.getSignalingManager().invite(
            toUserId, signal.toJsonString(), true, null, 10,
            object : V2TIMCallback {
                override fun onSuccess() {
                    result.code = 0
                    signal.apply {
                        this.inviteId = inviteID
                        inviteTime = SystemClock.elapsedRealtime()
                        isInviteSender = true
                        inviteSenderId = UserManager.ins().userId
                        inviteReceiverId = toUserId
                        inviteReceiverName = toUserName
                        inviteReceiverAvatar = toUserAvatar
                    }
                    setCurrentInvite(signal)
                    setUserType(1)
                    // The result is delivered once the room is entered or the invite times out.
                    CallRoomManager.setRoomListener(object : CallRoomManager.CallRoomListener {
                        override fun onCallSignalReceived(callInviteSignal: CallInviteSignal) {
                            if (!inviteID.isNullOrEmpty()) result.data = signal
                            CallRoomManager.setRoomListener(null)
                            if (cont.isActive) cont.resume(result)
                        }

                        override fun onRemoteUserLeft() {}

                        override fun onRoomError(code: Int, msg: String?) {}

                        override fun onRemoteVideoAvailable(user: String, available: Boolean) {}

                        override fun onExitRequested() {}
                    })
                    // Only a timeout for this inviteID resumes the call, with code -1 and a fixed
                    // message. A timeout for another ID still clears the listener without
                    // resuming.
                    timeoutListener = object : InviteTimeoutListener {
                        override fun onInviteTimedOut(timedOutID: String) {
                            timeoutListener = null
                            if (inviteID == timedOutID) {
                                result.code = -1
                                result.msg = "连接超时"
                                if (cont.isActive) cont.resume(result)
                            }
                        }
                    }
                    CallRoomManager.enterRoom(UserManager.ins().tcToken, signal)
                }

                override fun onError(code: Int, desc: String?) {
                    result.code = code
                    result.msg = desc
                    if (cont.isActive) cont.resume(result)
                }
            })
    }

    /**
     * Returns as soon as the room is entered, with the invite ID as data. The room's later call
     * signal goes to matchCallStateListener, and a room error simply detaches the listener.
     */
    suspend fun inviteMatchCall(
        roomId: Int,
        toUserId: String,
        toUserName: String,
        toUserAvatar: String,
        ringBell: String,
        isVideo: Boolean,
        timeOut: Int?
    ): ResponseResult<String> = suspendCancellableCoroutine { cont ->
        var inviteID: String? = null
        val signal = createSignal()
        signal.data = CallInviteSignal.DataInfo().apply {
            cmd = if (isVideo) "videoCall" else "audioCall"
            this.roomID = roomId
            senderName = UserManager.ins().nickName
            senderAvatar = UserManager.ins().avatar
            this.ringBell = ringBell
            // Marks the invite as coming from matching; the invite's isMatchInvite checks
            // elsewhere presumably depend on this flag.
            fromMatch = true
        }

        CallAudioManager.setCallerName(ringBell)

        val result = ResponseResult<String>()
        // A null timeOut falls back to 10.
        inviteID = V2TIMManager.getSignalingManager().invite(
            toUserId, signal.toJsonString(), true, null,
            timeOut ?: 10,
            object : V2TIMCallback {
                override fun onSuccess() {
                    result.code = 0
                    val id = inviteID
                    if (!id.isNullOrEmpty()) result.data = id
                    signal.apply {
                        this.inviteId = inviteID
                        inviteTime = SystemClock.elapsedRealtime()
                        isInviteSender = true
                        inviteSenderId = UserManager.ins().userId
                        inviteReceiverId = toUserId
                        inviteReceiverName = toUserName
                        inviteReceiverAvatar = toUserAvatar
                    }
                    setCurrentInvite(signal)
                    setUserType(1)
                    CallRoomManager.setRoomListener(object : CallRoomManager.CallRoomListener {
                        override fun onRoomError(code: Int, msg: String?) {
                            CallRoomManager.setRoomListener(null)
                        }

                        override fun onCallSignalReceived(callInviteSignal: CallInviteSignal) {
                            CallRoomManager.setRoomListener(null)
                            matchCallStateListener?.onMatchInvite(callInviteSignal)
                        }

                        override fun onRemoteUserLeft() {}

                        override fun onRemoteVideoAvailable(user: String, available: Boolean) {}

                        override fun onExitRequested() {}
                    })
                    CallRoomManager.enterRoom(UserManager.ins().tcToken, signal)
                    cont.resume(result)
                }

                override fun onError(code: Int, desc: String?) {
                    result.code = code
                    result.msg = desc
                    cont.resume(result)
                }
            })
    }

    /**
     * Sends the cancel regardless of local state. The invite ringtone is cancelled only when the
     * current invite is known not to be a match invite. With no current invite, the comparison is
     * null == false, so only stopRinging runs.
     */
    fun cancelInvite(inviteID: String) {
        val signal = createSignal()
        V2TIMManager.getSignalingManager().cancel(inviteID, signal.toJsonString(), null)
        if (getCurrentInvite()?.isMatchInvite() == false) CallAudioManager.cancelInviteRingtone()
        CallAudioManager.stopRinging()
    }

    /**
     * A non-empty reason travels as data.message and reaches the other side's onInviteeRejected,
     * where "lineBusy" is treated as a busy line. Local ringtones stop only when there is no
     * reason and isFromNet is false.
     */
    fun rejectInvite(inviteID: String, isFromNet: Boolean, reason: String? = null) {
        val signal = createSignal()
        if (reason?.isNotEmpty() == true) {
            val data = CallInviteSignal.DataInfo()
            data.message = reason
            signal.data = data
        }

        V2TIMManager.getSignalingManager().reject(inviteID, signal.toJsonString(), null)
        if (reason.isNullOrEmpty() && !isFromNet) {
            CallAudioManager.cancelInviteRingtone()
            CallAudioManager.stopVideoRinging()
        }
    }

    /**
     * Only sends the acceptance. Room entry and state changes are left to the caller.
     */
    fun acceptInvite(inviteID: String) {
        val signal = createSignal()
        V2TIMManager.getSignalingManager().accept(inviteID, signal.toJsonString(), null)
    }

    /**
     * Every outgoing payload carries businessID "av_call", which each receiving callback requires
     * before acting.
     */
    private fun createSignal(): CallInviteSignal {
        val invite = CallInviteSignal()
        invite.version = 4
        invite.businessID = "av_call"
        invite.platform = "Android"
        return invite
    }

    /**
     * Clears only the invite state. The countdown, ringtones and room are not touched.
     */
    fun endCall() {
        clearInvite()
    }

    /**
     * Acts only when this side sent the current invite and it is a match invite. It is called
     * whenever an incoming invite is queued instead of shown.
     */
    fun cancelMatchedInvite() {
        if (currentInvite?.isInviteSender == true && currentInvite?.isMatchInvite() == true)
            currentInvite?.inviteId?.let { cancelInvite(it) }
    }

    /**
     * Safe to call with no timer running. It drops the reference so a later startCountdown begins
     * fresh.
     */
    fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    interface CallStateListener {
        fun onAccepted()
        fun onCountdownTick(time: Int)
        /**
         * When onStopRinging is non-null, the implementer must run it to stop the sender's
         * ringtones; on timeout, this manager passes one only on the sending side.
         */
        fun onCallEnded(onStopRinging: (() -> Unit)?)
        fun onRejected(isLineBusy: Boolean)
        fun onCancelled()
        fun isCallShowing(): Boolean
    }

    /**
     * Private hook used by inviteSilentCall to learn from onInvitationTimeout that its invite
     * expired.
     */
    private interface InviteTimeoutListener {
        fun onInviteTimedOut(timedOutID: String)
    }
}
