/*
 * Turns an IM SDK conversation into the list model. Only one-to-one conversations with a last
 * message and a user id are kept, and the pin state comes from local settings rather than the SDK.
 */
package cn.lansarex.chat.utils

import cn.lansarex.commlib.manager.LocalSettingsStore
import cn.lansarex.commlib.model.ConversationInfoModel
import cn.lansarex.commlib.utils.chat.MessageInfoUtil
import com.tencent.imsdk.v2.V2TIMConversation

/**
 * IM 会话转列表数据
 */
object ConversationUtil {

    /**
     * 只转换有最后一条消息的单聊会话，其他返回 null；置顶状态取本地记录
     */
    fun toConversationModel(conversation: V2TIMConversation): ConversationInfoModel? {
        if (conversation.type != V2TIMConversation.V2TIM_C2C) return null
        val lastMessage = conversation.lastMessage ?: return null
        val userId = conversation.userID ?: return null
        val model = ConversationInfoModel()
        model.id = userId
        model.conversationId = conversation.conversationID
        model.title = conversation.showName
        model.unRead = conversation.unreadCount
        // A missing local record counts as 0, so only a stored value above 0 marks the row pinned.
        model.isTop = (LocalSettingsStore.getSessionTop(userId) ?: 0L) > 0L
        model.lastMessageTime = lastMessage.timestamp
        val last = ConversationInfoModel.LastMessage()
        // The preview text is empty when conversion or its extra is null.
        last.content = MessageInfoUtil.convertToMessageInfo(lastMessage)?.extra?.toString() ?: ""
        last.status = lastMessage.status
        model.lastMessage = last
        return model
    }
}
