/*
 * Message ARouter provider over the Tencent IM SDK for loading history, sending, clearing and
 * finding messages, with add/remove pairs for server, red-packet-status and send listeners.
 * findMessage is the only method with a body: it turns the SDK's callback-based lookup into a
 * suspend call. MessageSendListener follows a send from start to result, and its intercept hook
 * gets a code and description and returns a Boolean.
 */
package cn.lansarex.gates.im

import com.alibaba.android.arouter.facade.template.IProvider
import com.quavivex.base.net.ResponseResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

import cn.lansarex.commlib.model.chat.ChatMessageInfo2

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

interface IIMMessageService : IProvider {
    suspend fun loadMessages(conversationID: String, count: Int): MutableList<ChatMessageInfo2>

    /**
     * Unlike loadMessages, lastMessage may be null and the returned list itself may be null.
     */
    suspend fun loadMessagesBefore(conversationID: String, count: Int, lastMessage: V2TIMMessage?): MutableList<ChatMessageInfo2>?

    suspend fun sendMessage3(imConversationId: String, message: ChatMessageInfo2, offlinePushInfo: V2TIMOfflinePushInfo?, needReadReceipt: Boolean): ResponseResult<ChatMessageInfo2>

    fun clearMessages(conversationId: String)

    suspend fun sendMessageDirect(conversationID: String, message: ChatMessageInfo2)
    /**
     * suspendCancellableCoroutine keeps the caller suspended until the SDK calls back, and each
     * callback path resumes exactly once.
     */
    suspend fun findMessage(messageId: String): V2TIMMessage? = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getMessageManager().findMessages(listOf(messageId), object : V2TIMValueCallback<MutableList<V2TIMMessage>?> {
            override fun onError(code: Int, desc: String?) {
                // An SDK error becomes a null result, not an exception.
                continuation.resume(null)
            }

            override fun onSuccess(t: MutableList<V2TIMMessage>?) {
                // Only the first returned message is checked, and it must carry the requested ID;
                // if the first msgID differs from messageId, the result is null.
                t?.getOrNull(0)?.also {
                    if (it.msgID == messageId) {
                        continuation.resume(t[0])
                        // This return skips the null resume below, because resuming a continuation
                        // a second time throws.
                        return
                    }
                }
                // Reached for a null or empty list or an ID mismatch.
                continuation.resume(null)
            }
        })
    }

    fun addImServerLisenter(listener: ImServerListener)
    fun removeImServerLisenter(listener: ImServerListener)

    fun addChatRedPacketStatusChangeListener(listener: ChatRedPacketStatusListener)
    fun removeChatRedPacketStatusChangeListener(listener: ChatRedPacketStatusListener)

    fun addMessageSendListener(listener: MessageSendListener)
    fun removeMessageSendListener(listener: MessageSendListener)

    interface MessageSendListener {
        fun onMessageSendStart(conversationId: String, message: ChatMessageInfo2)
        fun onMessageSendResult(conversationId: String, message: ChatMessageInfo2, isGroup: Boolean)
        fun onMessageSendIntercept(
            conversationId: String,
            message: ChatMessageInfo2,
            isGroup: Boolean,
            code: Int,
            desc: String
        ): Boolean
    }

    interface ChatRedPacketStatusListener
}
