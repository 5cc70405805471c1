/*
 * Builds the private chat message list on a multi-provider adapter, where each view type has its
 * own item provider. getItemType maps a message's numeric messageType and direction onto one of
 * these view types. All providers share the same AdapterListener, so the page handles every row
 * action through one interface. Directional types register one provider per direction, and the
 * self flag chooses the layout.
 */
package cn.lansarex.chat.im.message.adapter

import android.view.View
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.holder.AudioCallHolder
import cn.lansarex.chat.im.message.adapter.holder.GiftMessageViewHolder
import cn.lansarex.chat.im.message.adapter.holder.GuideJoinRoomViewHolder
import cn.lansarex.chat.im.message.adapter.holder.ImageMessageHolder
import cn.lansarex.chat.im.message.adapter.holder.MessageCustomProvider
import cn.lansarex.chat.im.message.adapter.holder.MessageSystemGiftProvider
import cn.lansarex.chat.im.message.adapter.holder.MessageSystemRewardProvider
import cn.lansarex.chat.im.message.adapter.holder.ReceivedGiftHolder
import cn.lansarex.chat.im.message.adapter.holder.RedPacketMessageHolder
import cn.lansarex.chat.im.message.adapter.holder.SentGiftHolder
import cn.lansarex.chat.im.message.adapter.holder.TextMessageHolder
import cn.lansarex.chat.im.message.adapter.holder.TipMessageHolder
import cn.lansarex.chat.im.message.adapter.holder.VoiceMessageHolder
import cn.lansarex.chat.im.message.adapter.holder.VoiceReplyHolder
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.CustomRedPacketMessageModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.google.gson.JsonElement

/**
 * 私聊消息列表：按消息类型（messageType）和收发方向选择消息项
 *
 * 时间标签显示在 showTimeMessages 中的消息上。其他未单独处理的类型都以居中的灰字提示显示。
 */
class MessageAdapter(
    chatInfo: ChatInfo,
    messages: MutableList<ChatMessageInfo2>,
    showTimeMessages: Set<ChatMessageInfo2>,
    listener: AdapterListener,
) : BaseProviderMultiAdapter<ChatMessageInfo2>(messages) {

    /**
     * These are view-type ids returned by getItemType and given to providers through
     * holderViewType. They are separate from the messageType codes matched in getItemType.
     */
    companion object {
        const val TYPE_SYSTEM_GIFT = 2
        const val TYPE_SYSTEM_REWARD = 3
        const val TYPE_GIFT_SEND = 7
        const val TYPE_GIFT_RECEIVE = 8
        const val TYPE_GIFT = 9
        const val TYPE_CUSTOM = 17
        const val TYPE_GUIDE_JOIN_ROOM = 28
        const val TYPE_TEXT_SEND = 40
        const val TYPE_TEXT_RECEIVE = 41
        const val TYPE_IMAGE_SEND = 42
        const val TYPE_IMAGE_RECEIVE = 43
        const val TYPE_VOICE_SEND = 44
        const val TYPE_VOICE_RECEIVE = 45
        const val TYPE_RED_PACKET_SEND = 46
        const val TYPE_RED_PACKET_RECEIVE = 47
        const val TYPE_AUDIO_CALL = 48
        const val TYPE_VOICE_REPLY = 49
        const val TYPE_TIP = 50
    }

    init {
        // These seven providers are registered without holderViewType being set, so each one's
        // view type is whatever that provider reports itself.
        addItemProvider(MessageSystemGiftProvider(showTimeMessages, listener))
        addItemProvider(MessageSystemRewardProvider(showTimeMessages, listener))
        addItemProvider(SentGiftHolder(showTimeMessages, listener))
        addItemProvider(ReceivedGiftHolder(showTimeMessages, listener))
        addItemProvider(GiftMessageViewHolder(showTimeMessages, listener))
        addItemProvider(MessageCustomProvider(showTimeMessages, listener))
        addItemProvider(GuideJoinRoomViewHolder(showTimeMessages, listener))
        // Each directional holder gets a self flag that selects the send or receive layout, plus
        // the matching view type. Swapping the two would show sent messages on the wrong side.
        addItemProvider(TextMessageHolder(showTimeMessages, listener, true).also { it.holderViewType = TYPE_TEXT_SEND })
        addItemProvider(TextMessageHolder(showTimeMessages, listener, false).also { it.holderViewType = TYPE_TEXT_RECEIVE })
        addItemProvider(ImageMessageHolder(chatInfo, showTimeMessages, listener, true).also { it.holderViewType = TYPE_IMAGE_SEND })
        addItemProvider(ImageMessageHolder(chatInfo, showTimeMessages, listener, false).also { it.holderViewType = TYPE_IMAGE_RECEIVE })
        addItemProvider(VoiceMessageHolder(showTimeMessages, listener, true).also { it.holderViewType = TYPE_VOICE_SEND })
        addItemProvider(VoiceMessageHolder(showTimeMessages, listener, false).also { it.holderViewType = TYPE_VOICE_RECEIVE })
        addItemProvider(RedPacketMessageHolder(showTimeMessages, listener, true).also { it.holderViewType = TYPE_RED_PACKET_SEND })
        addItemProvider(RedPacketMessageHolder(showTimeMessages, listener, false).also { it.holderViewType = TYPE_RED_PACKET_RECEIVE })
        // This provider gets a copy of the time set made at construction, so later changes to
        // showTimeMessages do not reach audio call rows. The other providers hold the same set
        // that was passed in.
        addItemProvider(AudioCallHolder(showTimeMessages.toMutableSet(), listener).also { it.holderViewType = TYPE_AUDIO_CALL })
        addItemProvider(VoiceReplyHolder(chatInfo, showTimeMessages, listener).also { it.holderViewType = TYPE_VOICE_REPLY })
        addItemProvider(TipMessageHolder(showTimeMessages, listener).also { it.holderViewType = TYPE_TIP })
    }

    /**
     * Called per position with the whole list, but the decision uses only that one message.
     */
    override fun getItemType(data: List<ChatMessageInfo2>, position: Int): Int {
        val message = data[position]
        // isRead 为 true 表示自己发出的消息
        val self = message.isRead
        // Example: messageType 32 from the other side (isRead false) becomes TYPE_IMAGE_RECEIVE
        // (43). Code 130 ignores direction and gives TYPE_GIFT. Any unlisted code, such as 999,
        // falls through to TYPE_TIP, so unknown messages still render as a grey line.
        return when (message.messageType) {
            0 -> if (self) TYPE_TEXT_SEND else TYPE_TEXT_RECEIVE
            32 -> if (self) TYPE_IMAGE_SEND else TYPE_IMAGE_RECEIVE
            48 -> if (self) TYPE_VOICE_SEND else TYPE_VOICE_RECEIVE
            152 -> if (self) TYPE_RED_PACKET_SEND else TYPE_RED_PACKET_RECEIVE
            129 -> if (self) TYPE_GIFT_SEND else TYPE_GIFT_RECEIVE
            130 -> TYPE_GIFT
            131, 136 -> TYPE_SYSTEM_GIFT
            276 -> TYPE_SYSTEM_REWARD
            201 -> TYPE_CUSTOM
            156, 157 -> TYPE_AUDIO_CALL
            137 -> TYPE_VOICE_REPLY
            160 -> TYPE_GUIDE_JOIN_ROOM
            else -> TYPE_TIP
        }
    }

    /**
     * 消息项交给页面处理的操作
     */
    interface AdapterListener {
        /**
         * Receives whatever the holder passes; the holders here pass the message's text field.
         */
        fun onAvatarClick(userId: String?)

        fun followUser()

        fun onPictureSelected(isPrivate: Boolean, pictureType: Int, messageInfo: ChatMessageInfo2, pathOrUrl: String)

        /**
         * 是否为正在播放的语音消息
         */
        fun isCurrentMessage(messageInfo: ChatMessageInfo2): Boolean

        /**
         * isSelf 为 true 时可复制（文字消息）
         */
        fun onMessageLongClick(messageInfo: ChatMessageInfo2, view: View, index: Int, isSelf: Boolean)

        /**
         * 重发失败的消息
         */
        fun onLongClickItem(messageInfo: ChatMessageInfo2)

        fun onPhotoSelect()

        fun clickArticle(link: String?, messageInfo: ChatMessageInfo2)

        /**
         * adapterPosition is the position at click time, and it may no longer match if items are
         * inserted afterwards.
         */
        fun onRedPacketClick(messageInfo: ChatMessageInfo2, redPacketMessageModel: CustomRedPacketMessageModel, adapterPosition: Int)

        fun onLinkClick(text: String, url: String)

        fun onGiftJson(url: JsonElement)

        fun onCallClick(isBubble: Boolean, callType: Int, source: Int)

        fun onJoinRoomClick(roomId: String, guideId: String?)

        fun hideInputPanel()

        fun showGiftDialog(model: GiftIconDetailModel?, isBatch: Boolean)

        fun startCall(isBubble: Boolean, callType: Int, source: Int)

        fun onMessageImageClick(data: ChatMessageInfo2)

        fun isSelfMessage(messageInfo: ChatMessageInfo2): Boolean

        /**
         * play 为 true 开始播放，false 停止
         */
        fun playVoiceReply(play: Boolean, position: Int, messageInfo: ChatMessageInfo2, url: String)
    }
}
