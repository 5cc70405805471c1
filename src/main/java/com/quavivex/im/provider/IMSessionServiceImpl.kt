package com.quavivex.im.provider

import android.content.Context
import cn.lansarex.gates.im.IIMSessionService
import com.quavivex.base.net.ResponseResult
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * IM conversations and their unread counts. A plain user id is taken as that user's C2C
 * conversation ("c2c_" + id).
 */
class IMSessionServiceImpl : IIMSessionService {
    private var sessionChangeListener: IIMSessionService.SessionChangeListener? = null

    override fun init(context: Context?) {
    }

    override suspend fun getConversations(seq: Long, count: Int): ResponseResult<V2TIMConversationResult> =
        suspendCancellableCoroutine { cancellable ->
            V2TIMManager.getConversationManager().getConversationList(seq, count, object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    cancellable.resume(ResponseResult(result))
                }

                override fun onError(code: Int, desc: String?) {
                    cancellable.resume(ResponseResult(code, desc))
                }
            })
        }

    /**
     * Throws IllegalStateException when the SDK reports an error.
     */
    override suspend fun getConversation2(conversationId: String): V2TIMConversation =
        suspendCancellableCoroutine { cancellable ->
            V2TIMManager.getConversationManager().getConversation(toConversationId(conversationId), object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(conversation: V2TIMConversation) {
                    cancellable.resume(conversation)
                }

                override fun onError(code: Int, desc: String?) {
                    cancellable.resumeWithException(IllegalStateException("getConversation $code $desc"))
                }
            })
        }

    /**
     * 0 when the conversation does not exist or the SDK reports an error.
     */
    override suspend fun getUnreadCount(conversationId: String): Int =
        suspendCancellableCoroutine { cancellable ->
            V2TIMManager.getConversationManager().getConversation(toConversationId(conversationId), object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(conversation: V2TIMConversation?) {
                    cancellable.resume(conversation?.unreadCount ?: 0)
                }

                override fun onError(code: Int, desc: String?) {
                    cancellable.resume(0)
                }
            })
        }

    override suspend fun getUnreadTotal(): Int {
        val result = getConversations(0, 100).data ?: return 0
        return result.conversationList.sumOf { it.unreadCount }
    }

    override fun setSessionChangeListener(listener: IIMSessionService.SessionChangeListener) {
        sessionChangeListener = listener
    }

    private fun toConversationId(id: String): String =
        if (id.startsWith("c2c_") || id.startsWith("group_")) id else "c2c_$id"
}
