package cn.lansarex.call.ui.audio

import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.call.provider.manager.CallAudioManager
import cn.lansarex.call.provider.manager.CallMessageSender
import cn.lansarex.call.provider.manager.CallRoomManager
import cn.lansarex.call.provider.manager.CallSignalManager
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.isSilentCall
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class AudioCallViewModel : BaseViewModel() {
    /*通话信号*/
    val callInviteSignal by autoExtra<CallInviteSignal?>()

    /*对方是否离线*/
    val targetNotOnLine by autoExtra<Boolean?>()

    /*标识视屏通话*/
    private var videoCall = false

    /**
     * 挂断当前通话
     */
    fun hangUpCalling() {
        // Duration and the silent/match flag are read before the room is exited and the invite
        // state is reset, so the status message uses values taken before teardown. Duration is
        // whole seconds, truncated: 1999 ms gives 1.
        val duration = (CallRoomManager.getCallDuration() / 1000).toInt()
        val invite = callInviteSignal
        val isSilentOrMatch = (invite != null && invite.isSilentCall()) || invite?.isMatchInvite() == true
        // 播放挂断音效
        CallAudioManager.playHangupSound()
        // 退出房间
        viewModelScope.launch {
            // exitRoom runs in a coroutine, so the invite reset and the status message below do
            // not wait for it to finish.
            CallRoomManager.exitRoom()
        }
        // 重置邀请信息
        CallSignalManager.endCall()
        // 静默/匹配通话不发送通话状态消息
        if (isSilentOrMatch) return
        val callInviteSignal = this.callInviteSignal ?: return
        // Only the inviting side sends the call status message, and only with a non-empty target
        // id and avatar.
        if (!callInviteSignal.isInviteSender) {
            return
        }
        val targetId = callInviteSignal.getTargetId() ?: return
        val targetAvatar = callInviteSignal.getTargetAvatar() ?: return
        if (targetId.isEmpty() || targetAvatar.isEmpty()) {
            return
        }
        // A call shorter than one second truncates to 0 and is sent as 1.
        CallMessageSender.sendCallStatus(
            targetId,
            targetAvatar,
            duration.coerceAtLeast(1)
        )

    }

    /**
     * 取消本次通话邀请
     */
    fun cancelCallInvite() {
        // The cancel message is sent only when an invite id exists.
        callInviteSignal?.inviteId?.let {
            CallSignalManager.cancelInvite(it)
            callInviteSignal?.getTargetId()?.let { targetId ->
                CallMessageSender.sendCancelCall(targetId)
            }
        }
    }

    /**
     * 拒绝本次通话邀请
     */
    fun declineCallInvite() {
        callInviteSignal?.inviteId?.let {
            CallSignalManager.rejectInvite(it, false)
        }
    }

    /**
     * 拿到当前通话的卡名称
     */
    val callCardName: String
        get() {
            val invite = callInviteSignal
            val cardType = invite?.data?.useCardType
            val isHaveWelfareCard = invite?.data?.isHaveWelfareCard == true
            // A welfare card wins over any card type; types 6 and 8 map to trial, 7 and 9 to
            // match, and anything else, including null, to normal.
            return when {
                isHaveWelfareCard -> "福利卡"
                cardType == 6 -> "试聊卡"
                cardType == 8 -> "试聊卡"
                cardType == 7 -> "匹配卡"
                cardType == 9 -> "匹配卡"
                else -> "普通"
            }
        }

    /**
     * 判断当前视频通话模式 视频或者头像
     */
    val callModeName: String
        get() = if (videoCall) "视频" else "头像"

    /**
     * 通话来源类型，较长字符
     */
    val callSourceName: String
        get() {
            // A missing trackerSource counts as 1, so only an explicit 2 selects the voice guide
            // popup.
            val appFrom = callInviteSignal?.data?.trackerSource ?: 1
            return if (appFrom == 2) {
                "语音引导弹窗"
            } else {
                // This reads the manager's current invite, not the callInviteSignal extra.
                val invite = CallSignalManager.getCurrentInvite()
                val isSilent = invite?.isSilentCall() == true
                val isMatch = invite?.isMatchInvite() == true
                if (isSilent || isMatch) "语音速配" else "1v1语音"
            }
        }

    /**
     * 是否来自语音引导弹窗
     */
    val isFromVoiceGuide: Boolean
        get() = callInviteSignal?.data?.trackerSource == 2

    /**
     * 是否应该显示通话中退出确认弹窗
     */
    val shouldShowHangupDialog: Boolean
        get() = AppMemory.isConfigEnabled(UserManager.getInstance().getApolloBasicConfig()?.callExitIsShowDialog?.callHangup)

    /**
     * 是否应该显示呼叫阶段退出确认弹窗
     */
    val shouldShowDialHangupDialog: Boolean
        get() = AppMemory.isConfigEnabled(UserManager.getInstance().getApolloBasicConfig()?.callExitIsShowDialog?.dialHangup)


    /**
     * 退出弹窗的文案（区分普通/速配）
     */
    val exitDialogMessage: String
        get() {
            val invite = CallSignalManager.getCurrentInvite()
            val isSilent = invite != null && invite.isSilentCall()
            val isMatch = invite?.isMatchInvite() == true
            return if (isSilent || isMatch) {
                "多了解对方更能拉近你们之间的距离哦，您确要退出当前语音速配吗？"
            } else {
                "多了解对方更能拉近你们之间的距离哦，您确要退出当前语音通话吗？"
            }
        }

    /**
     * 获取接听收益文案，仅被邀请的女性用户在通话未开始时请求
     */
    suspend fun fetchAnswerIncome(): String? {
        // Returns null once the call has started, with no invite, for the inviter, or for users
        // who are not women.
        if (CallRoomManager.isCallStarted()) {
            return null
        }
        if (callInviteSignal == null) {
            return null
        }
        if (callInviteSignal?.isInviteSender == true) {
            return null
        }
        // 仅女性用户请求
        if (UserManager.getInstance().getGender() != Gender.Woman.gender) {
            return null
        }
        try {
            val invite = CallSignalManager.getCurrentInvite()
            // Silent or match invites request id 3, others id 1; the second argument is always 2.
            val matchIncomeId = if (invite != null && (invite.isSilentCall() || invite.isMatchInvite())) 3 else 1
            val response = CheeseRepository.fetchTextByIds(matchIncomeId, 2)
            // A 401 triggers the unauthorized handler, but the body is still returned, and may be
            // null.
            if (response.code() == 401) {
                AuthManager.onUnauthorized()
            }
            return response.body()
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            error.printStackTrace()
            val message = when (error) {
                is HttpException -> if (error.code() == 401) "登录超时，请重新授权登录" else "${error.code()} ${error.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            // 错误响应的 body 恒为 null
            return Response.error<String>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message)).body()
        }
    }
}
