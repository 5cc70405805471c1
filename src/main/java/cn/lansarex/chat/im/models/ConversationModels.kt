/*
 * Defines a conversation key that pairs a user and a conversation with a remind flag.
 */
package cn.lansarex.chat.im.models

class ConversationModels {
    companion object {

    }

    class ConversationKey(
        val userId: String,
        val conversationId: String,
        val remindEnabled: Boolean,
    )
}
