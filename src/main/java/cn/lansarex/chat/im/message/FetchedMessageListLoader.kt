/*
 * Fetches one page of older messages for the current chat, starting before the message held in the
 * shared reference, and drops any whose msgId already appears in the view model's message list.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.commlib.model.chat.ChatMessageInfo
import cn.lansarex.gates.im.IIMMessageService
import com.quavivex.base.ext.toSafeList
import com.tencent.imsdk.v2.V2TIMMessage
import kotlin.jvm.internal.Ref

/**
 * 加载更早的消息，过滤掉已在列表中的消息
 */
internal class FetchedMessageListLoader(
    private val viewModel: MessageViewModel,
    private val pageCount: Int,
    private val lastTIMMsg: Ref.ObjectRef<V2TIMMessage>,
) {

    suspend operator fun invoke(): List<ChatMessageInfo>? {
        val service = viewModel.messageService ?: return null
        val chatId = viewModel.getChatInfo2()?.id ?: viewModel.unreadText
        // A missing service or a null result gives null, which is distinct from an empty list of
        // new messages.
        val olds = service.loadMessagesBefore(chatId, pageCount, lastTIMMsg.element) ?: return null

        // 重复判断：过滤已在列表中的消息
        val verified = olds.filter { hisMsg ->
            viewModel.messages.indexOfFirst { it.msgId == hisMsg.msgId } < 0
        }

        return verified.toSafeList()
    }
}
