/*
 * Accepts chat gift messages for playback, as a batch or singly.
 */
package cn.lansarex.chat.im.message.gift.play

import cn.lansarex.commlib.model.chat.ChatMessageInfo2

interface GiftMessageHandler {

    fun receiveMessages(messages: List<ChatMessageInfo2>)

    fun receiveMessage(message: ChatMessageInfo2)
}
