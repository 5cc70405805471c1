/*
 * Sends call-state signals to a peer as custom instant messages and reports each sent message back
 * to one registered listener. Each send method fills a CustomVoiceCallModel, tagged with the
 * "videoCall" event for video. It serializes the model to UTF-8 JSON bytes, wraps it in a custom
 * V2TIMMessage and hands it to sendMessage2. When a send succeeds, MessageSendCallback converts
 * the message and passes it to the listener along with the receiver's id.
 */
package cn.lansarex.call.provider.manager

import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.model.CustomVoiceCallModel
import cn.lansarex.commlib.utils.chat.MessageInfoUtil
import com.quavivex.base.ext.toJsonString
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

object CallMessageSender {
    /**
     * A single slot: setting a listener replaces the previous one, and null clears it. It is read
     * when a send completes, not when the send starts.
     */
    private var callMessageListener: ICallService.CallMessageListener? = null

    fun getCallMessageListener(): ICallService.CallMessageListener? {
        return callMessageListener
    }

    fun setCallMessageListener(listener: ICallService.CallMessageListener?) {
        callMessageListener = listener
    }

    fun sendCancelCall(toUserId: String, isVideo: Boolean = false) {
        val message = CustomVoiceCallModel()
        // Voice calls leave msgEvent at the model's default; only video calls set it.
        if (isVideo) message.msgEvent = "videoCall"
        val messageBody = CustomVoiceCallModel.MsgBody()
        messageBody.status = CustomVoiceCallModel.STATUS_CANCEL
        message.msgBody = messageBody

        val v2Message = V2TIMManager.getMessageManager().createCustomMessage(
            message.toJsonString().toByteArray(Charsets.UTF_8)
        )
        sendMessage2(toUserId, v2Message)
    }

    fun sendTimeoutCall(toUserId: String, isVideo: Boolean = false) {
        val message = CustomVoiceCallModel()
        if (isVideo) message.msgEvent = "videoCall"
        val messageBody = CustomVoiceCallModel.MsgBody()
        messageBody.status = CustomVoiceCallModel.STATUS_TIMEOUT
        message.msgBody = messageBody

        val v2Message = V2TIMManager.getMessageManager().createCustomMessage(
            message.toJsonString().toByteArray(Charsets.UTF_8)
        )
        sendMessage2(toUserId, v2Message)
    }

    /**
     * Same as sendTimeoutCall, except that isTargetNotOnLine is also set to true in the body.
     */
    fun sendOfflineTimeoutCall(toUserId: String, isVideo: Boolean = false) {
        val message = CustomVoiceCallModel()
        if (isVideo) message.msgEvent = "videoCall"
        val messageBody = CustomVoiceCallModel.MsgBody()
        messageBody.status = CustomVoiceCallModel.STATUS_TIMEOUT
        messageBody.isTargetNotOnLine = true
        message.msgBody = messageBody

        val v2Message = V2TIMManager.getMessageManager().createCustomMessage(
            message.toJsonString().toByteArray(Charsets.UTF_8)
        )
        sendMessage2(toUserId, v2Message)
    }

    /**
     * Unlike the other senders, the status here is the literal 3, and the toUserAvatar argument is
     * stored as otherAvatar.
     */
    fun sendRejectCall(toUserId: String, toUserAvatar: String, isVideo: Boolean = false) {
        val message = CustomVoiceCallModel()
        if (isVideo) message.msgEvent = "videoCall"
        val messageBody = CustomVoiceCallModel.MsgBody()
        messageBody.status = 3
        messageBody.otherAvatar = toUserAvatar
        message.msgBody = messageBody

        val v2Message = V2TIMManager.getMessageManager().createCustomMessage(
            message.toJsonString().toByteArray(Charsets.UTF_8)
        )
        sendMessage2(toUserId, v2Message)
    }

    fun sendCallStatus(toUserId: String, toUserAvatar: String, status: Int, isVideo: Boolean = false) {
    }

    fun sendCallStatusUpdate(toUserId: String, toUserAvatar: String, status: Int, isVideo: Boolean) {
    }

    /**
     * Sent as a one-to-one message with a null group id, onlineUserOnly set to false and no
     * offline push info. Each call gets its own callback bound to toUserId.
     */
    private fun sendMessage2(toUserId: String, v2Message:V2TIMMessage){
        V2TIMManager.getMessageManager().sendMessage(
            v2Message, toUserId, null, 0, false,
            null, MessageSendCallback(toUserId)
        )
    }

    class MessageSendCallback(val toUserId: String) : V2TIMSendCallback<V2TIMMessage> {
        override fun onSuccess(message: V2TIMMessage) {
            dispatchCallMessage(message)
        }

        override fun onError(code: Int, desc: String?) {
        }

        override fun onProgress(progress: Int) {
        }

        /**
         * A null conversion result is dropped, and nothing is dispatched when no listener is set
         * at that moment.
         */
        fun dispatchCallMessage(message: V2TIMMessage) {
            val messageInfo = MessageInfoUtil.convertToMessageInfo(message)
            messageInfo?.let { getCallMessageListener()?.onMessageReceived(toUserId, it) }
        }
    }
}
