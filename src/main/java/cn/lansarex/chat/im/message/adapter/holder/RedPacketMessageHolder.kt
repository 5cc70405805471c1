/*
 * Renders a red packet row from the CustomRedPacketMessageModel stored as the message's extra
 * data, showing its message and claim state. Taps on the packet go to the AdapterListener with the
 * model and position.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.view.View
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.model.CustomRedPacketMessageModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 红包消息：留言和领取状态，点击打开红包弹窗
 */
class RedPacketMessageHolder(
    showTimeMessages: Set<ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
    private val self: Boolean,
) : BaseMessageHolder(showTimeMessages, adapterListener) {

    init {
        addChildClickViewIds(R.id.ivAvatar, R.id.clRedPacket)
    }

    override fun getLayoutRes(): Int = if (self) R.layout.chat_msg_red_packet_send else R.layout.chat_msg_red_packet_receive

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)
        val body = item.getExtraData<CustomRedPacketMessageModel?>()?.msgBody
        helper.getView<TextView>(R.id.tvRedContent).text = body?.message ?: ""
        // The opened and expired states win. Anything else, including a missing body, shows a
        // prompt that depends on direction: the sender waits and the receiver is asked to claim.
        helper.getView<TextView>(R.id.tvRedStatus).text = when (body?.status) {
            CustomRedPacketMessageModel.STATUS_OPENED -> "已领取"
            CustomRedPacketMessageModel.STATUS_EXPIRED -> "已过期"
            else -> if (self) "等待对方领取" else "领取红包"
        }
        // Full opacity only while the packet waits to be opened; a missing body also dims the row
        // to 0.6.
        helper.getView<View>(R.id.clRedPacket).alpha = if (body?.status == CustomRedPacketMessageModel.STATUS_WAIT_OPEN) 1f else 0.6f
    }

    override fun onChildViewClick(helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int) {
        when (view.id) {
            R.id.ivAvatar -> adapterListener.onAvatarClick(data.text)
            R.id.clRedPacket -> {
                // Without the model there is nothing to open, so the tap is ignored.
                val model = data.getExtraData<CustomRedPacketMessageModel?>() ?: return
                adapterListener.onRedPacketClick(data, model, position)
            }
        }
    }
}
