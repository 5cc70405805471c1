/*
 * Renders a text message row whose text comes from the message's extra field, with FaceManager
 * turning emoji names into images. Avatar taps, failed-send taps and long presses on the text go
 * to the AdapterListener.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.view.View
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.emoji.FaceManager
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 文字消息，文字中的表情名显示为表情图；长按弹出复制、删除、撤回菜单，点击发送失败可重发
 */
class TextMessageHolder(
    showTimeMessages: Set<ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
    private val self: Boolean,
) : BaseMessageHolder(showTimeMessages, adapterListener) {

    init {
        addChildClickViewIds(R.id.ivAvatar, R.id.tvStatus)
        addChildLongClickViewIds(R.id.tvContent)
    }

    override fun getLayoutRes(): Int = if (self) R.layout.chat_msg_text_send else R.layout.chat_msg_text_receive

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        // A null extra renders as empty text, not as the string null.
        FaceManager.setTextWithFaces(context, tvContent, item.extra?.toString() ?: "", false)
    }

    override fun onChildViewClick(helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int) {
        when (view.id) {
            R.id.ivAvatar -> adapterListener.onAvatarClick(data.text)
            // A status tap resends only when the send failed (status 3); any other status ignores
            // it.
            R.id.tvStatus -> if (data.sendStatus == 3) adapterListener.onLongClickItem(data)
        }
    }

    override fun onChildLongClick(helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int): Boolean {
        // Passes isSelf true, which the listener uses to offer copy for text. Returning true
        // consumes the press.
        adapterListener.onMessageLongClick(data, view, position, true)
        return true
    }
}
