package cn.lansarex.call.provider

import android.app.Activity
import android.content.Context
import cn.lansarex.call.provider.manager.CallAudioManager
import cn.lansarex.call.provider.manager.CallGroupManager
import cn.lansarex.call.provider.manager.CallInviteQueue
import cn.lansarex.call.provider.manager.CallMessageSender
import cn.lansarex.call.provider.manager.CallRoomManager
import cn.lansarex.call.provider.manager.CallSignalManager
import cn.lansarex.call.ui.audio.AudioCallActivity
import cn.lansarex.call.ui.dialog.EvaluateCallDialog
import cn.lansarex.call.ui.video.VideoCallActivity
import cn.lansarex.commlib.call.CallDailModel
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.call.isVideoCall
import cn.lansarex.commlib.event.ToggleEvent
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.CustomMessageHintModel
import cn.lansarex.commlib.model.chatRoom.AVCallCheckModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.net.AuthManager
import com.tencent.imsdk.v2.V2TIMManager
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * 通话组件对外服务
 *
 * The call module's managers behind ICallService: CallSignalManager carries the invites over the
 * IM signalling, CallRoomManager the audio/video room, CallAudioManager the rings,
 * CallMessageSender the call messages in the chat and CallGroupManager the room's group chat.
 * init registers the signalling listener, so invites arrive once the service has been looked up.
 */
class CallServiceImpl : ICallService {

    override fun init(context: Context?) {
        V2TIMManager.getSignalingManager().addSignalingListener(CallSignalManager)
    }

    /**
     * Checks the call with the server (certification, balance, the callee's state), sends the
     * invite and opens the call screen. A refused check gives its server code, e.g. 18068 when the
     * balance is short.
     */
    override suspend fun startCall(context: Context?, model: CallDailModel): ApiResult2 {
        val response = safeCall {
            if (model.isVideoCall()) {
                CheeseRepository.fetchAVCallCheckVideo(model.receiverId, model.useCardType, null)
            } else {
                CheeseRepository.fetchAVCallCheck(model.receiverId, model.useCardType, null)
            }
        }
        val check = response.body()
        if (!response.isSuccessful || check !is AVCallCheckModel) {
            val (code, msg) = errorOf(response)
            return ApiResult2.ApiResultError(code, msg)
        }
        val result = CallSignalManager.inviteCall(check, model)
        val signal = result.data
        if (result.code != 0 || signal == null) {
            return ApiResult2.ApiResultError(result.code, result.msg)
        }
        showScreen(context, signal)
        return ApiResult2.SendSuccess
    }

    /**
     * Calls the matched user into the voice room the match gave, and opens the call screen once
     * the room is entered.
     */
    override suspend fun startRoomCall(context: Context, senderName: String, senderAvatar: String, roomId: String, type: Int): ApiResult2 {
        return silentCall(context, senderName, senderAvatar, roomId, false)
    }

    /**
     * The video form of startRoomCall.
     */
    override suspend fun startSilentCall(context: Context, senderName: String, senderAvatar: String, anchorId: String, type: Int): ApiResult2 {
        return silentCall(context, senderName, senderAvatar, anchorId, true)
    }

    /**
     * Here senderName carries the callee's id, senderAvatar the room id and roomId the callee's
     * avatar, as the match dialog passes them.
     */
    private suspend fun silentCall(context: Context, userId: String, room: String, avatar: String, isVideo: Boolean): ApiResult2 {
        val result = CallSignalManager.inviteSilentCall(room.toIntOrNull() ?: 0, userId, "", avatar, isVideo)
        val signal = result.data
        if (result.code != 0 || signal == null) {
            return ApiResult2.ApiResultError(result.code, result.msg)
        }
        showScreen(context, signal)
        return ApiResult2.SendSuccess
    }

    /**
     * Offline callee (18072) of a video call: tells them by a missed-call message.
     */
    override suspend fun sendCallRequest(context: Context?, sendId: String, sendAvatar: String?, conversationId: String?) {
        CallMessageSender.sendOfflineTimeoutCall(sendId, true)
    }

    /**
     * Offline callee (18072) of a voice call.
     */
    override suspend fun cancelCallRequest(context: Context?, sendId: String, sendAvatar: String?, conversationId: String?) {
        CallMessageSender.sendOfflineTimeoutCall(sendId, false)
    }

    /**
     * Answers an invite the match flow kept: checks and enters its room, then opens the screen.
     */
    override suspend fun handleInviteSignal(invite: CallInviteSignal): ApiResult2 {
        val room = CallRoomManager.checkBeforeEnterRoom(invite.data?.roomID ?: 0, invite.isVideoCall())
        if (room.data == null) {
            return ApiResult2.ApiResultError(room.code, room.msg)
        }
        CallSignalManager.setCurrentInvite(invite)
        CallRoomManager.enterRoom(UserManager.ins().tcToken, invite)
        CallAudioManager.stopVideoRinging()
        showScreen(ActivityStack.getInstance().topActivity, invite)
        return ApiResult2.SendSuccess
    }

    /**
     * Invites the matched user to a voice call in roomId; the answer comes through
     * MatchCallStateListener. Here inviteId carries the callee's id, inviter their name and
     * inviteeList their avatar; dataCmd is the ring and timeOut the invite's seconds.
     */
    override suspend fun sendInvite(inviteId: String, inviter: String, inviteeList: String, roomId: Int, dataCmd: String, timeOut: Int?): ApiResult2 {
        val result = CallSignalManager.inviteMatchCall(roomId, inviteId, inviter, inviteeList, dataCmd, false, timeOut)
        return if (result.code == 0) ApiResult2.SendSuccess else ApiResult2.ApiResultError(result.code, result.msg)
    }

    /**
     * The video form of sendInvite: a silent video invite, answered by the callee's match page.
     */
    override suspend fun sendSilentInvite(inviteId: String, inviter: String, inviteeList: String, roomId: Int, dataCmd: String, timeOut: Int?): ApiResult2 {
        val result = CallSignalManager.inviteSilentCall(roomId, inviteId, inviter, inviteeList, true)
        return if (result.code == 0) ApiResult2.SendSuccess else ApiResult2.ApiResultError(result.code, result.msg)
    }

    override fun clearCallState() {
        CallSignalManager.endCall()
    }

    override fun setCallState(callState: Int) {
        CallSignalManager.setUserType(callState)
    }

    /**
     * Opens the call-back dialog after an evaluation: roomId carries the other user's avatar, and
     * forceShow places the call.
     */
    override fun showCallScreen(context: Activity, roomId: String, forceShow: () -> Unit) {
        EvaluateCallDialog(roomId, forceShow).showInActivity(context)
    }

    override fun bindCallEvents(observer: ToggleEvent) {
        CallGroupManager.dispatchEvent(observer)
    }

    override fun showCallHint(callHintParams: CustomMessageHintModel) {
        CallGroupManager.showFreeCallTip(callHintParams)
    }

    /**
     * True when the invite is still the current one; its call screen is then opened unless one is
     * already showing.
     */
    override fun shouldShowInvite(context: Context, invite: CallInviteSignal): Boolean {
        if (CallSignalManager.getCurrentInvite()?.inviteId != invite.inviteId) return false
        val showing = ActivityStack.getInstance().activities.any { it is AudioCallActivity || it is VideoCallActivity }
        if (!showing) showScreen(context, invite)
        return true
    }

    /**
     * Asks the call screen (or floating window) to hang up.
     */
    override fun endCall() {
        CallRoomManager.leaveRoom()
    }

    /**
     * Ends the call without the screen, e.g. when the service removed this user from the room.
     */
    override fun releaseCall() {
        CallRoomManager.leaveRoom()
        CallAudioManager.playHangupSound()
        CallSignalManager.endCall()
        GlobalScope.launch(Dispatchers.Main) { CallRoomManager.exitRoom() }
    }

    override fun stopRinging() {
        CallAudioManager.stopRinging()
        CallAudioManager.stopVideoRinging()
    }

    /**
     * An invite is pending or a call is running.
     */
    override fun isInCall(): Boolean {
        return CallSignalManager.getUserType() != 0 || CallRoomManager.isCallStarted()
    }

    override fun isCallActive(): Boolean {
        return CallRoomManager.isCallStarted()
    }

    /**
     * An invite is pending and not yet connected.
     */
    override fun isRinging(): Boolean {
        return CallSignalManager.getUserType() != 0 && !CallRoomManager.isCallStarted()
    }

    /**
     * The current invite belongs to a match (silent or match invite).
     */
    override fun isMatching(): Boolean {
        return CallSignalManager.hasActiveInvite()
    }

    /**
     * On logout: stops listening for invites and ends any call.
     */
    override fun destroyCallService() {
        V2TIMManager.getSignalingManager().removeSignalingListener(CallSignalManager)
        CallInviteQueue.resetQueue()
        CallAudioManager.stopRinging()
        CallAudioManager.stopVideoRinging()
        CallSignalManager.cancelCountdown()
        CallSignalManager.endCall()
        GlobalScope.launch(Dispatchers.Main) { CallRoomManager.exitRoom() }
    }

    override fun setReceiveSilentCallListener(listener: ICallService.ReceiveSilentCallListener?) {
        CallSignalManager.setOnReceiveSilentCallListener(listener)
        CallRoomManager.setOnReceiveSilentCallListener(listener)
    }

    override fun setMatchCallStateListener(listener: ICallService.MatchCallStateListener?) {
        CallSignalManager.matchCallStateListener = listener
        CallRoomManager.setMatchCallStateListener(listener)
    }

    override fun setCallMessageListener(listener: ICallService.CallMessageListener?) {
        CallMessageSender.setCallMessageListener(listener)
    }

    private fun showScreen(context: Context?, signal: CallInviteSignal) {
        val host = context ?: ActivityStack.getInstance().topActivity ?: AppContextHolder.context
        if (signal.isVideoCall()) {
            VideoCallActivity.start(host, signal)
        } else {
            AudioCallActivity.start(host, signal)
        }
    }

    private suspend fun safeCall(block: suspend () -> Response<*>): Response<*> {
        return try {
            block().also {
                if (it.code() == 401) AuthManager.onUnauthorized()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val message = when (e) {
                is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message))
        }
    }

    /**
     * A JSON error body gives its code and msg; anything else the HTTP code and the raw text.
     */
    private fun errorOf(response: Response<*>): Pair<Int, String?> {
        val body = response.errorBody()?.string()
        return when {
            body.isNullOrEmpty() -> Pair(response.code(), "网络错误")
            body.startsWith("{") -> try {
                val json = JSONObject(body)
                Pair(json.optInt("code"), json.optString("msg"))
            } catch (e: Exception) {
                Pair(response.code(), body)
            }
            else -> Pair(response.code(), body)
        }
    }
}
