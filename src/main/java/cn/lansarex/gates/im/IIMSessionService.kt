/*
 * Conversation ARouter provider over the Tencent IM SDK for a conversation page selected by seq
 * and count, a single conversation looked up by ID, unread counts per conversation and in total,
 * and one session-change listener.
 */
package cn.lansarex.gates.im

import com.alibaba.android.arouter.facade.template.IProvider
import com.quavivex.base.net.ResponseResult
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult

interface IIMSessionService : IProvider {
    suspend fun getConversations(seq: Long, count: Int): ResponseResult<V2TIMConversationResult>

    suspend fun getConversation2(conversationId: String): V2TIMConversation

    suspend fun getUnreadCount(conversationId: String): Int

    suspend fun getUnreadTotal(): Int

    fun setSessionChangeListener(listener: SessionChangeListener)

    interface SessionChangeListener

    companion object
}
