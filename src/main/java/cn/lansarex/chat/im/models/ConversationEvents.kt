package cn.lansarex.chat.im.models

/**
 * 会话相关的事件，通过 LifecycleEventBus 发送
 */
class ConversationEvents {

    /**
     * 置顶或取消置顶会话（事件名 "topChange"）
     */
    class TopChange(
        val userId: String,
        val conversationId: String,
        val top: Boolean,
    )
}
