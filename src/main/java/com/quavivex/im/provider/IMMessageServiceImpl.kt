/*
 * Adapts the app's IIMMessageService interface to the Tencent IM SDK message manager. Each history
 * load and send wraps an SDK callback in suspendCancellableCoroutine, so the caller suspends until
 * the SDK answers, and MessageInfoUtil converts each V2TIMMessage into a ChatMessageInfo2. The
 * send paths change the ChatMessageInfo2 they are given in place (status, timestamp, timMessage)
 * and report to the registered MessageSendListeners, newest registration first. The listener
 * collections are plain unsynchronized fields shared between the registration calls and the SDK
 * callbacks.
 */
package com.quavivex.im.provider

import android.content.Context
import android.util.ArrayMap
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chat.ChatMessageInfo
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.utils.chat.MessageInfoUtil
import cn.lansarex.gates.im.IIMMessageService
import cn.lansarex.gates.im.ImServerListener
import com.quavivex.base.net.ResponseResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.HashSet
import java.util.LinkedList
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * IM 消息服务
 * 使用 IMSDK 的消息 API
 */
class IMMessageServiceImpl : IIMMessageService {
    private val messageCallbacks = ArrayMap<String, LinkedList<(message: ChatMessageInfo) -> Unit>>()
    /**
     * A LinkedList filled with addFirst, so every loop over it reaches the most recently added
     * listener first.
     */
    private val sendListeners = LinkedList<IIMMessageService.MessageSendListener>()
    /**
     * A HashSet, so adding the same listener twice keeps a single entry.
     */
    private val redPacketListeners = HashSet<IIMMessageService.ChatRedPacketStatusListener>()
    /**
     * A list, so duplicates are kept, and each remove drops only the first matching entry.
     */
    private val imServerListeners = mutableListOf<ImServerListener>()

    override fun init(context: Context?) {
    }

    /**
     * 加载在 befor 之前的消息
     */
    override suspend fun loadMessagesBefore(
        uid: String,
        count: Int,
        befor: V2TIMMessage?
    ): MutableList<ChatMessageInfo2>? {
        return suspendCancellableCoroutine { continuation ->
            val option = V2TIMMessageListGetOption()
            option.count = count
            option.userID = uid
            option.lastMsg = befor

            // With no anchor, the newest messages are read from local storage. With an anchor,
            // older messages before it are paged from the cloud.
            if (befor == null) {
                option.getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG
            } else {
                option.getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
            }

            // 使用 IMSDK 的消息接口
            V2TIMManager.getMessageManager().getHistoryMessageList(
                option,
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
                        // An empty page and an SDK error both resume with null, so the caller
                        // cannot tell "no more history" from a failure.
                        if (v2TIMMessages == null || v2TIMMessages.isEmpty()) {
                            continuation.resume(null)
                            return
                        }
                        val result = mutableListOf<ChatMessageInfo2>()
                        for (message in v2TIMMessages) {
                            val chatMessage = MessageInfoUtil.convertToMessageInfo(message)
                            if (chatMessage != null) {
                                // Inserting at index 0 reverses the SDK order: a page of [m3, m2,
                                // m1] becomes [m1, m2, m3]. Messages the converter returns null
                                // for are dropped.
                                result.add(0, chatMessage)
                            }
                        }
                        continuation.resume(result)
                    }

                    override fun onError(code: Int, desc: String?) {
                        continuation.resume(null)
                    }
                }
            )
        }
    }

    /**
     * 加载未读消息，最多 unreadCount 条
     */
    override suspend fun loadMessages(
        uid: String,
        unreadCount: Int
    ): MutableList<ChatMessageInfo2> {
        return withContext(Dispatchers.IO) {
            val result = mutableListOf<ChatMessageInfo2>()
            var lastMessage: V2TIMMessage? = null
            // Pages backwards until enough unread messages are found or a page comes back empty or
            // fails. Whole pages are scanned, so the result can pass unreadCount: with a limit of
            // 5, pages holding 3 and then 4 unread give 7. A limit of 0 or less skips the loop and
            // returns an empty list.
            while (result.size < unreadCount) {
                //拉取分页消息
                val messageList = fetchHistoryMessages(uid, unreadCount, lastMessage)
                if (messageList.isNullOrEmpty()){
                    break
                }
                //寻找未读
                lastMessage = messageList[messageList.size-1]
                for (v2TIMMessage in messageList){
                    if (!v2TIMMessage.isSelf && !v2TIMMessage.isRead){
                        val msg = MessageInfoUtil.convertToMessageInfo(v2TIMMessage)
                        if (msg != null) {
                            result.add(msg)
                        }
                    }
                }
            }
            return@withContext result
        }
    }

    /**
     * 加载历史消息（使用 IMSDK 的消息 API）
     */
    private suspend fun fetchHistoryMessages(
        uid: String,
        unreadCount: Int,
        lastMessage: V2TIMMessage?
    ):List<V2TIMMessage>? {
        return suspendCancellableCoroutine {continuation ->
            val option = V2TIMMessageListGetOption().apply {
                count = unreadCount
                userID = uid
                lastMsg = lastMessage
                // Always reads local storage, unlike loadMessagesBefore, which switches to the
                // cloud once it has an anchor.
                getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG
            }

            // 使用 IMSDK 的消息接口
            V2TIMManager.getMessageManager().getHistoryMessageList(
                option,
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
                        // Passes the SDK list through unchanged, null included. The caller checks
                        // for null or empty.
                        continuation.resume(v2TIMMessages)
                    }

                    override fun onError(code: Int, desc: String?) {
                        continuation.resume(null)
                    }
                }
            )
        }
    }

    override suspend  fun sendMessage3(
        uid: String,
        message: ChatMessageInfo2,
        pushInfo: V2TIMOfflinePushInfo?,
        showResult: Boolean
    ): ResponseResult<ChatMessageInfo2> {
        return suspendCancellableCoroutine {continuation->
            // 发送状态：1 发送中，2 已发送，3 发送失败
            if (message.sendStatus == 1) {
                // A message still marked as sending is rejected with code -1 and never reaches the
                // SDK.
                continuation.resume(ResponseResult(-1, "消息已经在发送"))
                return@suspendCancellableCoroutine
            }

            message.isRead = true
            message.isDeleted = true

            val originTimMessage = message.timMessage
            // 使用 IMSDK 的消息发送接口
            message.msgId = V2TIMManager.getMessageManager().sendMessage(
                originTimMessage,
                uid,
                null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                false,
                pushInfo,
                object : V2TIMSendCallback<V2TIMMessage> {
                    override fun onSuccess(m: V2TIMMessage?) {
                        // Without a returned message, the local clock in whole seconds stands in
                        // (for example, 1700000000123 ms becomes 1700000000).
                        message.timestamp = m?.timestamp ?: (System.currentTimeMillis() / 1000)
                        message.sendStatus = 2

                        // For type 0, the stored message is looked up by ID on the main
                        // dispatcher. If found, it replaces timMessage and its text is copied into
                        // extra, defaulting to an empty string. The listener calls and the resume
                        // happen only after this lookup. Other types take the callback's message
                        // directly.
                        if (message.messageType == 0) {
                            GlobalScope.launch(Dispatchers.Main) {
                                val imMessage = findMessage(message.timMessage.msgID);

                                if (imMessage != null) {
                                    message.timMessage = imMessage;
                                    message.extra = message.timMessage.textElem.text ?: "";
                                }

                                // On success, listeners receive onMessageSendStart;
                                // onMessageSendResult was already sent when the message was
                                // dispatched.
                                for (listener in sendListeners) {
                                    listener.onMessageSendStart(uid, message);
                                }
                                continuation.resume(ResponseResult(message))
                            }
                        } else {
                            if (m != null) {
                                message.timMessage = m;
                            }
                            for (listener in sendListeners) {
                                listener.onMessageSendStart(uid, message);
                            }
                            continuation.resume(ResponseResult(message))
                        }
                    }
                    override fun onError(code: Int, desc: String) {
                        message.sendStatus= 3

                        // Each listener receives the value returned by the one before it, starting
                        // from false.
                        var interupt = false
                        for (listener in sendListeners) {
                            interupt = listener.onMessageSendIntercept(uid, message, interupt, code, desc);
                        }
                        // Failure resumes with the SDK error code and description, and status is
                        // left at 3.
                        continuation.resume(ResponseResult(code, desc))
                    }

                    override fun onProgress(progress: Int) {
                    }

                }
            )

            // Marked as sending only after the SDK call returns. A repeat call is then rejected by
            // the check above until a callback sets status 2 or 3.
            message.sendStatus = 1
            for (listener in sendListeners) {
                listener.onMessageSendResult(uid, message, showResult)
            }
        }
    }

    // 将消息插入本地存储并通知发送监听
    override suspend fun sendMessageDirect(
        uid: String,
        message: ChatMessageInfo2
    ){
        // The insert is not awaited, so this returns before storage finishes. The message is
        // stored as sent by the current user to uid. On success, each listener gets
        // onMessageSendResult with false and then onMessageSendStart. Errors are ignored.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
            message.timMessage,
            uid,
            UserManager.getInstance().userId,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    for (listener in sendListeners){
                        listener.onMessageSendResult(uid, message, false)
                        listener.onMessageSendStart(uid, message);
                    }

                }

                override fun onError(code: Int, desc: String) {
                }
            }
        )
    }

    override fun addMessageSendListener(listener: IIMMessageService.MessageSendListener) {
        // No duplicate check; the same listener added twice is notified twice.
        sendListeners.addFirst(listener)
    }

    override fun removeMessageSendListener(listener: IIMMessageService.MessageSendListener) {
        sendListeners.remove(listener)
    }

    override fun addChatRedPacketStatusChangeListener(listener: IIMMessageService.ChatRedPacketStatusListener) {
        redPacketListeners.add(listener)
    }

    override fun removeChatRedPacketStatusChangeListener(listener: IIMMessageService.ChatRedPacketStatusListener) {
        redPacketListeners.remove(listener)
    }

    override fun clearMessages(uid: String) {
        // Marks the C2C conversation with uid as read. The null callback means the outcome is not
        // observed.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(uid, null);
    }

    override fun addImServerLisenter(listener: ImServerListener) {
        imServerListeners.add(listener)
    }

    override fun removeImServerLisenter(listener: ImServerListener) {
        imServerListeners.remove(listener)
    }

}
