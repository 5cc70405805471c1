/*
 * Declares the call component's service contract. It extends ARouter's IProvider, so an
 * implementation can be looked up through that router. Dial requests enter as CallDailModel
 * through startCall, and incoming invites enter as CallInviteSignal through handleInviteSignal and
 * shouldShowInvite. Network and signalling steps are suspend functions, most returning ApiResult2,
 * while state queries and teardown run synchronously. Silent calls, match calls and call messages
 * report back through three listener interfaces whose setters accept null.
 */
package cn.lansarex.commlib.call

import android.app.Activity
import android.content.Context
import cn.lansarex.commlib.event.ToggleEvent
import cn.lansarex.commlib.model.CustomMessageHintModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import com.alibaba.android.arouter.facade.template.IProvider
import com.quavivex.base.data.ApiResult2

/**
 * 通话组件对外服务接口。
 */
interface ICallService : IProvider {

    /**
     * 发起通话请求。
     */
    suspend fun startCall(context: Context?, model: CallDailModel): ApiResult2

    /**
     * 按房间号开始通话。
     */
    suspend fun startRoomCall(context: Context, senderName: String, senderAvatar: String, roomId: String, type: Int): ApiResult2

    /**
     * 发送拨号请求。
     */
    suspend fun sendCallRequest(context: Context?, sendId: String, sendAvatar: String?, conversationId: String?)

    /**
     * 处理通话邀请信令。
     */
    suspend fun handleInviteSignal(invite: CallInviteSignal): ApiResult2

    /**
     * 发送通话邀请。
     */
    suspend fun sendInvite(inviteId: String, inviter: String, inviteeList: String, roomId: Int, dataCmd: String, timeOut: Int?): ApiResult2

    /** 清除本地通话状态 */
    fun clearCallState()

    /** 设置通话状态 */
    fun setCallState(callState: Int)

    /** 展示通话界面 */
    fun showCallScreen(context: Activity, roomId: String, forceShow: () -> Unit)

    /** 绑定通话事件订阅 */
    fun bindCallEvents(observer: ToggleEvent)

    /** 展示通话提示 */
    fun showCallHint(callHintParams: CustomMessageHintModel)

    /** 判断是否应显示通话邀请 */
    fun shouldShowInvite(context: Context, invite: CallInviteSignal): Boolean

    /**
     * 取消通话请求。
     */
    suspend fun cancelCallRequest(context: Context?, sendId: String, sendAvatar: String?, conversationId: String?)

    /**
     * 开始静默通话。
     */
    suspend fun startSilentCall(context: Context, senderName: String, senderAvatar: String, anchorId: String, type: Int): ApiResult2

    /**
     * 发送静默通话邀请。
     */
    suspend fun sendSilentInvite(inviteId: String, inviter: String, inviteeList: String, roomId: Int, dataCmd: String, timeOut: Int?): ApiResult2

    /** 结束通话（挂断） */
    fun endCall()

    /** 释放资源 */
    fun releaseCall()

    /** 停止响铃 */
    fun stopRinging()

    /** 判断是否正在通话 */
    fun isInCall(): Boolean

    /** 判断通话是否进行中（接通后的通话） */
    fun isCallActive(): Boolean

    /** 判断是否正在响铃 */
    fun isRinging(): Boolean

    /** 判断是否正在匹配 */
    fun isMatching(): Boolean

    /** 销毁通话服务 */
    fun destroyCallService()

    /**
     * 设置静默通话回调。
     */
    fun setReceiveSilentCallListener(listener: ReceiveSilentCallListener?)

    /**
     * Callbacks for silent calls: start, an arriving silent invite carried as a CallInviteSignal,
     * and end. Registered through setReceiveSilentCallListener.
     */
    interface ReceiveSilentCallListener {

        /**
         * 静默通话开始
         */
        fun onSilentCallStarted()

        /**
         * 静默通话信令到达
         */
        fun onSilentInvite(invite: CallInviteSignal)

        /**
         * 静默通话结束
         */
        fun onSilentCallEnded()
    }

    /**
     * 设置匹配通话状态回调。
     */
    fun setMatchCallStateListener(listener: MatchCallStateListener?)

    /**
     * Callbacks for matching, registered through setMatchCallStateListener; only the start and a
     * received invite are reported, with no end callback.
     */
    interface MatchCallStateListener {
        /** 匹配开始 */
        fun onMatchStarted()

        /**
         * 收到匹配邀请
         */
        fun onMatchInvite(invite: CallInviteSignal)
    }

    /**
     * 设置通话消息回调。
     */
    fun setCallMessageListener(listener: CallMessageListener?)

    /**
     * Receives chat messages together with their conversation id; registered through
     * setCallMessageListener.
     */
    interface CallMessageListener {
        /**
         * 收到消息
         */
        fun onMessageReceived(conversationId: String, message: ChatMessageInfo2)
    }
}
